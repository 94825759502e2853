package roid.spikesroid.quick_file_transfer;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final InterstitialAdTask task;

	InterstitialAdListener(InterstitialAdTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onAdLoaded() {
		task.connectionManager.interstitialLoaded = 1;
	}

	/**
	 * Each call counts one retry. The saved request is sent again only while the count is within
	 * AppState.adLimit, getConnectionType() is nonzero and the activity is not finishing.
	 */
	@Override
	public void onAdFailedToLoad(int errorCode) {
		task.connectionManager.interstitialRetryCount++;
		if (task.connectionManager.interstitialRetryCount <= AppState.adLimit
				&& task.connectionManager.getConnectionType() != 0
				&& !task.connectionManager.isFinishing()) {
			task.connectionManager.interstitialAd
					.loadAd(task.connectionManager.secondAdRequest);
		}
	}
}
