// Stand-in for the ad service's listener (no ad service is rebuilt here): a() loaded, a(int) failed, c() closed.
package com.google.android.gms.ads;

public class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
