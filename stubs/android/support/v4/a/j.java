// Stand-in name for the support library's FragmentActivity: hands on to support-v4 r7's FragmentActivity.
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class j extends FragmentActivity {
    public p e() {
        return new p(getSupportFragmentManager());
    }
}
