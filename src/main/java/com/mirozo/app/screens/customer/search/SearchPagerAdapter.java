/*
 * Backs the search screen's ViewPager with a fixed list of fragments and matching tab titles,
 * filled through addFragment before the adapter is attached. A position indexes both lists, so
 * getItem and getPageTitle agree as long as each fragment is added together with its title.
 * updateAllFragments pushes one bundle into every page through onRestoreState.
 */
package com.mirozo.app.screens.customer.search;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mirozo.app.screens.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept in step with titles: the same index gives a page's fragment and its tab label.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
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

    // Removes the page's fragment through its fragment manager
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public void updateAllFragments(Bundle bundle) {
        for (BaseFragment fragment : fragments) {
            fragment.onRestoreState(bundle);
        }
    }
}
