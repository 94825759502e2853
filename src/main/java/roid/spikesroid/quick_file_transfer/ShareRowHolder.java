/*
 * Per-row cache of the title TextView, stored as the row's tag by ShareListAdapter.
 */
package roid.spikesroid.quick_file_transfer;

import android.widget.TextView;

class ShareRowHolder {

	TextView titleView;

}
