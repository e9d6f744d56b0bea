/*
 * Reports whether the device's active network is connected or connecting. When it is not, it first
 * shows a cancellable no-internet dialog and a short toast, then returns false.
 */
package app.quiz;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.quiz.rrb.R;

public class NetworkChecker {
    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the next line
        // treats that as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (!isConnected) {
            final Dialog dialog = new Dialog(context, R.style.df_dialog);
            dialog.setContentView(R.layout.no_internet_dialogoe);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);


            View btnredeem = dialog.findViewById(R.id.btnSpinAndWinRedeem);
            // The button only closes the dialog. Touching outside or pressing back also closes it,
            // because of the two settings above.
            btnredeem.setOnClickListener(new DismissOnClickListener(this, dialog));

            dialog.show();
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        return isConnected;
    }


}
