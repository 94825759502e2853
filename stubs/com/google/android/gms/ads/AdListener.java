// Stand-in for the ad service's AdListener (no ad service is rebuilt here): a load that fails
// reaches onAdFailedToLoad(int); onAdLoaded() and onAdClosed() are never called.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
