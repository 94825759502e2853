// Stand-in for the ad service's interstitial ad: it never loads, so b() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class j implements NoFill.Source {
    private a_2 adListener;

    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
        NoFill.report(this);
    }

    public void a(a_2 listener) {
        adListener = listener;
    }

    public boolean b() {
        return false;
    }

    @Override
    public a_2 listener() {
        return adListener;
    }
}
