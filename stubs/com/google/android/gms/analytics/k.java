// Stand-in for the analytics service's tracker: it records nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class k {
    private static final k INSTANCE = new k();

    public static k a(Context context) {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }

    public void c(Activity activity) {
    }
}
