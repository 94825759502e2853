package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdListener;

class AdAnimListener extends AdListener {
    final FancySettings settings;

    AdAnimListener(FancySettings settings) {
        this.settings = settings;
    }

    /**
     * Shows the close button together with the ad view and plays slip_from_down on the ad before
     * passing on to the superclass.
     */
    @Override
    public void onAdLoaded() {
        settings.closeAdButton.setVisibility(View.VISIBLE);
        settings.adView.setVisibility(View.VISIBLE);
        settings.adView.startAnimation(AnimationUtils.loadAnimation(settings, R.anim.slip_from_down));
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Counted before the check, so with a limit of 3 the fourth failure is the first one that
        // stops retrying.
        settings.failedAdCount++;

        // Retry loading the ad until the failure limit is reached
        if (settings.failedAdCount <= AppState.maxAdFailures){
            // A zero from getConnectionType skips this retry, but the failure stays counted.
            int connectionType = settings.getConnectionType();
            if (connectionType != 0)
                settings.adView.loadAd(settings.adRequest);
        }

    }
}
