/*
 * Tells MainActivity.fileAdapter that its data changed so the list redraws; adapters must be
 * notified on the UI thread.
 */
package roid.spikesroid.quick_file_transfer;

class RefreshFileListRunnable implements Runnable {
    final MainActivity activity;

    RefreshFileListRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.fileAdapter.notifyDataSetChanged();
    }
}
