package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

/**
 * Turns Wi-Fi on off the UI thread, waits until getConnectionType gives a connection, then sets
 * up ads on the UI thread.
 */
class WifiEnableTask extends AsyncTask<Void, Void, Void>{

    final FancySettings settings;

    WifiEnableTask(FancySettings settings) {
        this.settings = settings;
    }

    protected Void runWifiEnable(Void... unused) {
        try {
            WifiManager wifiManager = (WifiManager) settings.appContext.getSystemService(Context.WIFI_SERVICE);
            // With Wi-Fi already on there is no wait, and initAds follows at once.
            if (!wifiManager.isWifiEnabled()){

                wifiManager.setWifiEnabled(true);
                // Wait until a connection is up or the activity is finishing
                do {
                    // Sleeps before each check, so the first check comes wifiWaitMillis after
                    // enabling.
                    Thread.sleep(settings.wifiWaitMillis);
                    int connectionType = settings.getConnectionType();
                    if(connectionType != 0){
                        break;
                    }
                    if(settings.isFinishing()){
                        break;
                    }
                } while(true);
            }
        }catch (InterruptedException e) {
            // An interrupt ends the wait; the method still returns normally.
            e.printStackTrace();
        }

        return null;
    }

    protected void onWifiEnabled(Void unused) {
        // Skipped when the activity is finishing, since its views are being torn down.
        if (!settings.isFinishing()){
            settings.initAds();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return runWifiEnable(voids);
    }

    @Override
    protected void onPostExecute(Void unused) {
        onWifiEnabled(unused);
    }
}
