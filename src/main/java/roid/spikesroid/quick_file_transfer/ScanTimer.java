/*
 * A countdown whose only effect comes at the end: onFinish sets connectionManager.mode to 1, which
 * ends NetworkScanTask's receive loop. Ticks do nothing.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.CountDownTimer;

public class ScanTimer extends CountDownTimer {

	final ConnectionManager connectionManager;

	public ScanTimer(ConnectionManager connectionManager,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.connectionManager = connectionManager;
	}

	public void onFinish() {
		connectionManager.mode = 1;
	}

	public void onTick(long millisUntilFinished) {
	}
}
