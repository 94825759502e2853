package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.a_2;

/**
 * Listener for the banner adView.
 */
class AdShowListener extends a_2{
	final MainActivity activity;//for shown ads if any
	AdShowListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void a() {
		activity.closeAdButton.setVisibility(View.VISIBLE);activity.adView.setVisibility(View.VISIBLE);//if ad is shown then show close button and the ad
		activity.adView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slip_from_down));
	super.a();
	    }
    	@Override
	    public void a(int errorCode) {
    			// Passes adRequest to adView again only while adShowFailures is at most
    			// AppState.maxAdFailures and getAdState() is nonzero.
    			activity.adShowFailures++;
    	    	if (activity.adShowFailures <= AppState.maxAdFailures && activity.getAdState()!=0) activity.adView.a(activity.adRequest);
	    	   	}
}
