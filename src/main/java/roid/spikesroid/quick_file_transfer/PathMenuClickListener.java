/*
 * Routes a choice from a per-path list dialog to MainActivity: 0 confirms a delete, 1 shares, 2
 * renames and 3 sends. The indices must match the order of the items in that dialog, and any other
 * index does nothing.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class PathMenuClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final String path;

    PathMenuClickListener(final MainActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.confirmDelete(this.path, 1);
        } else if (which == 1) {
            this.activity.shareFile(this.path);
        } else if (which == 2) {
            this.activity.showRenameDialog(this.path);
        } else if (which == 3) {
            this.activity.sendFileAsync(this.path);
        }
    }
}
