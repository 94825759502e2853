package roid.spikesroid.quick_file_transfer;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

class AdViewListener extends a_2
{
	final ConnectionManager connectionManager;

	AdViewListener(ConnectionManager connectionmanager)
	{
		super();
		this.connectionManager = connectionmanager;
	}

	@Override
	public void a()
	{
		// Visibility 0 is View.VISIBLE. The close button and banner appear together, and the
		// banner slides in from below.
		connectionManager.closeAdButton.setVisibility(0);
		connectionManager.adView.setVisibility(0);
		AdView adview = connectionManager.adView;
		Animation animation = AnimationUtils.loadAnimation(connectionManager, R.anim.slip_from_down);
		adview.startAnimation(animation);
		super.a();
	}

	@Override
	public void a(int i)
	{
		// Counts one banner retry per call. adRequest is sent again only while the count is within
		// AppState.adLimit and getPortResult() is nonzero.
		connectionManager.bannerRetryCount = 1 + connectionManager.bannerRetryCount;
		if(connectionManager.bannerRetryCount <= AppState.adLimit && connectionManager.getPortResult() != 0)
			connectionManager.adView.a(connectionManager.adRequest);
	}
}
