/*
 * Click handler for an alert dialog button; it gives an 80 ms vibration through the
 * ConnectionManager reached via its AlertDialogRunnable.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class DialogDefaultClickListener implements
		android.content.DialogInterface.OnClickListener {
	final AlertDialogRunnable dialogRunnable;

	DialogDefaultClickListener(AlertDialogRunnable dialogRunnable) {
		super();
		this.dialogRunnable = dialogRunnable;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialogRunnable.connectionManager.vibrator.vibrate(80L);
	}
}
