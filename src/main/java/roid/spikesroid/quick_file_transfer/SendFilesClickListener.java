package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.Toast;

/**
 * Send button handler. It checks connectivity first, then joins every selected path into one
 * string for startTransferTask.
 */
class SendFilesClickListener implements View.OnClickListener{
	final MainActivity activity;

	SendFilesClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {//click listener for the send files button
		activity.vibrator.vibrate(80);
		activity.networkChecker = new NetworkChecker(activity.context);//initialize the network checker
		activity.connectionType = activity.networkChecker.getConnectionState();//get connection type
		// When getConnectionState returns 0, getActiveConnectionType is tried instead. Only a
		// nonzero result from either lets the send go ahead.
		if (activity.connectionType==0) activity.connectionType = activity.networkChecker.getActiveConnectionType();//in case of an older device
		if (activity.connectionType!=0){
			String fileList = "";//initialize blank filelist
			int numOfFiles = 0;//initialize number of files
			int numOfAllFiles = activity.selectedFlags.length;//get total number of files
			for (int i = 0; i < numOfAllFiles; i++){//traverse through all files
				if (activity.selectedFlags[i] == true){//if file is selected, then...
					numOfFiles++;//increase numOfFiles
					// Every selected path is followed by "<", so two files give "a<b<" with a
					// trailing separator.
					fileList += activity.filePaths[i]+"<";
				}
			}
			if (numOfFiles == 0){//if not even one file was selected, then...
				Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.atleast_one_file),Toast.LENGTH_LONG).show();//show the prompt
				return;
			}
			activity.startTransferTask(fileList);//else trigger sending of files
		}
		else {
			activity.showMessageDialog(activity.getResources().getString(R.string.device_not_connected), activity.getResources().getString(R.string.NoInternet), 300, 290, 0);
		}
	}

}
