/*
 * Shows the current file name and a sent/total count such as "3/10", taken from MainActivity's
 * sentCount and totalFiles. Since this is view work, it must run on the UI thread.
 */
package roid.spikesroid.quick_file_transfer;

class UpdateStatusRunnable implements Runnable {
    final MainActivity activity;
    private final String displayName;

    UpdateStatusRunnable(final MainActivity activity, final String displayName) {
        this.activity = activity;
        this.displayName = displayName;
    }

    @Override
    public void run() {
        this.activity.fileNameText.setText(this.displayName);
        this.activity.progressMsgText.setText(this.activity.sentCount + "/" + this.activity.totalFiles);
    }
}
