/*
 * Sleeps four seconds off the UI thread, then finishes the activity on the UI thread through
 * onPostExecute.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;

class SplashTask extends AsyncTask<Void, Void, Void>{
	final MainActivity activity;
	SplashTask(MainActivity activity) {
		this.activity = activity;
	}

	protected Void waitForSplash(Void... params) {
		// An interrupt ends the wait early, and the activity still finishes.
		try {Thread.sleep(4000);} catch (InterruptedException e1) {e1.printStackTrace();}//wait for 4 seconds
		return null;
	  }

	protected void finishSplash(Void result) {
		activity.finish();//when splash completes, finish the activity
	  }

	@Override
	protected Void doInBackground(Void... params) {
		return waitForSplash(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishSplash(result);
	}
}
