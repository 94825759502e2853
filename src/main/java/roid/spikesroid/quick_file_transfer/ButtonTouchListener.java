/*
 * Gives an ImageButton a pressed look while it is touched: a highlight drawable on ACTION_DOWN,
 * and a transparent background on cancel or move. Other actions, ACTION_UP included, leave the
 * background unchanged, so clearing it after a tap is up to other code; ResetButtonClickListener
 * does this for its button.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

class ButtonTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    /**
     * The button whose background changes; it may differ from the View passed to onTouch.
     */
    private final ImageButton button;

    ButtonTouchListener(final MainActivity activity, final ImageButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN highlights; ACTION_CANCEL and ACTION_MOVE clear the highlight. Returning
        // false always lets the click listener still receive the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.button.setBackgroundResource(R.drawable.feature_bar1);
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.button.setBackgroundResource(android.R.color.transparent);
            return false;
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            this.button.setBackgroundResource(android.R.color.transparent);
            return false;
        }
    }
}
