package roid.spikesroid.quick_file_transfer;

import android.os.CountDownTimer;

public class ConnectTimeoutTimer extends CountDownTimer 
{
	final MainActivity activity;
	
	public ConnectTimeoutTimer(MainActivity activity, long startTime, long interval) 
    {
        super(startTime, interval);
        
        this.activity = activity;
    }

	@Override
	public void onFinish() 
	{
		// Only while the activity is alive. The main screen is set up if interstitialAd is null,
		// or if adLoadedState is not 1 and isLoaded() returns false; otherwise nothing happens.
		if (!activity.isFinishing())
		{
			if (activity.interstitialAd != null)
			{
				if (activity.adLoadedState != 1) 
				{
					if (activity.interstitialAd.isLoaded() == false)
			    	{
						activity.setupMainScreen(); 
			    	}
				}
			}
			else
			{
				activity.setupMainScreen();
			}
		}
	}

	@Override
	public void onTick(long millisUntilFinished) 
	{
		
	}
}
