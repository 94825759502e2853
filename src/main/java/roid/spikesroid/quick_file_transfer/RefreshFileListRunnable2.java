/*
 * Notifies MainActivity.fileAdapter of a data change so the file list redraws; this must happen on
 * the UI thread.
 */
package roid.spikesroid.quick_file_transfer;

class RefreshFileListRunnable2 implements Runnable {
    final MainActivity activity;

    RefreshFileListRunnable2(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fileAdapter.notifyDataSetChanged();
    }
}
