package roid.spikesroid.quick_file_transfer;

import android.view.View;
import android.widget.CheckBox;

/**
 * Flips selectedFlags at the box id, which getView sets to the row position. It also sets the box
 * itself so the box and the flag always agree.
 */
class CheckBoxClickListener implements View.OnClickListener
{
	final FileGridAdapter adapter;
		
	CheckBoxClickListener (FileGridAdapter adapter)
	{
		this.adapter = adapter;
	}

	// Method to manage check box click
	@Override
	public void onClick(View v) 
	{
		// Get reference of the click check box
		final CheckBox cb = (CheckBox) v;
		
		// Get the id of the check box
		final int id = cb.getId();
		
		// Set the status according to check box 
		if (adapter.activity.selectedFlags[id]) 
		{
			cb.setChecked (false);
			adapter.activity.selectedFlags[id] = false;
		} 
		else 
		{
			cb.setChecked (true);
			adapter.activity.selectedFlags[id] = true;
		}
	}
}
