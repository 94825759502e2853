/*
 * Dialog button handler that dismisses the dialog it is called on, whichever button was pressed.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();//generic - to dismiss dialog
	}
}
