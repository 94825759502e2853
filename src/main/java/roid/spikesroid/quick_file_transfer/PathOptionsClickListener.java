/*
 * Does the same routing as PathMenuClickListener, minus sharing: 0 confirms a delete, 1 renames
 * and 2 sends. The dialog's items must be exactly those three in that order; higher indices do
 * nothing.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class PathOptionsClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final String path;

    PathOptionsClickListener(final MainActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.confirmDelete(this.path, 1);
        } else if (which == 1) {
            this.activity.showRenameDialog(this.path);
        } else if (which == 2) {
            this.activity.sendFileAsync(this.path);
        }
    }
}
