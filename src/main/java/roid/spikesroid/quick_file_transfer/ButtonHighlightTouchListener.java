/*
 * Gives the settings screen's buttons a pressed look: a touch-down sets the touched button's
 * background to feature_bar1, and a cancel or a move sets it back to transparent. The button to
 * repaint is found by the touched view's id and read from a field on the FancySettings instance
 * passed in, so those button fields must be set before any touch arrives. It never consumes the
 * event, so the views still handle their own clicks.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.MotionEvent;
import android.view.View;

class ButtonHighlightTouchListener implements View.OnTouchListener{

    /**
     * Activity whose button fields are repainted; each case below reads one of them.
     */
    final FancySettings settings;

    ButtonHighlightTouchListener(FancySettings settings){
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dispatches on the touched view's id, not on the View object itself, so each case
        // repaints the matching settings field. If that field is a different view from v, that
        // field is the one that changes.
        switch (v.getId()) {
            case R.id.settingsBackBtn:
                // Other actions, such as ACTION_UP, fall through every branch and leave the
                // background as it is. A press that then moves even slightly gets an ACTION_MOVE
                // and loses the highlight straight away.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settingsBackButton.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settingsBackButton.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settingsBackButton.setBackgroundResource(android.R.color.transparent);
                // Each case ends in a break so a touch on one button never repaints the buttons of
                // the cases after it.
                break;

            // This case and each later one follow the same down, cancel and move pattern, each on
            // its own button field.
            case R.id.settings2Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings2Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings2Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings2Button.setBackgroundResource(android.R.color.transparent);
                break;

            // Same three-way handling, applied to settings11Button.
            case R.id.settings11Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings11Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings11Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings11Button.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.settings33Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings33Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings33Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings33Button.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.settings3Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings3Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings3Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings3Button.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.settings44Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings44Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings44Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings44Button.setBackgroundResource(android.R.color.transparent);
                break;

            // Same pattern, applied to settings4Button.
            case R.id.settings4Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings4Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings4Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings4Button.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.settings15Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings15Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings15Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings15Button.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.settings16Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings16Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings16Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings16Button.setBackgroundResource(android.R.color.transparent);
                break;

            case R.id.settings17Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings17Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings17Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings17Button.setBackgroundResource(android.R.color.transparent);
                break;

            // Last mapped button; ids below this case get no highlight.
            case R.id.settings18Btn:
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    settings.settings18Button.setBackgroundResource(R.drawable.feature_bar1);
                else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    settings.settings18Button.setBackgroundResource(android.R.color.transparent);
                else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    settings.settings18Button.setBackgroundResource(android.R.color.transparent);
                break;

            // A view with an id not listed above may still use this listener, and nothing is
            // repainted for it.
            default:
                break;

        }
        // Returning false leaves the gesture unconsumed, so the button still gets its later events
        // and fires its OnClickListener.
        return false;
    }

}
