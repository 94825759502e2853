/*
 * Forwards a tap on a main action button to the activity's feature animation and gives an 80 ms
 * vibration.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainActionClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       int viewId = v.getId();
        // Each tap triggers the animation, whichever view was clicked.
        activity.animateFeatures();
        activity.vibrator.vibrate(80);
    }
}
