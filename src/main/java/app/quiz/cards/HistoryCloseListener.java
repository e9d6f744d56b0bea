/*
 * Closes the History screen's dialog and then finishes the activity, so a tap on the bound view
 * leaves the quiz.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.History;

public class HistoryCloseListener implements View.OnClickListener {
    public final History activity;

    public HistoryCloseListener(History activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
