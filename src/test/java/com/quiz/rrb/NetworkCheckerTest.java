/*
 * With no active network, starting MainActivity must leave the progress bar hidden, toast that
 * there is no connection and show a dialog. The test closes that dialog with its button, then
 * calls NetworkChecker directly, which returns false, and closes the second dialog with back.
 */
package com.quiz.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    @Test
    public void offlineShowsTheDialogAndToastAndTheyClose() throws Exception {
        TestData.use("{}");
        // A null active network is the offline case; it has to be set before the activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Offline leaves the bar GONE, unlike the INVISIBLE seen after data loads.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.findViewById(R.id.btnSpinAndWinRedeem).performClick();
        assertFalse(dialog.isShowing());

        assertFalse(new app.quiz.NetworkChecker(activity).isOnline());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.onBackPressed();
        assertFalse(again.isShowing());
    }
}
