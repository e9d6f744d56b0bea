/*
 * On click, dismisses the Science screen's endDialog and then finishes that activity, closing the
 * dialog before the screen.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.Science;

public class ScienceDismissClickListener implements View.OnClickListener {
    private final Science science;

    public ScienceDismissClickListener(Science science) {
        this.science = science;
    }

    @Override
    public void onClick(View v) {
        science.endDialog.dismiss();
        science.finish();
    }
}
