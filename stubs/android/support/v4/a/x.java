// Stand-in name for the support library's FragmentPagerAdapter: hands on to support-v4 r7's FragmentPagerAdapter.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class x extends FragmentPagerAdapter {
    public x(p fm) {
        super(fm.manager);
    }

    /** The page count. */
    public abstract int b();

    /** The page at a position. */
    public abstract g a(int position);

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
