/*
 * On back-key release, turns off Wi-Fi, bumps the ad counter and finishes the activity, then
 * dismisses the stored dialog.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitKeyListener implements DialogInterface.OnKeyListener{
	final MainActivity activity;
	private final Dialog dialog;

	ExitKeyListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode ==  KeyEvent.KEYCODE_BACK)) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
			activity.disableWifi();
			activity.incrementAdCounter();
			activity.finish();
			this.dialog.dismiss();
			}
	     }
		// Every key is consumed, including the down event of back, so only the release triggers
		// the exit.
		return true;
	}

}
