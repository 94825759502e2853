/*
 * Click handler that gives an 80 ms vibration as feedback and then asks the shared MainActivity to
 * open its new-folder dialog.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    ActionClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.vibrator.vibrate(80);
        this.activity.showNewFolderDialog();
    }
}
