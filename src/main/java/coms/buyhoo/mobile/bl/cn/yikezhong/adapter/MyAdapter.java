/*
 * Feeds a ViewPager from two parallel lists held by reference. getCount follows fragments, so
 * titles needs at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pager adapter: page i shows fragments.get(i) under the tab title titles.get(i).
 */
public class MyAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public MyAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in the list, not a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
