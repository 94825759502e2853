/*
 * Supplies the guide pager with nine pages, positions 0 to 8, each a GuideImageFragment created
 * for its own position.
 */
package roid.spikesroid.quick_file_transfer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuidePagerAdapter extends FragmentPagerAdapter {

	public GuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 9;
	}

	@Override
	public Fragment getItem(int position) {
		return GuideImageFragment.newInstance(position);
	}

}
