// Part of the ad service stand-in: every load fails, reported to the listener on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    /** The ad service's "no fill" error code. */
    static final int ERROR_CODE_NO_FILL = 3;

    interface Source {
        AdListener listener();
    }

    static void report(final Source source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The listener is read on run, so one set after loadAd still gets it.
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
