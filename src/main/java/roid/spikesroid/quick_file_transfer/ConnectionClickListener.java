/*
 * Opens the ConnectionManager screen when the device is on Wi-Fi and otherwise shows the
 * wifi_not_connected message. The checker and its result are stored in MainActivity.networkChecker
 * and connectionState, so other code sees the latest check.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Intent;
import android.view.View;

class ConnectionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ConnectionClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        this.activity.networkChecker = new NetworkChecker(this.activity.context);
        this.activity.connectionState = this.activity.networkChecker.getConnectionState();
        // A 0 from the per-type check falls back to the active network. A 2 from either check
        // means Wi-Fi; a 1 (mobile) ends at the message.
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
