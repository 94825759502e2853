package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdViewListener extends AdListener
{
	final ConnectionManager connectionManager;

	AdViewListener(ConnectionManager connectionmanager)
	{
		super();
		this.connectionManager = connectionmanager;
	}

	@Override
	public void onAdLoaded()
	{
		// The close button and banner appear together, and the banner slides in from below.
		connectionManager.closeAdButton.setVisibility(View.VISIBLE);
		connectionManager.adView.setVisibility(View.VISIBLE);
		AdView adview = connectionManager.adView;
		Animation animation = AnimationUtils.loadAnimation(connectionManager, R.anim.slip_from_down);
		adview.startAnimation(animation);
		super.onAdLoaded();
	}

	@Override
	public void onAdFailedToLoad(int i)
	{
		// Counts one banner retry per call. adRequest is sent again only while the count is within
		// AppState.adLimit and getPortResult() is nonzero.
		connectionManager.bannerRetryCount = 1 + connectionManager.bannerRetryCount;
		if(connectionManager.bannerRetryCount <= AppState.adLimit && connectionManager.getPortResult() != 0)
			connectionManager.adView.loadAd(connectionManager.adRequest);
	}
}
