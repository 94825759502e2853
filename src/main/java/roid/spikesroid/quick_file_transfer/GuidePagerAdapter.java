package roid.spikesroid.quick_file_transfer;

import android.support.v4.a.g;
import android.support.v4.a.p;
import android.support.v4.a.x;

public class GuidePagerAdapter extends x {

	public GuidePagerAdapter(p fm) {
		super(fm);
	}

	@Override
	public int b() {
		return 9;
	}

	@Override
	public g a(int position) {
		return GuideImageFragment.newInstance(position);
	}

}
