/*
 * Reacts to a button in MainActivity.ratingDialog by hiding its info text and showing its sadface
 * image. Below API 19 it then calls loadFilesAsync(3) without dismissing the dialog here. On newer
 * releases it dismisses the dialog at once.
 */
package roid.spikesroid.quick_file_transfer;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ShowInfoClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowInfoClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView msgText = (TextView) this.activity.ratingDialog.findViewById(R.id.info);
        ImageView starImage = (ImageView) this.activity.ratingDialog.findViewById(R.id.sadface);
        msgText.setVisibility(View.GONE);
        starImage.setVisibility(View.VISIBLE);
        this.activity.vibrator.vibrate(80);
        if (Build.VERSION.SDK_INT < 19) {
            this.activity.loadFilesAsync(3);
        } else {
            this.activity.ratingDialog.dismiss();
        }
    }
}
