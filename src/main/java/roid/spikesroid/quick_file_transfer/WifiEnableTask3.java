package roid.spikesroid.quick_file_transfer;

import android.net.wifi.WifiManager;
import android.os.AsyncTask;

class WifiEnableTask3 extends AsyncTask {
	final ConnectionManager connectionManager;

	WifiEnableTask3(ConnectionManager connectionmanager) {
		this.connectionManager = connectionmanager;
	}

	protected Void enableWifi(Void... avoid) {
		try {
			WifiManager wifimanager = (WifiManager) connectionManager.appContext
					.getSystemService("wifi");
			// Does nothing if Wi-Fi is already on. Otherwise it turns Wi-Fi on and polls every
			// longTimeout ms until getConnectionType() is nonzero or the activity is finishing.
			if (!wifimanager.isWifiEnabled()) {
				wifimanager.setWifiEnabled(true);
				do
					Thread.sleep(connectionManager.longTimeout);
				while (connectionManager.getConnectionType() == 0
						&& !connectionManager.isFinishing());

			}

		} catch (InterruptedException interruptedexception) {

			interruptedexception.printStackTrace();
		}
		return null;
	}

	protected void onWifiReady(Void void1) {
		// setupAds runs on the UI thread and is skipped once the activity is finishing.
		if (!connectionManager.isFinishing())
			connectionManager.setupAds();

	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return enableWifi((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onWifiReady((Void) obj);
	}
}
