/*
 * Moves the file browser to the app's receive folder: external storage root plus folderName. It
 * reloads the list, shows the path and shows either the file grid or the empty-folder layout, then
 * closes the dialog that launched it.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

class SetPathClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    SetPathClickListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(80);
        // sortMode is 1 only while refreshFileList runs here, and is reset to 0 after the adapter
        // is notified.
        activity.sortMode = 1;
        // The folder the receiver saves to; the current directory is replaced whatever it was before.
        activity.currentDir = Environment.getExternalStorageDirectory() + "/" + activity.folderName;
        activity.refreshFileList();
        // The path label is found on the activity's layout, not in the dialog.
        TextView tv = (TextView)activity.findViewById(R.id.completePath);
        tv.setText(activity.currentDir);

        tv.setText(activity.currentDir);
        // Tells the grid to redraw from the list that refreshFileList just rebuilt.
        activity.fileAdapter.notifyDataSetChanged();
        activity.sortMode = 0;
        // Checks the folder on disk directly to choose which view to show.
        File chkdirectory = new File(activity.currentDir);
        // listFiles() returns null when the directory is missing or unreadable
        File[] files = chkdirectory.listFiles();
        // A missing folder and an empty folder both show the empty-files layout instead of the
        // grid.
        if (files == null || files.length == 0){
            activity.imageGrid.setVisibility(View.GONE);
            activity.emptyFilesLayout.setVisibility(View.VISIBLE);
        }else{
            activity.imageGrid.setVisibility(View.VISIBLE);
            activity.emptyFilesLayout.setVisibility(View.GONE);
        }
        // The dialog closes only after the view updates, on every path through this method.
        dialog.dismiss();
    }
}
