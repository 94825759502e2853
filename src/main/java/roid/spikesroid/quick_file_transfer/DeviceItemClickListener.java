package roid.spikesroid.quick_file_transfer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final ConnectionManager connectionManager;

	DeviceItemClickListener(ConnectionManager connectionmanager) {
		connectionManager = connectionmanager;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Clicks count only while currentConnectionState is 0 and lastConnectedDevices is set.
		if (connectionManager.currentConnectionState == 0 && connectionManager.lastConnectedDevices != null) {
			String s = connectionManager.lastConnectedDevices[i];
			// For "name [ip]", s1 is the ip and s2 is the name without the space before the
			// bracket.
			String s1 = s.substring(s.indexOf("[") + 1, s.indexOf("]"));
			String s2 = s.substring(0, s.indexOf("[") - 1);
			AppState.availableFlag = 0;
			AppState.selectedFlag = 1;
			SharedPreferences sharedpreferences = PreferenceManager
					.getDefaultSharedPreferences(connectionManager);
			android.content.SharedPreferences.Editor editor = sharedpreferences
					.edit();
			editor.putString("auto_text", s1);
			editor.putString("lastConnectedDevice", s);
			editor.putString("lastConnectedDeviceWithoutIP", s2);
			AppState.autoText = s1;
			// olderConnections is a ';'-joined history with the newest first. With more than 3
			// stored, the first 3 are kept and the new one is put in front, e.g. "A;B;C;D;" plus E
			// gives "E;A;B;C;".
			String s3 = sharedpreferences.getString("olderConnections",
					"default");
			if (s3.equals("default"))
				editor.putString("olderConnections", (new StringBuilder(
						String.valueOf(s))).append(";").toString());
			else {
				String as[] = s3.split(";");
				if (as.length > 3) {
					String s4 = "";
					for (int j = 0; j < 3; j++) {
						s4 = (new StringBuilder(String.valueOf(s4)))
								.append(as[j]).append(";").toString();
					}

					s3 = s4;
				}
				editor.putString("olderConnections", (new StringBuilder(
						String.valueOf(s))).append(";").append(s3).toString());
			}
			// commit writes synchronously, so the values are stored before finish closes the
			// activity.
			editor.commit();
			connectionManager.finish();
		}
	}
}
