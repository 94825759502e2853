/*
 * Handles the disconnect button: closes the activity's client socket when it reports connected,
 * then vibrates and dismisses the dialog passed in.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.view.View;

import java.io.IOException;

class DisconnectClickListener implements View.OnClickListener{
	final MainActivity activity;
	private final Dialog dialog;

	DisconnectClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {//if the disconnect button is clicked
		try {
			if (activity.clientSocket.isConnected()) activity.clientSocket.close();//close the streams and sockets
			activity.vibrator.vibrate(80);
			// This sits inside the try, so an IOException from close skips both the vibration and
			// the dismissal.
			dialog.dismiss();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
