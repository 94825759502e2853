/*
 * Countdown timer that does nothing on each tick and, once its start time has elapsed, asks the
 * activity to show its rating dialog.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.CountDownTimer;

public class DelayTimer extends CountDownTimer 
{
	final MainActivity activity;
	
	public DelayTimer(MainActivity activity, long startTime, long interval) 
    {
        super(startTime, interval);
        
        this.activity = activity;
    }

	@Override
	public void onFinish() 
	{
		activity.showRatingDialog();
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		
	}
}
