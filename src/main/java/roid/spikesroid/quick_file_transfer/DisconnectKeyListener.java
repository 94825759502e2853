/*
 * On back, closes the activity's client socket if it is present and connected, then vibrates and
 * dismisses the stored dialog.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.io.IOException;

class DisconnectKeyListener implements DialogInterface.OnKeyListener {
	final MainActivity activity;
	private final Dialog dialog;

	DisconnectKeyListener(MainActivity activity, Dialog dialogReceived) {
		this.activity = activity;
		this.dialog = dialogReceived;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// There is no action check, so the down and up events of one back press both run this
		// block.
		if ((keyCode ==  KeyEvent.KEYCODE_BACK)) {//if the back button is pressed
			try {
				if (activity.clientSocket != null){
					if (activity.clientSocket.isConnected()) activity.clientSocket.close();//close the streams and sockets
				}
				activity.vibrator.vibrate(80);
				this.dialog.dismiss();
			} catch (IOException e) {
				e.printStackTrace();
			}
	     }
		// Returning true consumes every key, not only back.
		return true;
	}

}
