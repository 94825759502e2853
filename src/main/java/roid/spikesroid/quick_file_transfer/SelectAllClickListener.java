/*
 * Toggles select-all on MainActivity's file adapter and swaps the button icon to match.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final MainActivity activity;

    SelectAllClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.vibrator.vibrate(80);
        // When selectAllOff is true, not everything is selected yet. In that case it checks every
        // item, shows selectall_on and flips the flag to false; the next click reverses this.
        this.activity.fileAdapter.setAllChecked(this.activity.selectAllOff);
        if (this.activity.selectAllOff) {
            this.activity.selectAllButton.setImageResource(R.drawable.selectall_on);
            this.activity.selectAllOff = false;
            return;
        }
        this.activity.selectAllButton.setImageResource(R.drawable.selectall_off);
        this.activity.selectAllOff = true;
    }
}
