/*
 * Runs the same Wi-Fi check as ConnectionClickListener from a button inside a dialog: it first
 * dismisses that dialog, then opens ConnectionManager on Wi-Fi or shows the wifi_not_connected
 * message otherwise.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ConnectionDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    /**
     * The dialog holding the clicked button; it is closed before the check, so it is gone
     * whichever branch runs.
     */
    private final Dialog filterPopDialog;

    ConnectionDialogClickListener(final MainActivity activity, final Dialog filterPopDialog) {
        this.activity = activity;
        this.filterPopDialog = filterPopDialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        this.filterPopDialog.dismiss();
        this.activity.networkChecker = new NetworkChecker(this.activity.context);
        this.activity.connectionState = this.activity.networkChecker.getConnectionState();
        // A 0 from getConnectionState, meaning there is no active network or neither type reports
        // connected, gets a second try through the active network's type.
        if (this.activity.connectionState == 0) {
            this.activity.connectionState = this.activity.networkChecker.getActiveConnectionType();
        }
        if (this.activity.connectionState == 2) {
            Intent i = new Intent(this.activity.context, ConnectionManager.class);
            this.activity.context.startActivity(i);
            return;
        }
        this.activity.showMessageDialog(this.activity.getResources().getString(R.string.wifi_not_connected), this.activity.getResources().getString(R.string.wifiForThisFeature), 300, 290, 0);
    }
}
