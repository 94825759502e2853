/*
 * Runs on the UI thread once a send finishes: it recolors the activity's file name label, replaces
 * its text with the localized completed message plus an ellipsis, and relabels the given button
 * with the ok1 string.
 */
package roid.spikesroid.quick_file_transfer;

import android.graphics.Color;
import android.widget.Button;

class CompletedRunnable implements Runnable 
{
	final FileSendTask task;
	private final Button button;

	
	CompletedRunnable(FileSendTask task, Button button) 
	{
		this.task = task;
		this.button = button;
	}

	@Override
	public void run() 
	{
		// Set current file upload status
		task.transferContext.activity.fileNameText.setTextColor(Color.parseColor("#eeee77"));
		task.transferContext.activity.fileNameText.setText(task.transferContext.activity.getResources().getString (R.string.completed) + " ...");
		
		button.setText (task.transferContext.activity.getResources().getString(R.string.ok1));
	}
}
