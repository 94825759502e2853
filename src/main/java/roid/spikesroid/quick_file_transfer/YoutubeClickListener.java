/*
 * Opens a fixed YouTube video through the vnd.youtube scheme, with an 80 ms vibration as feedback.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class YoutubeClickListener implements View.OnClickListener {

    final Firewall_fix activity;

    YoutubeClickListener(Firewall_fix activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.myVib.vibrate(80);
        // The vnd.youtube scheme resolves only if an app registers it; otherwise startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + "ftYrD0r37CU"));
        // The same video id goes in as an extra as well as in the URI.
        intent.putExtra("VIDEO_ID", "ftYrD0r37CU");
        activity.startActivity(intent);
    }
}
