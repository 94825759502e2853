/*
 * Click handler that moves the guide pager to index 1; indexes count from 0, so this is the second
 * page.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class GoToPageOneListener implements View.OnClickListener
{
	final ShowGuidePage page;
	
	GoToPageOneListener (ShowGuidePage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View arg0) 
	{
		page.pager.setCurrentItem(1);
	}
}
