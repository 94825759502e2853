package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

/**
 * Mode 0 deletes every selected entry. Any other mode deletes only the single path in
 * fileNameBackup.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final int mode;
	private final String fileNameBackup;

	DeleteConfirmListener(MainActivity activity, int mode, String fileNameBackup) {
		this.activity = activity;
		this.mode = mode;
		this.fileNameBackup = fileNameBackup;
	}

	public void onClick(DialogInterface dialog, int which) {
		TextView tv1 = (TextView) activity.findViewById(R.id.completePath);
		if(mode == 0){//if confirmed to delete files...
			int numOfAllFiles = activity.selectedFlags.length;//get total number of files present
			for (int i = 0; i < numOfAllFiles; i++){//traverse through each of them to delete files one by one
				if (activity.selectedFlags[i] == true){
					File fileDel = new File(activity.filePaths[i]);
					// Only plain files go through delete(). Anything else, including a path that
					// no longer exists, goes to deleteRecursively.
					if (fileDel.isFile()) fileDel.delete();//delete files
					else MainActivity.deleteRecursively(fileDel);//delete folders inside it
				}
			}
		}
		else{//if confirmed to delete a particular file
			File fileDel = new File(fileNameBackup);
			if (fileDel.isFile()) fileDel.delete();
			else MainActivity.deleteRecursively(fileDel);
		}
		// Below API 19 a media-mounted broadcast triggers a rescan of external storage. From API
		// 19 apps may no longer send it.
		if (Build.VERSION.SDK_INT<19){
			activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));//special technique needed for these Android versions
		}
		// The refresh runs after the deletions in either mode.
		activity.refreshFileList();//refresh file list and notify adapter
		tv1.setText(activity.currentDir);
		activity.fileAdapter.notifyDataSetChanged();
	}
}
