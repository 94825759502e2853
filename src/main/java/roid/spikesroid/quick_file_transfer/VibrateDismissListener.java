/*
 * On click it vibrates for 80 ms, then closes the dialog. Below API 19 it passes stage 7 to
 * startDismissTask; otherwise it dismisses connectionManager.dialog at once.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.Build;
import android.view.View;

class VibrateDismissListener implements View.OnClickListener {
	final ConnectionManager connectionManager;

	VibrateDismissListener(ConnectionManager connectionManager) {
		super();
		this.connectionManager = connectionManager;
	}

	public void onClick(View view) {
		connectionManager.vibrator.vibrate(80L);
		if (Build.VERSION.SDK_INT < 19) {
			connectionManager.startDismissTask(7);
			return;
		} else {
			connectionManager.dialog.dismiss();
			return;
		}
	}
}
