package roid.spikesroid.quick_file_transfer;

import android.os.CountDownTimer;

public class ScanTimer extends CountDownTimer {

	final ConnectionManager connectionManager;

	public ScanTimer(ConnectionManager connectionmanager,
			long l, long l1) {
		super(l, l1);
		this.connectionManager = connectionmanager;
	}

	/**
	 * Setting mode to 1 stops the NetworkScanTask receive loop after its next packet.
	 */
	public void onFinish() {
		connectionManager.mode = 1;
	}

	public void onTick(long l) {
	}
}
