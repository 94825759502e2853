/*
 * Caches the child views of one file grid cell so that rebinding a reused cell only updates them,
 * together with the file's position and the owning activity.
 */
package roid.spikesroid.quick_file_transfer;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for hold objects in view
 */
class GridItemHolder
{
	// Holder position
	int position;		

	// Image view thumbnail holder
	ImageView thumbImage;
		
	// Holder for play icon
	ImageView playIcon;
		
	// Text view file name holder
	TextView fileName;
	
	// Text view file detail holder
	TextView fileDetails;
		
	// Check box object
	CheckBox checkBox;
	
	/**
	 * Created once per inflated grid item and kept as its tag; position is refreshed on every
	 * bind.
	 */
	final MainActivity activity;
	
	GridItemHolder (MainActivity activity)
	{
		this.activity = activity;
	}
}
