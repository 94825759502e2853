/*
 * Renames the file at path to the name typed in nameBox, keeping it in the same folder. It then
 * refreshes MainActivity's list, path label and adapter, and closes the dialog. A failed or
 * refused rename only shows a toast, and the refresh still runs.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

class RenameFileClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final EditText nameBox;
    private final String path;

    RenameFileClickListener(final MainActivity activity, final String path, final EditText nameBox) {
        this.activity = activity;
        this.path = path;
        this.nameBox = nameBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File oldFile = new File(this.path);
        // Keeps everything up to the last slash: "/sdcard/a/old.txt" with "new.txt" becomes
        // "/sdcard/a/new.txt". An empty name yields the folder itself, which exists, so the rename
        // is refused.
        File newFile = new File(this.path.substring(0, this.path.lastIndexOf("/") + 1) + this.nameBox.getText().toString());
        // renameTo would replace a file that already has the new name, so a taken name is refused.
        // A change of case alone goes through, as the storage may not tell the two apart.
        if ((newFile.exists() && !newFile.getPath().equalsIgnoreCase(this.path)) || !oldFile.renameTo(newFile)) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getResources().getString(R.string.rename_failed) + "...", Toast.LENGTH_LONG).show();
        }
        // Below API 19, apps may send this broadcast to make the media scanner re-read storage;
        // later releases refuse it from apps.
        if (Build.VERSION.SDK_INT < 19) {
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        this.activity.refreshFileList();
        ((TextView) this.activity.findViewById(R.id.completePath)).setText(this.activity.currentDir);
        this.activity.fileAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
