package roid.spikesroid.quick_file_transfer;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

class WifiEnableTask3 extends AsyncTask {
	final ConnectionManager connectionManager;

	WifiEnableTask3(ConnectionManager connectionManager) {
		super();
		this.connectionManager = connectionManager;
	}

	protected Void enableWifi(Void... params) {
		try {
			WifiManager wifiManager = (WifiManager) connectionManager.appContext
					.getSystemService(Context.WIFI_SERVICE);
			// Does nothing if Wi-Fi is already on. Otherwise it turns Wi-Fi on and polls every
			// longTimeout ms until getConnectionType() is nonzero or the activity is finishing.
			if (!wifiManager.isWifiEnabled()) {
				wifiManager.setWifiEnabled(true);
				do
					Thread.sleep(connectionManager.longTimeout);
				while (connectionManager.getConnectionType() == 0
						&& !connectionManager.isFinishing());

			}

		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return null;
	}

	protected void onWifiReady(Void result) {
		// setupAds runs on the UI thread and is skipped once the activity is finishing.
		if (!connectionManager.isFinishing())
			connectionManager.setupAds();

	}

	@Override
	protected Object doInBackground(Object... params) {
		return enableWifi((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onWifiReady((Void) result);
	}
}
