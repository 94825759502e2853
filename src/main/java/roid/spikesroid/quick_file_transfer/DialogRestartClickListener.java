/*
 * Handles the OK button of a message dialog: in mode 1 it starts FancySettings again through the
 * parent's settings.appContext.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;
import android.content.Intent;

class DialogRestartClickListener implements DialogInterface.OnClickListener{
    final MessageDialogRunnable parent;
    private final int mode;

    DialogRestartClickListener(MessageDialogRunnable parent, int mode){
        this.parent = parent;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only mode 1 acts; every other mode, including 0, just lets the dialog close.
        if (mode == 1){
            Intent intent = new Intent(parent.settings.appContext, FancySettings.class);
            parent.settings.appContext.startActivity(intent);
        }
    }
}
