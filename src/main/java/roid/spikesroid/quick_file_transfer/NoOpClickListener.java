/*
 * Dialog button listener that does nothing itself, for a button that needs no action of its own.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NoOpClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
