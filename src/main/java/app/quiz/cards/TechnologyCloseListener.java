/*
 * Dismisses the Technology screen's end dialog and then finishes the activity, so the tapped view
 * closes the quiz.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.Technology;

public class TechnologyCloseListener implements View.OnClickListener {
    public final Technology activity;

    public TechnologyCloseListener(Technology activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.endDialog.dismiss();
        activity.finish();
    }
}
