/*
 * Dismisses the dialog it was built with when the clicked view is tapped. NetworkChecker attaches
 * it to its offline dialog's button.
 */
package app.quiz;

import android.app.Dialog;
import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnClickListener(NetworkChecker networkChecker, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
