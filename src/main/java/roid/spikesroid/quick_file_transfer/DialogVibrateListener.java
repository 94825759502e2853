/*
 * Dialog button handler built with a button action code. On click it vibrates for 80 ms using the
 * vibrator held by the owning ConnectionManager.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class DialogVibrateListener implements android.content.DialogInterface.OnClickListener {
	final AlertDialogRunnable dialogRunnable;
	private final int action;

	DialogVibrateListener(AlertDialogRunnable dialogRunnable,
			int action) {
		super();
		this.dialogRunnable = dialogRunnable;
		this.action = action;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialogRunnable.connectionManager.vibrator.vibrate(80L);
	}
}
