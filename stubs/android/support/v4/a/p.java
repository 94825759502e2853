// Stand-in name for the support library's FragmentManager: holds support-v4 r7's FragmentManager.
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class p {
    final FragmentManager manager;

    public p(FragmentManager manager) {
        this.manager = manager;
    }
}
