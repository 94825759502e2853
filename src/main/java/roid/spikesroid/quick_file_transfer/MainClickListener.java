/*
 * Click handler for a dialog button: after an 80 ms vibration and dismissing the dialog, mode 1
 * starts MainActivity through an explicit intent from the activity's context, and any other mode
 * only closes the dialog.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class MainClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	private final Dialog dialog;
	private final int mode;
	
	MainClickListener (MainActivity activity, Dialog dialog, int mode) 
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
			// Create explicit intent to start main activity here...
			Intent mainActivityIntent = new Intent(activity.context, MainActivity.class);
			activity.context.startActivity(mainActivityIntent);
		}
	}
}
