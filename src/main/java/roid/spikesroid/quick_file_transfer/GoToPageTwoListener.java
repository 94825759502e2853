/*
 * Click handler that moves the guide pager to index 2; indexes count from 0, so this is the third
 * page.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class GoToPageTwoListener implements View.OnClickListener
{
	final ShowGuidePage page;
	
	GoToPageTwoListener (ShowGuidePage page)
	{
		this.page = page;
	}

	@Override
	public void onClick(View arg0) 
	{
		page.pager.setCurrentItem(2);
	}
}
