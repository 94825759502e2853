/*
 * Runs one device discovery pass, then turns the results into the device list. onPreExecute
 * prepares secondProgressDialog. scanNetwork reads UDP replies only when connectionType is 2,
 * adding each new sender to entries and counting it in wifiState. finishScan then either copies
 * entries into lastConnectedDevices or shows a dialog explaining the empty result. The receive
 * loop ends once ScanTimer.onFinish sets connectionManager.mode to 1, which is separate from this
 * task's own mode field.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;

/**
 * Collects device replies from AppState.broadcastSocket into connectionManager.entries. It then fills
 * lastConnectedDevices or reports why nothing was found. In mode 1 it shows progress and posts
 * each new device.
 */
class NetworkScanTask extends AsyncTask {
	final ConnectionManager connectionManager;
	private final int mode;

	NetworkScanTask(ConnectionManager connectionManager,
			int mode) {
		super();
		this.connectionManager = connectionManager;
		this.mode = mode;
	}

	protected Void scanNetwork(Void... params) {

		try {
			Thread.sleep(1L);
			if (connectionManager.connectionType == 2) {

				// The buffer length comes from pingTimeout, so a longer reply is cut to that many
				// bytes.
				byte buffer[] = new byte[connectionManager.pingTimeout];
				DatagramPacket datagrampacket = new DatagramPacket(
						buffer, buffer.length);
				try {
					DatagramSocket datagramsocket = AppState.broadcastSocket;
					if (datagramsocket != null) {
						// Each receive blocks for at most extendedTimeout ms. A timeout is an
						// IOException, so it ends the loop through the catch below.
						datagramsocket
								.setSoTimeout(connectionManager.extendedTimeout);
						// connectionManager.mode is checked only after a receive returns, so the
						// scan stops on the first reply after the timer fires, or on the next
						// receive timeout.
						do {
							datagramsocket.receive(datagrampacket);
							InetAddress inetaddress = datagrampacket
									.getAddress();
							// The reply payload is decoded with the platform default charset and
							// kept in the shared deviceName field.
							connectionManager.deviceName = new String(
									datagrampacket.getData(), 0,
									datagrampacket.getLength());
							int skip = connectionManager.resolveDeviceName(
									connectionManager.deviceName,
									inetaddress.getHostAddress());
							// Replies for which resolveDeviceName returns 1 are not added.
							if (skip != 1) {
								if (connectionManager.entries != null) {
									// isNewDevice gets the current list size and the sender
									// address; only a return value of 1 adds the entry.
									int isNew = connectionManager
											.isNewDevice(
													connectionManager.entries
															.size(),
													inetaddress
															.getHostAddress());
									if (isNew == 1) {
										// Entries take the form name [ip], the shape
										// DeviceItemClickListener later splits apart.
										String entry = connectionManager.deviceName + " ["
												+ inetaddress.getHostAddress() + "]";
										connectionManager.entries
												.add(entry);
										connectionManager.wifiState++;
										if(mode == 1)
										{
											connectionManager.postMessage(entry, connectionManager);
										}
									}
								} else {
									// The first reply creates the list and is added without an
									// isNewDevice check.
									connectionManager.entries = new ArrayList();
									String entry = connectionManager.deviceName + " ["
											+ inetaddress.getHostAddress() + "]";
									connectionManager.entries.add(entry);
									connectionManager.wifiState++;
									if(mode == 1)
									{
										connectionManager.postMessage(entry, connectionManager);
									}
								}
							}
						} while (connectionManager.mode != 1);

					}

				} catch (SocketException socketexception) {

					socketexception.printStackTrace();
					System.out.println("SocketException Error ...");
				} catch (IOException ioexception)
				{
					ioexception.printStackTrace();

					System.out.println("IOException Error ...");
				}

			} else {
				// With connectionType 1 or 0 no packets are read, and the hint gives the reason.
				if (connectionManager.connectionType == 1)
				{
					ScanStatus.deviceFound = 0;
					connectionManager.findTvHints[0] = connectionManager.wifiNotConnectedDetail;
				} else if (connectionManager.connectionType == 0)
				{
					ScanStatus.deviceFound = 0;
					connectionManager.findTvHints[0] = connectionManager.noLabel;
				}
			}
			// Any counted device sets deviceFound to 1; a count of 0 sets it to 0 and points the
			// hint at noTextLabel.
			if (connectionManager.wifiState > 0)
			{
				ScanStatus.deviceFound = 1;
			} else if (connectionManager.wifiState == 0)
			{
				connectionManager.findTvHints[0] = connectionManager.noTextLabel;
				ScanStatus.deviceFound = 0;
			}
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		return null;
	}

	protected void finishScan(Void result) {
		// All result handling runs only while secondProgressDialog is still set. It is dismissed
		// and cleared first, with dismiss failures ignored.
		if (connectionManager.secondProgressDialog != null) {
			try {
				connectionManager.secondProgressDialog.dismiss();
				connectionManager.secondProgressDialog = null;
			} catch (Exception exception) {
			}

			// Result dialogs are skipped when the activity is finishing or
			// AppState.broadcastSocket is null, but populateLists(1) below still runs.
			if (!connectionManager.isFinishing() && AppState.broadcastSocket != null) {

				if (connectionManager.connectionType == 0)
				{

					connectionManager.postDialog(connectionManager,
							connectionManager.connectionStatus,
							connectionManager.noInternetText, false, 0, 1, 0);

				} else if (connectionManager.connectionType == 1)
				{

					connectionManager.postDialog(connectionManager,
							connectionManager.connectionStatus,
							connectionManager.wifiNotConnectedDetail, false, 0, 1, 0);

				} else if (connectionManager.connectionType == 2) {
					{
						if (connectionManager.wifiState != 0) {
							// The array is sized by wifiState and filled from the start of
							// entries, so entries must hold at least that many items; e.g. a
							// wifiState of 2 copies entries 0 and 1.
							connectionManager.lastConnectedDevices = new String[connectionManager.wifiState];
							for (int i = 0; i < connectionManager.wifiState; i++) {
								connectionManager.lastConnectedDevices[i] = (String) connectionManager.entries.get(i);
							}

						} else {
							// With no devices, the list is cleared and the no-device dialog shows
							// noTextLabel under the active_conections title.
							connectionManager.lastConnectedDevices = null;
							connectionManager.activeConnectionsLabel = connectionManager
									.getResources().getString(
											R.string.active_conections);
							connectionManager.showNoDeviceDialog(
									connectionManager.activeConnectionsLabel,
									connectionManager.noTextLabel, 20, 117);

						}
					}
				}
			}
			connectionManager.populateLists(1);

		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return scanNetwork((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishScan((Void) result);
	}

	@Override
	protected void onPreExecute() {
		connectionManager.secondProgressDialog = new ProgressDialog(connectionManager);
		connectionManager.secondProgressDialog
				.setTitle(connectionManager.updatingText);
		connectionManager.secondProgressDialog.setMessage(connectionManager.waitText + " !!!\n"
				+ connectionManager.updatingStatusText);
		connectionManager.secondProgressDialog.setCancelable(true);

		connectionManager.secondProgressDialog.setIndeterminate(true);
		// Only mode 1 shows the progress dialog. Other modes still create it, which lets
		// finishScan run its result handling.
		if (mode  == 1)
		{
			connectionManager.secondProgressDialog.show();
		}
	}
}
