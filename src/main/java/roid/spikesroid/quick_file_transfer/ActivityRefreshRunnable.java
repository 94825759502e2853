/*
 * Wraps MainActivity.loadVideoThumbnails in a Runnable so the call can be handed to anything that
 * runs Runnables.
 */
package roid.spikesroid.quick_file_transfer;

class ActivityRefreshRunnable implements Runnable {
    final MainActivity activity;

    ActivityRefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadVideoThumbnails();
    }
}
