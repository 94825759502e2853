/*
 * Vibrates and counts the selected entries in selectedFlags. With none selected it shows the
 * at-least-one-file toast; otherwise it calls confirmDelete with "test" and mode 0.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.Toast;

class SendTestClickListener implements View.OnClickListener{
	final MainActivity activity;

	SendTestClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.vibrator.vibrate(80);
		int numOfFiles = 0;
		int numberOfAllFiles = activity.selectedFlags.length;
		for (int i = 0; i < numberOfAllFiles; i++){
			if (activity.selectedFlags[i] == true)
				numOfFiles++;
		}
		// An empty selectedFlags array also leaves the count at zero, so the toast shows.
		if (numOfFiles == 0){
			Toast.makeText(activity.getApplicationContext(),activity.getResources().getString(R.string.atleast_one_file),Toast.LENGTH_LONG).show();//show the file selection prompt
		}
		else activity.confirmDelete("test",0);//confirm whether we need to delete
	}

}
