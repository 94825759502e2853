/*
 * Click handler that jumps the guide pager straight to page 7 when tapped.
 */
package roid.spikesroid.quick_file_transfer;

import android.view.View;

class GuideTab7Listener implements View.OnClickListener {
	final ShowGuidePage guidePage;

	GuideTab7Listener(ShowGuidePage guidePage) {
		super();
		this.guidePage = guidePage;
	}

	public void onClick(View view) {
		guidePage.pager.setCurrentItem(7);
	}
}
