/*
 * Click handler that moves the guide pager to index 8, the highest page PageChangeListener
 * handles.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class GoToLastPageListener implements View.OnClickListener
{
	final ShowGuidePage page;
	
	GoToLastPageListener (ShowGuidePage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View arg0) 
	{
		page.pager.setCurrentItem(8);
	}
}
