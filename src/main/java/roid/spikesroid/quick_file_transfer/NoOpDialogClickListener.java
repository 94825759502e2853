/*
 * OK-button handler that leaves the dialog to close by itself and does nothing more.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final MessageDialogRunnable parent;
    NoOpDialogClickListener(MessageDialogRunnable parent){
        this.parent = parent;
    }

    /**
     * The dialog closes on its own after a button click, so nothing needs doing here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Do nothing
    }
}
