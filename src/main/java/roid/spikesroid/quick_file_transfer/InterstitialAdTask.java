/*
 * Starts the interstitial load after a delay: the background step only waits, and the UI-thread
 * step sets up and loads the ad. It shares state with InterstitialAdListener through
 * connectionManager, whose secondAdRequest field the listener resends on retries.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;

/**
 * Sleeps shortTimeout milliseconds off the UI thread, then builds and sends the interstitial request on
 * the UI thread.
 */
class InterstitialAdTask extends AsyncTask {
	final ConnectionManager connectionManager;

	InterstitialAdTask(ConnectionManager connectionManager) {
		super();
		this.connectionManager = connectionManager;
	}

	protected Void sleepBeforeAd(Void... params) {
		try {
			Thread.sleep(connectionManager.shortTimeout);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showInterstitial(Void result) {
		// Skipped entirely once the activity is finishing, so no ad is requested for a closing
		// screen.
		if (!connectionManager.isFinishing()) {
			// adUnitIdSet keeps the unit id from being set a second time when this task runs
			// again.
			if (connectionManager.adUnitIdSet == 0) {
				connectionManager.interstitialAd
						.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				connectionManager.adUnitIdSet = 1;
			}
			connectionManager.secondAdRequest = new AdRequest.Builder().build();
			connectionManager.interstitialAd.loadAd(connectionManager.secondAdRequest);
			connectionManager.interstitialAd
					.setAdListener(new InterstitialAdListener(this));
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sleepBeforeAd((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showInterstitial((Void) result);
	}

	@Override
	protected void onPreExecute() {
	}
}
