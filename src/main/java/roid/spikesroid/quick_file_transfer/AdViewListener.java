package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class AdViewListener extends AdListener
{
	final ConnectionManager connectionManager;

	AdViewListener(ConnectionManager connectionManager)
	{
		super();
		this.connectionManager = connectionManager;
	}

	@Override
	public void onAdLoaded()
	{
		// The close button and banner appear together, and the banner slides in from below.
		connectionManager.closeAdButton.setVisibility(View.VISIBLE);
		connectionManager.adView.setVisibility(View.VISIBLE);
		connectionManager.adView.startAnimation(AnimationUtils.loadAnimation(connectionManager, R.anim.slip_from_down));
		super.onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		// Counts one banner retry per call. adRequest is sent again only while the count is within
		// AppState.adLimit and getConnectionType() is nonzero.
		connectionManager.bannerRetryCount++;
		if(connectionManager.bannerRetryCount <= AppState.adLimit && connectionManager.getConnectionType() != 0)
			connectionManager.adView.loadAd(connectionManager.adRequest);
	}
}
