/*
 * Probes the saved host in the background, then rewrites the title label. onPreExecute creates an
 * indeterminate, cancelable ProgressDialog in connectionManager.progressDialog. checkDeviceStatus
 * refreshes connectionType and sets foundDevice, and updateConnectionLabel dismisses that dialog
 * and builds the label text. The label step runs only if progressDialog is still non-null when the
 * task ends, and its wording follows AppState.availableFlag, not foundDevice.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.TextView;

/**
 * Checks whether host answers on connectionManager.port. The label then shows
 * the last device name with its connected state.
 */
class ConnectionStatusTask extends AsyncTask {
	final ConnectionManager connectionManager;
	private final String host;
	private final Context context;

	ConnectionStatusTask(ConnectionManager connectionManager,
			Context context, String host) {
		super();
		this.connectionManager = connectionManager;
		this.context = context;
		this.host = host;
	}

	protected Void checkDeviceStatus(Void... params) {
		try {
			Thread.sleep(1L);
			// connectionType is cached on connectionManager here, so other code that reads the
			// field sees the value from this probe.
			connectionManager.connectionType = connectionManager.getConnectionType();
			// connectionType 2 probes with a third argument of 25 and connectionType 1 with 5000.
			// connectionType 0 marks the device absent without probing.
			if (connectionManager.connectionType == 2) {
				int available = connectionManager.isHostAvailable(host,
						connectionManager.port, 25);
				// Only results 0 and 1 change foundDevice; any other return value leaves the
				// previous value in place.
				if (available == 1)
					connectionManager.foundDevice = "Present";
				else if (available == 0)
					connectionManager.foundDevice = "Not Present";
			} else if (connectionManager.connectionType == 1) {
				int available = connectionManager.isHostAvailable(host,
						connectionManager.port, 5000);
				if (available == 1)
					connectionManager.foundDevice = "Present";
				else if (available == 0)
					connectionManager.foundDevice = "Not Present";
			} else if (connectionManager.connectionType == 0)
				connectionManager.foundDevice = "Not Present";
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void updateConnectionLabel(Void result) {
		// Nothing happens when progressDialog is null. Otherwise it is dismissed and cleared, with
		// any dismiss failure ignored, before the label is built.
		if (connectionManager.progressDialog != null) {
			try {
				connectionManager.progressDialog.dismiss();
				connectionManager.progressDialog = null;
			} catch (Exception e) {
			}
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(connectionManager);
			// Falls back to the your_computer string when no device name has been saved.
			String deviceName = preferences.getString(
					"lastConnectedDeviceWithoutIP",
					connectionManager.getResources().getString(R.string.your_computer));
			String connectedText = connectionManager.getResources().getString(
					R.string.device_connected);
			String notConnectedText = connectionManager.getResources().getString(
					R.string.device_not_connected);
			TextView label = (TextView) connectionManager
					.findViewById(R.id.textView_titllename);
			// The label is the device name, a newline, then the connected or not-connected string,
			// chosen by AppState.availableFlag.
			if (AppState.availableFlag == 1) {
				label.setText(deviceName + "\n" + connectedText);
			} else {
				label.setText(deviceName + "\n" + notConnectedText);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return checkDeviceStatus((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		updateConnectionLabel((Void) result);
	}

	@Override
	protected void onPreExecute() {
		// Stored on connectionManager so updateConnectionLabel can find and dismiss it after the
		// probe.
		connectionManager.progressDialog = new ProgressDialog(context);
		connectionManager.progressDialog.setCancelable(true);
		
		connectionManager.progressDialog.setIndeterminate(true);
	}
}
