/*
 * Measures a folder in the background and then opens MainActivity's progress dialog for it.
 * onPreExecute shows a cancelable spinner in activity.progressDialog, and doInBackground fills
 * activity.totalSize and totalFiles. onPostExecute closes the spinner and calls
 * showProgressDialog, so both fields hold this folder's figures by the time that call runs.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class FolderScanTask extends AsyncTask {
    final MainActivity activity;
    private final String path;

    FolderScanTask(final MainActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * Runs off the UI thread; onScanFinished ignores the empty string it returns.
     */
    protected String computeFolderStats(Void... param) {
        this.activity.totalSize = this.activity.getTotalSize(this.path);
        this.activity.totalFiles = this.activity.countFilesIn(this.path);
        return "";
    }

    @Override
    protected void onPreExecute() {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setTitle(this.activity.getResources().getString(R.string.wait) + " ...");
        this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.wait) + " ...");
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.show();
    }

    protected void onScanFinished(String result) {
        // If the spinner is already null, nothing further happens. If the activity is finishing,
        // the spinner is only closed. Any exception thrown while dismissing is swallowed.
        if (this.activity.progressDialog != null) {
            try {
                this.activity.progressDialog.dismiss();
                this.activity.progressDialog = null;
                if (!this.activity.isFinishing()) {
                    this.activity.showProgressDialog(this.path, 10, 250, 1);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return computeFolderStats((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onScanFinished((String) result);
    }
}
