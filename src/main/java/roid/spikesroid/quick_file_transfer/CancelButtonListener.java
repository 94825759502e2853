/*
 * Closes the dialog it is attached to on any press; MainActivity uses it as the rename dialog's
 * negative button, so cancelling leaves the file as it was.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses its own dialog.
 */
class CancelButtonListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelButtonListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
