/*
 * Sends the user to the app's store page from the rating dialog and then closes that dialog. It
 * first writes "0" to two popup preferences. It then picks a store URI from storeName, falling
 * back to the address from getAppInfo(1) when no app handles the store scheme.
 */
package roid.spikesroid.quick_file_transfer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    RateAppClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        editor2.putString("show_pop_up_flag", "0");
        editor2.putString("show_popup_interval_flag", "0");
        // commit writes synchronously, so the flags are saved before another activity takes over.
        editor2.commit();
        // storeName must be non-null, since equals is called on it.
        if (this.activity.storeName.equals("google")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getAppInfo(3))));
            } catch (ActivityNotFoundException e) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getAppInfo(1))));
            }
        } else if (this.activity.storeName.equals("samsung")) {
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("samsungapps://ProductDetail/" + this.activity.getAppInfo(3))));
            } catch (ActivityNotFoundException e2) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getAppInfo(1))));
            }
        } else {
            // Any storeName other than google or samsung goes straight to the getAppInfo(1)
            // address.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getAppInfo(1))));
        }
        this.activity.vibrator.vibrate(80);
        this.activity.ratingDialog.dismiss();
    }
}
