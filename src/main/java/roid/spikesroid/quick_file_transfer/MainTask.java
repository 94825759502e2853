/*
 * Background task whose only work is calling the activity's startFileServer off the UI thread;
 * onPostExecute just calls isFinishing and ignores the result.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;

public class MainTask extends AsyncTask <Void, Void, Void>
{
	final MainActivity activity;
	
	public MainTask (MainActivity activity)
	{
		super();
		
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		// Start the receiver service
		activity.startFileServer();
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		activity.isFinishing();
	}
}
