// Stand-in for the ad service's interstitial ad: it never loads, so isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements NoFill.Source {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The ID is dropped here, while the ad service keeps it for loading.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
