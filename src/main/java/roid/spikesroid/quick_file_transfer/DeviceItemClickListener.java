/*
 * Handles a tap on a discovered device: it saves that entry as the current connection, pushes it
 * onto a short history in preferences and closes the activity. Taps are ignored unless
 * currentConnectionState is 0 and lastConnectedDevices is set.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final ConnectionManager connectionManager;

	DeviceItemClickListener(ConnectionManager connectionManager) {
		super();
		this.connectionManager = connectionManager;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (connectionManager.currentConnectionState == 0 && connectionManager.lastConnectedDevices != null) {
			String device = connectionManager.lastConnectedDevices[position];
			// For "name [ip]", ip is the ip and name is the name without the space before the
			// bracket.
			String ip = device.substring(device.indexOf("[") + 1, device.indexOf("]"));
			String name = device.substring(0, device.indexOf("[") - 1);
			AppState.availableFlag = 0;
			AppState.selectedFlag = 1;
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(connectionManager);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("auto_text", ip);
			editor.putString("lastConnectedDevice", device);
			editor.putString("lastConnectedDeviceWithoutIP", name);
			AppState.autoText = ip;
			// History is a semicolon-joined string. When it holds more than three entries, only
			// the first three are kept before the new one is prepended, e.g. a;b;c;d; becomes
			// x;a;b;c; for device x.
			String older = preferences.getString("olderConnections",
					"default");
			if (older.equals("default"))
				editor.putString("olderConnections", device + ";");
			else {
				String olderList[] = older.split(";");
				if (olderList.length > 3) {
					String kept = "";
					for (int j = 0; j < 3; j++) {
						kept = kept + olderList[j] + ";";
					}

					older = kept;
				}
				editor.putString("olderConnections", device + ";" + older);
			}
			// commit writes synchronously, so the choices are stored before finish runs.
			editor.commit();
			connectionManager.finish();
		}
	}
}
