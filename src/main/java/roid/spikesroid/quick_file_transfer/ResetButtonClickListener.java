/*
 * Clears the given button's highlight background, vibrates for 80 ms and calls
 * MainActivity.handleBack. The clearing matters because ButtonTouchListener leaves its highlight
 * on after ACTION_UP.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.ImageButton;

class ResetButtonClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final ImageButton button;

    ResetButtonClickListener(final MainActivity activity, final ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        this.button.setBackgroundResource(android.R.color.transparent);
        this.activity.vibrator.vibrate(80);
        this.activity.handleBack();
    }
}
