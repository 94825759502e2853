package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;

/**
 * The zero-length wait means loadAds runs on the UI thread as soon as the task is posted back.
 */
class AdLoadTask2 extends AsyncTask<Void, Void, Void> {
	final MainActivity activity;
	  AdLoadTask2(MainActivity activity) {
		this.activity = activity;
	}

@Override
protected void onPreExecute() {
	 
}
  protected Void waitBriefly(Void... params) {
   try {Thread.sleep(0);} catch (InterruptedException e2) {e2.printStackTrace();}
   return null;
  }

  protected void loadAds(Void result) {
	  if (activity.isFinishing()) return;//if the screen is finishing, then don't go any further
	  // adStage limits the unit id and checkStoreId(2) to the first call. Every call builds a new
	  // request and keeps it in adRequestBackup for the listener's retries.
	  if (activity.adStage == 0){//if adStage is 0 then...
		     activity.interstitialAd.setAdUnitId(activity.getInterId());//set interstitial ad unit id
		     activity.adStage = 1;//set adStage to 1
		     activity.checkStoreId(2);//check appList for markets available on phone
		}
		activity.adRequestBackup = new AdRequest.Builder().build();//build a new ad request
		activity.interstitialAd.loadAd(activity.adRequestBackup);//load the ad in the background
		activity.interstitialAd.setAdListener(new AdLoadListener2(this));
  }

  @Override
  protected Void doInBackground(Void... params) {
   return waitBriefly(params);
  }

  @Override
  protected void onPostExecute(Void result) {
   loadAds(result);
  }
 }
