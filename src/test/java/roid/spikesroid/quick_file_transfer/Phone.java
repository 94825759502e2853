/*
 * Sets up the simulated device the app tests depend on, all through Robolectric shadows and the
 * default shared preferences. connectWifi registers a connected Wi-Fi network and a disconnected
 * mobile network, gives the device a DHCP address, and stores a broadcast address. disconnect
 * takes the active network away. waitFor and idleFor drive the main looper so that posted work and
 * timers run. startApp chains these steps: it connects Wi-Fi before the activity is built, so the
 * network state is in place during setup, and then lets the start flow run past connectTimeout.
 */
package roid.spikesroid.quick_file_transfer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plays the phone's part for the app under Robolectric. */
final class Phone {
    /** 127.0.0.1 as Android's DHCP info holds it (lowest byte first). */
    static final int LOOPBACK = 0x0100007F;

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Phone() {
    }

    /** Wi-Fi on and connected, mobile data off, this phone at 127.0.0.1, announcements kept on it. */
    static void connectWifi(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        // Both network types are registered and Wi-Fi is also made the active network, so a lookup
        // by type and a lookup of the active network agree that Wi-Fi is up and mobile data is
        // down.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        // Only ipAddress is set; the other DhcpInfo fields keep their default values.
        dhcp.ipAddress = LOOPBACK;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // commit() writes synchronously, so the value can be read as soon as this method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("broadcastAddress", "127.0.0.1").commit();
    }

    /** No network at all. */
    static void disconnect(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Only the mobile entry and the active network are touched here; a Wi-Fi entry registered
        // earlier by connectWifi stays registered by type.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static boolean waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, so worker threads doing socket or file work get real
        // time to finish, while idle() runs whatever they post to the main looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Posted callbacks run before the condition is checked, so a condition that a callback
            // makes true is seen in the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        // A timeout returns false instead of throwing. Callers that pass an always-true condition
        // use the call only to run one idle pass.
        return false;
    }

    /** Starts the app from its launcher on Wi-Fi and lets the start flow bring the file browser. */
    static MainActivity startApp() {
        connectWifi(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is ignored, so startApp still idles and returns even if the interstitial
        // field is never set.
        waitFor(() -> activity.interstitialAd != null);
        // Advances the looper clock by connectTimeout, so timers due within that span fire without
        // waiting in real time.
        idleFor(activity.connectTimeout);
        return activity;
    }

    /** Lets the app's timers run for the given time. */
    static void idleFor(long millis) {
        // Moves the simulated clock forward and runs each delayed runnable that falls due, in
        // order, with no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
