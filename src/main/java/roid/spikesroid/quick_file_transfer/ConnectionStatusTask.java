package roid.spikesroid.quick_file_transfer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.TextView;

/**
 * Checks whether the host given by text answers on connectionManager.port. The label then shows
 * the last device name with its connected state.
 */
class ConnectionStatusTask extends AsyncTask {
	final ConnectionManager connectionManager;
	private final String text;
	private final Context context;

	ConnectionStatusTask(ConnectionManager connectionmanager,
			Context context, String s) {
		connectionManager = connectionmanager;
		this.context = context;
		text = s;
	}

	protected Void checkDeviceStatus(Void... avoid) {
		try {
			Thread.sleep(1L);
			connectionManager.connectionType = connectionManager.getConnectionType();
			// connectionType 2 probes with a third argument of 25 and connectionType 1 with 5000.
			// connectionType 0 marks the device absent without probing.
			if (connectionManager.connectionType == 2) {
				int i = connectionManager.isHostAvailable(text,
						connectionManager.port, 25);
				// Results other than 1 or 0 leave foundDevice unchanged.
				if (i == 1)
					connectionManager.foundDevice = "Present";
				else if (i == 0)
					connectionManager.foundDevice = "Not Present";
			} else if (connectionManager.connectionType == 1) {
				int j = connectionManager.isHostAvailable(text,
						connectionManager.port, 5000);
				if (j == 1)
					connectionManager.foundDevice = "Present";
				else if (j == 0)
					connectionManager.foundDevice = "Not Present";
			} else if (connectionManager.connectionType == 0)
				connectionManager.foundDevice = "Not Present";
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		return null;
	}

	protected void updateConnectionLabel(Void void1) {
		// The label is updated only while the dialog from onPreExecute still exists. If it is
		// null, the whole update is skipped.
		if (connectionManager.progressDialog != null) {
			try {
				connectionManager.progressDialog.dismiss();
				connectionManager.progressDialog = null;
			} catch (Exception exception) {
			}
			// Falls back to the your_computer string when no device name has been saved.
			SharedPreferences sharedpreferences = PreferenceManager
					.getDefaultSharedPreferences(connectionManager);
			String s = sharedpreferences.getString(
					"lastConnectedDeviceWithoutIP",
					connectionManager.getResources().getString(R.string.your_computer));
			String s1 = connectionManager.getResources().getString(
					R.string.device_connected);
			String s2 = connectionManager.getResources().getString(
					R.string.device_not_connected);
			TextView textview = (TextView) connectionManager
					.findViewById(R.id.textView_titllename);
			// The label is the device name, a newline, then the connected or not-connected string,
			// chosen by AppState.availableFlag.
			if (AppState.availableFlag == 1) {
				String s3 = new StringBuilder(String.valueOf(s))
						.append("\n").append(s1).toString();
				textview.setText(s3);
			} else {
				String s4 = new StringBuilder(String.valueOf(s))
						.append("\n").append(s2).toString();
				textview.setText(s4);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return checkDeviceStatus((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		updateConnectionLabel((Void) obj);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is not shown here. Its presence is what tells updateConnectionLabel to run.
		connectionManager.progressDialog = new ProgressDialog(context);
		connectionManager.progressDialog.setCancelable(true);
		
		connectionManager.progressDialog.setIndeterminate(true);
	}
}
