/*
 * Opens a new WishListFragment on each tap through Functions.OpenFragment, passing false as the
 * third argument; no sign-in check is made before opening it.
 */
package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.wishlist.WishListFragment;

class OpenMoreClickListener implements View.OnClickListener {

    final MoreFragment fragment;

    OpenMoreClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WishListFragment wishListFragment = new WishListFragment();

        Functions.OpenFragment(fragment.getActivity(), wishListFragment, false);
    }
}
