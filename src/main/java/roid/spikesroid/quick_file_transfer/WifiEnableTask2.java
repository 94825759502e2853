package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Turns Wi-Fi on if it is off and waits in the background. setupAds then runs on the UI thread
 * unless the activity is finishing.
 */
class WifiEnableTask2 extends AsyncTask<Void, Void, Void> {
	final MainActivity activity;

	WifiEnableTask2(MainActivity activity) {
			this.activity = activity;
	  }

	  protected Void connectWifi(Void... params) {//connect to wifi state
		  try {
		  WifiManager wifiManager;//connect to wifi
	      wifiManager = (WifiManager)activity.context.getSystemService(Context.WIFI_SERVICE);
	      if (!wifiManager.isWifiEnabled()) //if wifi is not enabled
				{
	    	  activity.wifiCheckState = 0;
	    	  wifiManager.setWifiEnabled(true);//turn wifi on
					// Polls every wifiPollDelay ms until getConnectionType() is nonzero or the activity
					// is finishing. If Wi-Fi was already on there is no wait. An interrupt ends
					// the wait early.
					do {
						Thread.sleep(activity.wifiPollDelay);//check the ad state after every poll delay
					  } while (activity.getConnectionType()==0 && !activity.isFinishing());
				}
	      return null;//after that return null - as we have turned on and waited for interstitial ad to be ready
		  } catch (InterruptedException e) { e.printStackTrace(); return null;}
	  }

	  protected void onWifiReady(Void result) {
		   if (activity.isFinishing()) return;//if the activity is finishing, then don't go any further
		   activity.setupAds();//after that call the method to load both interstitial and banner ads in followed accordingly
	  }

	  @Override
	  protected Void doInBackground(Void... params) {
		  return connectWifi(params);
	  }

	  @Override
	  protected void onPostExecute(Void result) {
		  onWifiReady(result);
	  }
	}
