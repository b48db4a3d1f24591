package com.mirozo.app.screens.customer.search;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.B;
import androidx.fragment.app.E;
import androidx.fragment.app.i;
import androidx.fragment.app.o;

import com.mirozo.app.screens.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds fragments and titles in two parallel lists that addFragment keeps the same length.
 */
public class SearchPagerAdapter extends B {
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SearchPagerAdapter(o fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(BaseFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * position indexes both lists; a position outside them throws IndexOutOfBoundsException.
     */
    @Override
    public i c(int position) {
        return fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return titles.get(position);
    }

    // Removes the page's fragment through its fragment manager
    @Override
    public void a(ViewGroup container, int position, Object object) {
        i fragment = (i) object;
        E transaction = fragment.V().a();
        transaction.c(fragment);
        transaction.a();
    }

    /**
     * Passes the same bundle to every tab, in the order they were added.
     */
    public void updateAllFragments(Bundle bundle) {
        for (BaseFragment fragment : fragments) {
            fragment.onRestoreState(bundle);
        }
    }
}
