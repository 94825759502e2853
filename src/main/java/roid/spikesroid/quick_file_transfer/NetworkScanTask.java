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

	NetworkScanTask(ConnectionManager connectionmanager,
			int i) {
		connectionManager = connectionmanager;
		mode = i;
	}

	protected Void scanNetwork(Void... avoid) {

		try {
			Thread.sleep(1L);
			if (connectionManager.connectionType == 2) {

				// subnet prefix computation whose result is not used
				String s1;
				if (0 == 0) {
					s1 = "127.0.0.";
				} else {
					s1 = null;
				}
				int j = s1.indexOf(".");
				int k = s1.substring(j + 1, s1.length()).indexOf(".");
				int l = s1.substring(j + k + 2, s1.length())
						.indexOf(".");
				s1.substring(0, j + k + l + 3);

				// The buffer length is pingTimeout bytes, so longer replies are cut to that size.
				byte abyte1[] = new byte[connectionManager.pingTimeout];
				DatagramPacket datagrampacket = new DatagramPacket(
						abyte1, abyte1.length);
				try {
					DatagramSocket datagramsocket = AppState.broadcastSocket;
					if (datagramsocket != null) {
						// Each receive blocks for at most extendedTimeout ms. A timeout is an
						// IOException, so it ends the loop through the catch below.
						datagramsocket
								.setSoTimeout(connectionManager.extendedTimeout);
						// Runs until ScanTimer sets connectionManager.mode to 1, which is checked
						// only after a packet arrives, or until a receive times out.
						do {
							datagramsocket.receive(datagrampacket);
							new String(abyte1, 0,
									datagrampacket.getLength());
							InetAddress inetaddress = datagrampacket
									.getAddress();
							datagrampacket.getPort();
							// The whole payload text is taken as the device name.
							connectionManager.deviceName = new String(
									datagrampacket.getData(), 0,
									datagrampacket.getLength());
							int i1 = connectionManager.resolveDeviceName(
									connectionManager.deviceName,
									inetaddress.getHostAddress());
							// Replies for which resolveDeviceName returns 1 are not added.
							if (i1 != 1) {
								if (connectionManager.entries != null) {
									int j1 = connectionManager
											.isNewDevice(
													connectionManager.entries
															.size(),
													inetaddress
															.getHostAddress());
									if (j1 == 1) {
										String s4 = new StringBuilder(
												String.valueOf(connectionManager.deviceName))
												.append(" [")
												.append(inetaddress
														.getHostAddress())
												.append("]").toString();
										connectionManager.entries
												.add(s4);
										// wifiState counts the added entries, and finishScan
										// copies exactly that many from entries.
										connectionManager.wifiState++;
										if(mode == 1)
										{
											connectionManager.postMessage(s4, connectionManager);
										}
									}
								} else {
									connectionManager.entries = new ArrayList();
									String s3 = new StringBuilder(
											String.valueOf(connectionManager.deviceName))
											.append(" [")
											.append(inetaddress
													.getHostAddress())
											.append("]").toString();
									connectionManager.entries.add(s3);
									connectionManager.wifiState++;
									if(mode == 1)
									{
										connectionManager.postMessage(s3, connectionManager);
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
			// wifiState decides the final result. A count of 0 sets the hint to noTextLabel even
			// after the branch above set another one.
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

	protected void finishScan(Void void1) {
		// Reporting and populateLists run only while the progress dialog from onPreExecute still
		// exists.
		if (connectionManager.secondProgressDialog != null) {
			try {
				connectionManager.secondProgressDialog.dismiss();
				connectionManager.secondProgressDialog = null;
			} catch (Exception exception) {
			}

			// No result dialog appears once the activity is finishing or when there is no socket.
			if (!connectionManager.isFinishing() && AppState.broadcastSocket != null) {

				if (connectionManager.connectionType == 0)
				{

					connectionManager.postDialog(connectionManager,
							connectionManager.connectionStatus,
							connectionManager.noInternetText, Boolean.valueOf(false), 0, 1, 0);

				} else if (connectionManager.connectionType == 1)
				{

					connectionManager.postDialog(connectionManager,
							connectionManager.connectionStatus,
							connectionManager.wifiNotConnectedDetail, Boolean
									.valueOf(false), 0, 1, 0);

				} else if (connectionManager.connectionType == 2) {
					{
						if (connectionManager.wifiState != 0) {
							// Copies the first wifiState entries. DeviceItemClickListener indexes
							// this array by the clicked position.
							connectionManager.lastConnectedDevices = new String[connectionManager.wifiState];
							for (int i = 0; i < connectionManager.wifiState; i++) {
								String s = (String) connectionManager.entries.get(i);
								connectionManager.lastConnectedDevices[i] = s;
							}

						} else {
							// Null here makes DeviceItemClickListener ignore clicks.
							connectionManager.lastConnectedDevices = null;
							ConnectionManager connectionmanager = connectionManager;
							String s1 = connectionManager
									.getResources().getString(
											R.string.active_conections);
							connectionmanager.activeConnectionsLabel = s1;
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
	protected Object doInBackground(Object... aobj) {
		return scanNetwork((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		finishScan((Void) obj);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is always created so that finishScan reports, but it is shown only in mode 1.
		connectionManager.secondProgressDialog = new ProgressDialog(connectionManager);
		connectionManager.secondProgressDialog
				.setTitle(connectionManager.updatingText);
		String s = new StringBuilder(
				String.valueOf(connectionManager.waitText)).append(" !!!")
				.append("\n").append(connectionManager.updatingStatusText)
				.toString();
		connectionManager.secondProgressDialog.setMessage(s);
		connectionManager.secondProgressDialog.setCancelable(true);

		connectionManager.secondProgressDialog.setIndeterminate(true);
		if (mode  == 1)
		{
			connectionManager.secondProgressDialog.show();
		}
	}
}
