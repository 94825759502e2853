/*
 * Handles the connect button of the manual IP dialog. If the typed address is not empty, it either
 * starts discovery with it (API below 19) or saves it as the auto-connect target in preferences
 * and AppState (API 19 and up). Whatever the input, the dialog step then closes the same way as in
 * DismissClickListener: share task 6 below API 19, dismissal of manualIpDialog otherwise.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ManualConnectListener implements View.OnClickListener {

	final FancySettings settings;
	private final EditText ipInput;


	ManualConnectListener(FancySettings settings, EditText ipInput) {
		this.settings = settings;
		this.ipInput = ipInput;

	}

	@Override
	public void onClick(View view) {

		settings.vibrator.vibrate(80); 
		
		String ipAddress  = ipInput.getText().toString(); 

		// An empty field only shows a toast, but it still falls through to the closing step below.
		if(ipAddress.length() == 0) {
	        Toast.makeText(settings, settings.getResources().getString(R.string.blankIpAddress), Toast.LENGTH_SHORT).show(); 
		} else {
            
			if(android.os.Build.VERSION.SDK_INT < 19) {
			settings.startDiscovery(ipAddress, settings.appContext);
			} else {
				
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("auto_text", ipAddress);
			
			if(settings.lastResponse != null) {
			editor.putString("lastConnectedDeviceWithoutIP", settings.lastResponse);
			} else {
				editor.putString("lastConnectedDeviceWithoutIP", settings.getResources().getString(R.string.your_computer));
			}
			
			editor.commit();
			AppState.connectionType = 0;
			AppState.autoText = ipAddress;
			}
		}

		if(android.os.Build.VERSION.SDK_INT < 19) {
		settings.runShareTask(6);
		} else {
			settings.manualIpDialog.dismiss();
		
		}
	}
}
