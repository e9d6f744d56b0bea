/*
 * On click, dismisses the Geography screen's dialog and then finishes that activity, so the dialog
 * closes before the screen does.
 */
package app.quiz.cards;

import android.view.View;

import com.quiz.rrb.category.Geography;

public class GeographyDismissClickListener implements View.OnClickListener {
    private final Geography geography;

    public GeographyDismissClickListener(Geography geography) {
        this.geography = geography;
    }

    @Override
    public void onClick(View v) {
        geography.dialog.dismiss();
        geography.finish();
    }
}
