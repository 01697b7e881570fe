/*
 * Supplies a two-page pager: page 0 is a new SingleFragment titled "Single Digit" and page 1 is a
 * new DoubleFragment titled "Double Digit".
 */
package com.sylatra.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sylatra.Fragments.DoubleFragment;
import com.sylatra.Fragments.SingleFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new SingleFragment();
        } else if (position == 1) {
            return new DoubleFragment();
        }
        // Reached only for positions outside 0 to 1; with a count of 2 the pager does not ask for
        // them.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the two positions handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Single Digit";
        } else if (position == 1) {
            return "Double Digit";
        }
        return null;
    }
}
