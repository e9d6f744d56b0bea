/*
 * On click, closes the Sports screen's endDialog and then finishes that activity, dialog first.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.Sports;

public class SportsDismissClickListener implements View.OnClickListener {
    private final Sports sports;

    public SportsDismissClickListener(Sports sports) {
        this.sports = sports;
    }

    @Override
    public void onClick(View v) {
        sports.endDialog.dismiss();
        sports.finish();
    }
}
