/*
 * Gathers details for one path in the background and then shows them through
 * MainActivity.showFileDetails. onPreExecute puts a cancelable spinner in activity.progressDialog,
 * and doInBackground counts the contents and builds a size string. onPostExecute closes the
 * spinner and passes that string on together with the path.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class PathLoadTask extends AsyncTask {
    final MainActivity activity;
    private final String path;

    PathLoadTask(final MainActivity activity, final String path) {
        this.activity = activity;
        this.path = path;
    }

    protected String loadPathInBackground(Void... param) {
        // These counters live on the activity and are zeroed here so that each run counts from
        // zero.
        this.activity.folderCount = 0;
        this.activity.fileCounter = 0;
        this.activity.countFolderContents(this.path);
        return this.activity.getFormattedSize(this.path);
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

    protected void onPathLoaded(String sizeInfo) {
        // If the spinner is already null, nothing is shown; if the activity is finishing, the
        // spinner is only closed. Exceptions thrown during this step are swallowed.
        if (this.activity.progressDialog != null) {
            try {
                this.activity.progressDialog.dismiss();
                this.activity.progressDialog = null;
                if (!this.activity.isFinishing()) {
                    this.activity.showFileDetails(this.path, sizeInfo);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadPathInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPathLoaded((String) result);
    }
}
