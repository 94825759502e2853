package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for the banner adView.
 */
class AdShowListener extends AdListener{
	final MainActivity activity;//for shown ads if any
	AdShowListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onAdLoaded() {
		activity.closeAdButton.setVisibility(View.VISIBLE);activity.adView.setVisibility(View.VISIBLE);//if ad is shown then show close button and the ad
		activity.adView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slip_from_down));
	super.onAdLoaded();
	    }
    	@Override
	    public void onAdFailedToLoad(int errorCode) {
    			// Passes adRequest to adView again only while adShowFailures is at most
    			// AppState.maxAdFailures and getConnectionType() is nonzero.
    			activity.adShowFailures++;
    	    	if (activity.adShowFailures <= AppState.maxAdFailures && activity.getConnectionType()!=0) activity.adView.loadAd(activity.adRequest);
	    	   	}
}
