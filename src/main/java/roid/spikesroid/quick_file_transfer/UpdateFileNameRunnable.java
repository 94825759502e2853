/*
 * Posted to the main handler after each file's header is sent; it shows that file's name and a
 * sent/total counter such as 3/10, built from the activity's sentCount and totalFiles.
 */
package roid.spikesroid.quick_file_transfer;

class UpdateFileNameRunnable implements Runnable 
{
	final FileSendTask task;
	private final String fileName;

	
	UpdateFileNameRunnable(FileSendTask task, String fileName) 
	{
		this.task = task;
		this.fileName = fileName;
	}

	@Override
	public void run() 
	{
		// Set current file upload status
		task.transferContext.activity.fileNameText.setText(fileName);
		task.transferContext.activity.progressMsgText.setText(task.transferContext.activity.sentCount + "/" + task.transferContext.activity.totalFiles);
	}
}
