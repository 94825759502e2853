/*
 * Hides the banner ad and its close button together when the close button is tapped.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class HideAdClickListener implements View.OnClickListener{

    final FancySettings settings;

    HideAdClickListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the ad's space in the layout is released.
        settings.adView.setVisibility(View.GONE);
        settings.closeAdButton.setVisibility(View.GONE);
    }
}
