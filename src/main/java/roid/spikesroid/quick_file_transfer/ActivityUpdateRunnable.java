/*
 * Wraps MainActivity.loadMediaThumbnails in a Runnable so the call can be posted or run on another
 * thread.
 */
package roid.spikesroid.quick_file_transfer;

class ActivityUpdateRunnable implements Runnable {
    final MainActivity activity;

    ActivityUpdateRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadMediaThumbnails();
    }
}
