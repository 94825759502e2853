// Stand-in for the ad service's AdListener: a failure reaches onAdFailedToLoad(int).
package com.google.android.gms.ads;

public class AdListener extends a_2 {
    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
