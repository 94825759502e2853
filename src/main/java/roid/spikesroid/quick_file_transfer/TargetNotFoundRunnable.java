package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;

/**
 * Posted through runOnUiThread when connecting fails or a transfer breaks off. It dismisses the
 * progress dialog and opens the error dialog with localized title and detail text.
 */
class TargetNotFoundRunnable implements Runnable 
{
	final FileSendTask task;
	private final Dialog dialog;

	
	TargetNotFoundRunnable(FileSendTask task, Dialog dialog) 
	{
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void run() 
	{
		// Dismiss the current dialog
		dialog.dismiss();
				
		final String title = task.transferContext.activity.getResources().getString(R.string.target_not_found);						
		final String details = task.transferContext.activity.getResources().getString(R.string.target_not_found_detail) + "...";
				
	    // Open network error message dialog
		task.transferContext.activity.showMessageDialog(title, details, 300, 290, 1);									
	}
}
