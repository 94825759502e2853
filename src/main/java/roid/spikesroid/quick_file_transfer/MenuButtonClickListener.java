/*
 * Keeps the MainActivity given at construction and calls back into it on each click; the clicked
 * view itself is ignored.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

/**
 * Menu button handler. Every click runs animateFeatures.
 */
class MenuButtonClickListener implements View.OnClickListener{
	final MainActivity activity;

	MenuButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.animateFeatures();//for menu button
	}

}
