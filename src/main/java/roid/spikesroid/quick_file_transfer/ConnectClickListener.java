/*
 * Click handler for a dialog button: it gives an 80 ms vibration and dismisses the dialog, and
 * only when mode is 1 does it also start the ConnectionManager activity from the activity's
 * context; any other mode just closes the dialog.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ConnectClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	private final Dialog dialog;
	private final int mode;
	
	ConnectClickListener (MainActivity activity, Dialog dialog, int mode) 
	{
		this.activity = activity;
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public void onClick(View arg0) 
	{
		activity.vibrator.vibrate (80);
		dialog.dismiss();
		
		if (mode == 1)
		{
			// Create explicit intent to start the connection manager here...
			Intent connectIntent = new Intent(activity.context, ConnectionManager.class);
			activity.context.startActivity(connectIntent);
		}
	}
}
