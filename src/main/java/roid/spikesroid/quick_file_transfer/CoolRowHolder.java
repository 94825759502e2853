/*
 * Holds the title TextView that CoolListAdapter stores in each row's tag.
 */
package roid.spikesroid.quick_file_transfer;

import android.widget.TextView;

class CoolRowHolder
{
	TextView titleView = null;
}
