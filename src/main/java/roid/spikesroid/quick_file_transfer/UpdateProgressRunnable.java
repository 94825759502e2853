package roid.spikesroid.quick_file_transfer;

class UpdateProgressRunnable implements Runnable 
{
	final FileSendTask task;

	
	UpdateProgressRunnable(FileSendTask task) 
	{
		this.task = task;
	}

	/**
	 * Progress is bytesTransferred / totalSize as a whole percent. For example, 512 of 2048 bytes
	 * gives 0.25, then "25.0", then 25, shown as "25%". intValue truncates, so 99.9 shows as 99.
	 */
	@Override
	public void run() 
	{
		// Position of progress bar in percentage
		task.transferContext.activity.pendingSize =  (double)(task.transferContext.activity.bytesTransferred) / (task.transferContext.activity.totalSize);
		
		// Get percentage in string format
		task.transferContext.activity.percentString = Double.toString (task.transferContext.activity.pendingSize * 100);
		
		// Get percentage in numeric format
		task.transferContext.activity.percentValue = new Double (task.transferContext.activity.percentString);
		
		// Get pecentage percent value
		task.transferContext.activity.percent =  task.transferContext.activity.percentValue.intValue();
						
		// Set the progress text
		task.transferContext.activity.percentText.setText(task.transferContext.activity.percent + "%");
						
		// Set current progress position
		task.transferContext.activity.progressBar.setProgress (task.transferContext.activity.percent);
	}
}
