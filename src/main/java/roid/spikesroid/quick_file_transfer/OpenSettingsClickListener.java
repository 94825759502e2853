/*
 * Click handler that vibrates for 80 ms and then opens the FancySettings screen through the
 * activity's stored context.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Intent;
import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSettingsClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        Intent i = new Intent(this.activity.context, FancySettings.class);
        this.activity.context.startActivity(i);
    }
}
