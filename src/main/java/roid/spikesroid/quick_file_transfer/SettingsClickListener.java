/*
 * One click handler for the settings screen's buttons, dispatched on view id. Each case first
 * clears the pressed button's background to transparent, then toggles a preference, opens a
 * dialog, or starts another activity or a browser intent. Every click, whether or not its id
 * matches a case, ends with an 80 ms vibration. The toggles read and write the default
 * SharedPreferences and copy the new value into AppState.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final FancySettings settings;

	SettingsClickListener(FancySettings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(settings.activityContext);
		SharedPreferences.Editor editor = pref.edit();


		switch(view.getId()) {

		case R.id.settings3Btn: {
			settings.settings3Button.setBackgroundResource(android.R.color.transparent);
			settings.showLanguageDialog();
			break;
		}


		// Flips showHiddenFilesPref between "0" and "1" and shows the tick for the new state. For
		// example, a stored "1" shows tick_off and writes "0". AppState.hiddenFilesMode is set to
		// 1 on every click, whichever way the toggle goes. A stored number other than 0 or 1
		// writes an empty string.
		case R.id.settings11Btn: {
			settings.settings11Button.setBackgroundResource(android.R.color.transparent);
			String hiddenfilemode = "";
			AppState.hiddenFilesMode = 1;

			int num = Integer.valueOf(pref.getString("showHiddenFilesPref", "0"));
			if(num == 1) {
				settings.hiddenFilesToggle.setBackgroundResource(R.drawable.tick_off);
				hiddenfilemode = "0";
			} else if(num == 0) {
				settings.hiddenFilesToggle.setBackgroundResource(R.drawable.tick_on);
				hiddenfilemode = "1";
			} 
			editor.putString("showHiddenFilesPref", hiddenfilemode);
			editor.commit();
			break;
		}

		// Toggles the notification mode between "1" and "2". A stored 1 becomes 2 and cancels
		// notification 0; a stored 2 becomes 1 and posts the notification again. The preference is
		// expected to already hold a number. Any other number keeps the current AppState value and
		// writes it back.
		case R.id.settings2Btn:
		{
			settings.settings2Button.setBackgroundResource(android.R.color.transparent);
			int num = Integer.valueOf(pref.getString("notiShort_on_off", "NULL"));
			if(num == 1) {
				settings.vibrationToggle.setBackgroundResource(R.drawable.tick_off);
				AppState.notificationMode = "2";
			} else if(num == 2) {
				settings.vibrationToggle.setBackgroundResource(R.drawable.tick_on);
				AppState.notificationMode = "1";
			} 

			editor.putString("notiShort_on_off", AppState.notificationMode);
			editor.commit();

			if(AppState.notificationMode.equals("1")) {
				settings.showNotification(R.drawable.noti, settings.appName, 
						(settings.notificationTitle + "...") , 0, 0);
			} else if(!AppState.notificationMode.equals("1")){
				settings.notificationManager.cancel(0);
			}
			break;
		}

		case R.id.settingsBackBtn: {
			settings.settingsBackButton.setBackgroundResource(android.R.color.transparent);
			settings.finish();
			break;
		}

		case R.id.settings16Btn:
		{
			settings.settings16Button.setBackgroundResource(android.R.color.transparent);
			settings.showShareAppDialog();
			break;
		}

		case R.id.settings4Btn:
		{
			settings.settings4Button.setBackgroundResource(android.R.color.transparent);
			Intent guideIntent = new Intent(settings.appContext, ShowGuidePage.class);
			settings.appContext.startActivity(guideIntent);
			break;
		}

		// Asks NetworkChecker for getConnectionState, and for getActiveConnectionType when that
		// returns 0. A nonzero result opens the manual IP dialog; 0 shows the not-connected
		// message. The value stays in settings.connectionState, which ConnectTask later reads to
		// choose its timeout.
		case R.id.settings33Btn:
		{
			settings.settings33Button.setBackgroundResource(android.R.color.transparent);
			settings.connectionHelper = new NetworkChecker(settings.activityContext); 
			settings.connectionState = settings.connectionHelper.getConnectionState();
			if(settings.connectionState == 0) {
				settings.connectionState = settings.connectionHelper.getActiveConnectionType();
			}

			if(settings.connectionState != 0) {
				settings.showManualIpDialog();
			} else {
				settings.showMessageDialog(settings.getResources().getString(R.string.device_not_connected),
						settings.getResources().getString(R.string.NoInternet), 20, 290, 0);
			}

			break;
		}


		case R.id.settings44Btn:
		{
			settings.settings44Button.setBackgroundResource(android.R.color.transparent);
			settings.connectionHelper = new NetworkChecker(settings.activityContext);
			settings.connectionState = settings.connectionHelper.getConnectionState();
			if(settings.connectionState == 0) {
				settings.connectionState = settings.connectionHelper.getActiveConnectionType();
			}

			// State 2 shows getWifiIpAddress and state 1 shows getLocalIpAddress. Any other
			// nonzero state shows no dialog.
			if(settings.connectionState != 0) {
				if(settings.connectionState == 2) {
					settings.showMessageDialog(settings.getResources().getString(R.string.app_name), settings.getWifiIpAddress(), 20, 290, 0);
				} else if(settings.connectionState == 1) {
					settings.showMessageDialog(settings.getResources().getString(R.string.app_name), settings.getLocalIpAddress(), 20, 290, 0);
				}
			} else {
				settings.showMessageDialog(settings.getResources().getString(R.string.device_not_connected),
						settings.getResources().getString(R.string.NoInternet), 20, 290, 0);
			}
			break;
		}

		// Opens this app's own store page. Google and samsung first try the store app scheme with
		// getStoreUrlOrPackage(2). If no activity handles that, they open the address from
		// getStoreUrlOrPackage(1). Other stores open that address directly. The argument numbers
		// here are the reverse of CoolApps.getAppTarget's tf.
		case R.id.settings15Btn:
		{
			settings.settings15Button.setBackgroundResource(android.R.color.transparent);
				if(settings.storeName.equals("google")) {
					try {
						settings.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + settings.getStoreUrlOrPackage(2))));
					} catch (android.content.ActivityNotFoundException anfe) {
						settings.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse(settings.getStoreUrlOrPackage(1))));
					}
				} else if(settings.storeName.equals("samsung")) {
					try {
						settings.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse("samsungapps://ProductDetail/" + settings.getStoreUrlOrPackage(2))));
					} catch (android.content.ActivityNotFoundException anfe) {
						settings.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse(settings.getStoreUrlOrPackage(1))));
					}
				} else {
						settings.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse(settings.getStoreUrlOrPackage(1))));
					}
		break;
		}
		
		
		case R.id.settings17Btn:
		{
			settings.settings17Button.setBackgroundResource(android.R.color.transparent);
			Intent i = new Intent(settings.activityContext,  CoolApps.class);
			settings.activityContext.startActivity(i);
			break;

		}
		
		case R.id.settings18Btn:
		{
			settings.settings18Button.setBackgroundResource(android.R.color.transparent);
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					   Uri.parse("https://www.appvendor.example/privacy-policy/quickfiletransfer/policy.html"));
					   settings.startActivity(intent);
		
		break;
		}
		
		
		}
		settings.vibrator.vibrate(80); 

	}
}
