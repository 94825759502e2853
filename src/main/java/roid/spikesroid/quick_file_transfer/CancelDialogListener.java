package roid.spikesroid.quick_file_transfer;

import android.content.DialogInterface;

/**
 * Cancel button handler. It only dismisses the dialog and changes no other state.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	CancelDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();//if this button is clicked, then dismiss dialog
	}
}
