/*
 * Wraps MainActivity.refreshFileCache in a Runnable so the call can be posted or run on another
 * thread.
 */
package roid.spikesroid.quick_file_transfer;

class ActivityScanRunnable implements Runnable {
    final MainActivity activity;

    ActivityScanRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshFileCache();
    }
}
