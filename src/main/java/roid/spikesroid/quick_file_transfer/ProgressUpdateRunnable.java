/*
 * Turns MainActivity's bytesTransferred and totalSize into a whole percentage and shows it in
 * percentText and progressBar. It touches views, so it must run on the UI thread.
 */
package roid.spikesroid.quick_file_transfer;

class ProgressUpdateRunnable implements Runnable {
    final MainActivity activity;

    ProgressUpdateRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pendingSize = ((double) this.activity.bytesTransferred) / this.activity.totalSize;
        this.activity.percentString = Double.toString(this.activity.pendingSize * 100.0d);
        this.activity.percentValue = new Double(this.activity.percentString);
        // intValue truncates: 512 of 2048 bytes gives 0.25, then the string "25.0", then 25.
        this.activity.percent = this.activity.percentValue.intValue();
        this.activity.percentText.setText(this.activity.percent + "%");
        this.activity.progressBar.setProgress(this.activity.percent);
    }
}
