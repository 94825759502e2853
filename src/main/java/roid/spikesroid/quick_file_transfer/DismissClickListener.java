/*
 * Click handler that vibrates for 80 ms, then runs share task 6 on API levels below 19 and
 * dismisses the manual IP dialog on 19 or later.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final FancySettings settings;


	DismissClickListener(FancySettings settings) {
		this.settings = settings;
	}


	@Override
	public void onClick(View view) {
		settings.vibrator.vibrate(80); 
		
		if(android.os.Build.VERSION.SDK_INT < 19) {
			settings.runShareTask(6);
			} else {
				settings.manualIpDialog.dismiss();
			
			}
	}



}
