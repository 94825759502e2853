/*
 * Shows a summary dialog after files arrive. It lists MainActivity's receivedCount,
 * totalReceivedBytes as a readable size, and the folder under external storage. It then resets
 * both counters so the next batch starts at zero.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.Environment;

class ReceivedSummaryRunnable implements Runnable {
    final MainActivity activity;

    ReceivedSummaryRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String summary;
        float kbValue = ((float) this.activity.totalReceivedBytes) / 1024.0f;
        if (this.activity.totalReceivedBytes < 1024) {
            summary = this.activity.totalReceivedBytes + " Bytes";
        } else if (kbValue >= 1048576.0f) {
            // String.format uses the default locale, so some devices show a decimal comma.
            summary = String.format("%.2f", kbValue / 1048576.0f) + " Gb";
        } else if (kbValue >= 1024.0f) {
            summary = String.format("%.2f", kbValue / 1024.0f) + " Mb";
        } else {
            summary = String.format("%.2f", kbValue) + " Kb";
        }
        this.activity.vibrator.vibrate(1100);
        this.activity.showFancyMessageDialog(this.activity.getResources().getString(R.string.files_rcvd), this.activity.getResources().getString(R.string.tot_files_rcvd) + ": " + this.activity.receivedCount + "\n" + this.activity.getResources().getString(R.string.tot_size) + ": " + summary + "\n" + this.activity.getResources().getString(R.string.path) + ": " + Environment.getExternalStorageDirectory().toString() + "/" + this.activity.folderName, 300, 290, 0);
        this.activity.receivedCount = 0;
        this.activity.totalReceivedBytes = 0;
    }
}
