/*
 * Stand-in for the shrunk name of the support library's FragmentPagerAdapter: hands on to
 * android.support.v4.app.FragmentPagerAdapter of support 28.
 */
package android.support.v4.a;

import android.support.v4.app.FragmentPagerAdapter;

public abstract class r extends FragmentPagerAdapter {
    public r(n fragmentManager) {
        super(fragmentManager.manager);
    }

    @Override
    public i getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }

    public abstract i a(int position);

    public abstract int b();

    public abstract CharSequence c(int position);
}
