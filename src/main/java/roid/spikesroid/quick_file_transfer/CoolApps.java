/*
 * Activity that lists other apps and opens a chosen one in an app store. onCreate fills a ListView
 * from appNames through CoolListAdapter and hands clicks to CoolAppsItemClickListener, which
 * receives this activity. openApp turns an app number into a view intent, and getAppTarget maps
 * that number plus the store field to a package id or a web page address.
 */
package roid.spikesroid.quick_file_transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

public class CoolApps extends Activity {

	private ArrayList appList;
	Context context;
	/*-------------------
	*  This variable sets which google/play store to use
	*  it can be google / slideme / opera / amazon / samsung
	*/
	String store = "google";
	
	
	// names array
	String[] appNames = {
	"samvoiceremote",
	"lgremote",
	"battery",
	"mouse",
	"file_transfer",
	"file_transfer",
	"file_transfer",
	"i",
	"j",
	
	};
	
	/**
	 * Returns the package id when tf is 1, the store address when tf is 2, and null for any other
	 * tf. For example, store "google", i 3 and tf 2 give the Play details address ending in
	 * roid.spikesroid.smart_gps_battery. An i outside 1 to 10 leaves appId null, so tf 1 returns
	 * null and tf 2 returns an address ending in the text null. A store name not listed returns
	 * null for both.
	 */
	public String getAppTarget(int i,int tf	) {
		String appId = null;
		String appURL = null;
		String appTarget = null;
		
		// Each store has its own package id for each app, except app 1, which has the same id in
		// all five stores.
		if(store.equals("google")) {
			if(i == 1) {
			appId = "roid.spikesroid.sam_voice_remote";
		}	else if(i == 2) {
			appId = "roid.spikesroid.sonyy_wifi_remote";
		} else if(i == 3){
			appId = "roid.spikesroid.smart_gps_battery";
		} else if(i == 4){
			appId = "roid.spikesroid.wifi_mouse_remote";
		} else if(i == 5){
			appId = "roid.spikesroid.quick_file_transfer";
		} else if(i == 6){
			appId = "roid.spikesroid.tv_remote_for_lg";
		} else if(i == 7){
			appId = "roid.spikesroid.apk_app_share";
		} else if(i == 8){
			appId = "roid.spikesroid.computer_file_browser";
		} else if(i == 9){
			appId = "roid.spikesroid.tv_remote_for_panasonic";
		} else if(i == 10){
			appId = "roid.spikesroid.tv_remote_for_philips";
		}
		} else if(store.equals("amazon")) {
			if(i == 1) {
			appId = "roid.spikesroid.sam_voice_remote";
		}	else if(i == 2) {
			appId = "roid.spikesroid.amazon_sonyy_wifi_remote";
		} else if(i == 3){
			appId = "roid.spikesroid.amazon_smart_gps_battery";
		} else if(i == 4){
			appId = "roid.spikesroid.amazon_wifi_mouse_remote";
		} else if(i == 5){
			appId = "roid.spikesroid.amazon_quick_file_transfer";
		} else if(i == 6){
			appId = "roid.spikesroid.amazon_tv_remote_for_lg";
		} else if(i == 7){
			appId = "roid.spikesroid.amazon_apk_app_share";
		} else if(i == 8){
			appId = "roid.spikesroid.amazon_computer_file_browser";
		} else if(i == 9){
			appId = "roid.spikesroid.amazon_tv_remote_for_panasonic";
		} else if(i == 10){
			appId = "roid.spikesroid.amazon_tv_remote_for_philips";
		}
		} else if(store.equals("opera")) {
			if(i == 1) {
			appId = "roid.spikesroid.sam_voice_remote";
		}	else if(i == 2) {
			appId = "roid.spikesroid.opera_sonyy_wifi_remote";
		} else if(i == 3){
			appId = "roid.spikesroid.opera_smart_gps_battery";
		} else if(i == 4){
			appId = "roid.spikesroid.opera_wifi_mouse_remote";
		} else if(i == 5){
			appId = "roid.spikesroid.opera_quick_file_transfer";
		} else if(i == 6){
			appId = "roid.spikesroid.opera_tv_remote_for_lg";
		} else if(i == 7){
			appId = "roid.spikesroid.opera_apk_app_share";
		} else if(i == 8){
			appId = "roid.spikesroid.opera_computer_file_browser";
		} else if(i == 9){
			appId = "roid.spikesroid.opera_tv_remote_for_panasonic";
		} else if(i == 10){
			appId = "roid.spikesroid.opera_tv_remote_for_philips";
		}
		} else if(store.equals("slideme")) {
			if(i == 1) {
			appId = "roid.spikesroid.sam_voice_remote";
		}	else if(i == 2) {
			appId = "roid.spikesroid.slideme_sonyy_wifi_remote";
		} else if(i == 3){
			appId = "roid.spikesroid.slideme_smart_gps_battery";
		} else if(i == 4){
			appId = "roid.spikesroid.slideme_wifi_mouse_remote";
		} else if(i == 5){
			appId = "roid.spikesroid.slideme_quick_file_transfer";
		} else if(i == 6){
			appId = "roid.spikesroid.slideme_tv_remote_for_lg";
		} else if(i == 7){
			appId = "roid.spikesroid.slideme_apk_app_share";
		} else if(i == 8){
			appId = "roid.spikesroid.slideme_computer_file_browser";
		} else if(i == 9){
			appId = "roid.spikesroid.slideme_tv_remote_for_panasonic";
		} else if(i == 10){
			appId = "roid.spikesroid.slideme_tv_remote_for_philips";
		}
		} else if(store.equals("samsung")) {
			if(i == 1) {
			appId = "roid.spikesroid.sam_voice_remote";
		}	else if(i == 2) {
			appId = "roid.spikesroid.samsung_sonyy_wifi_remote";
		} else if(i == 3){
			appId = "roid.spikesroid.samsung_smart_gps_battery";
		} else if(i == 4){
			appId = "roid.spikesroid.samsung_wifi_mouse_remote";
		} else if(i == 5){
			appId = "roid.spikesroid.samsung_quick_file_transfer";
		} else if(i == 6){
			appId = "roid.spikesroid.samsung_tv_remote_for_lg";
		} else if(i == 7){
			appId = "roid.spikesroid.samsung_apk_app_share";
		} else if(i == 8){
			appId = "roid.spikesroid.samsung_computer_file_browser";
		} else if(i == 9){
			appId = "roid.spikesroid.samsung_tv_remote_for_panasonic";
		} else if(i == 10){
			appId = "roid.spikesroid.samsung_tv_remote_for_philips";
		}
		}
		// The address is chosen from store in a second pass. Google puts appId in the id query
		// parameter, while slideme, amazon and samsung append it to their own paths.
		if(store.equals("google")) {
			appURL = "https://play.google.com/store/apps/details?id=" + appId;
		} else if(store.equals("slideme")) {
			appURL = "http://slideme.org/app/" + appId;
		} else if(store.equals("amazon")) {
			appURL = "http://www.amazon.com/gp/mas/dl/android?p=" + appId;
		} else if(store.equals("opera")) {
			// The opera address is one fixed catalog page and ignores appId, so every app number
			// opens the same page.
			appURL = "http://apps.opera.com/cs_us/catalog.php?vendor_id=VENDOR_ID";
		} else  if(store.equals("samsung")) { 
			appURL = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + appId;
		}
	
		if(tf == 1) {
			appTarget = appId;
		} else  if(tf == 2) {
			appTarget = appURL;
		}
			return(appTarget);
	}
	
	
	
		
	/**
	 * For google and samsung, openApp first tries the store app's own scheme with the package id.
	 * If no activity handles that, it opens the web address instead. Every other store goes
	 * straight to the web address. The app number i is passed unchanged to getAppTarget, so it
	 * follows the same 1 to 10 numbering.
	 */
	public void openApp(int i){
		if(store.equals("google")) {
			try {
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,
						 Uri.parse("market://details?id=" + getAppTarget(i,1))));
				} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,
							Uri.parse(getAppTarget(i,2))));
				}
			} else if(store.equals("samsung")){
				
				try {
					startActivity(new Intent(android.content.Intent.ACTION_VIEW,
							 Uri.parse("samsungapps://ProductDetail/" + getAppTarget(i,1))));
					} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse(getAppTarget(i,2))));
					}
			} else {
				startActivity(new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(getAppTarget(i,2))));
			}
	}
			
		ListView listView;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be set before findViewById, otherwise the list lookup returns null.
			setContentView(R.layout.activity_cool_apps);
			
			// Setup view objects 
			context = this;
			listView = (ListView) findViewById(R.id.list);
			
			// Setup ArrrayList
			appList = new ArrayList(Arrays.asList(appNames));
			
			// setup our adapter
			CoolListAdapter adapter = new CoolListAdapter(this, appList);
			listView.setAdapter(adapter);
			
			// setup clickListener
			CoolAppsItemClickListener listener = new CoolAppsItemClickListener(this);
			listView.setOnItemClickListener(listener);
		} 
	}
