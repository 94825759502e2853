/*
 * Click listener bound to one FancySettings instance; a click closes that instance's
 * shareAppDialog, which must already exist by then.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {

    final FancySettings settings;

    ShareDialogCloseListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // Dismisses at once, with no exit animation or delay.
        settings.shareAppDialog.dismiss();
    }
}
