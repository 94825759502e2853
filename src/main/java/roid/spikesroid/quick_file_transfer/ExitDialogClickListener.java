/*
 * Dismisses the dialog on click. When built with source 1 it also bumps the ad counter and
 * finishes the activity; any other source value only dismisses.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Dialog;
import android.view.View;

class ExitDialogClickListener implements View.OnClickListener{
	final MainActivity activity;
	private final Dialog dialog;
	private final int source;

	ExitDialogClickListener(MainActivity activity, Dialog dialog, int source) {
		this.activity = activity;
		this.dialog = dialog;
		this.source = source;
	}

	@Override
	public void onClick(View view) {//dismiss the dialog; if source is 1, also exit
		dialog.dismiss();
		if (source == 1){
		activity.incrementAdCounter();
		dialog.dismiss();
		activity.finish();
		}
	}

}
