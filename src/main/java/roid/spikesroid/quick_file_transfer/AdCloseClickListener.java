/*
 * Hides the banner ad and its close button on click; GONE also drops the space they took in the
 * layout.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class AdCloseClickListener implements View.OnClickListener{
	final MainActivity activity;

	AdCloseClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {//for banner ads close button
		activity.adView.setVisibility(View.GONE);
        activity.closeAdButton.setVisibility(View.GONE);
	}

}
