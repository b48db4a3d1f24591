/*
 * Handles user taps on the customer bottom bar. It clears the fragment back stack, updates the
 * cart badge, opens a new fragment for the chosen position and records the section on the
 * activity. When selectTab drives the change, programmaticTabChange is set and none of this runs.
 * The cart and more items are kept so their icons can be reset when those tabs open.
 */
package com.mirozo.app.screens.customer;

import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.cart.MyCartFragment;
import com.mirozo.app.screens.customer.profile.MoreFragment;
import com.mirozo.app.screens.customer.stores.list.StoresFragment;

/**
 * Reads and writes the activity's package-private fields directly, so it must stay in the
 * activity's package.
 */
class BottomTabListener implements AHBottomNavigation.OnTabSelectedListener {
    final CustomerToolbarActivity activity;
    final com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem cartItem;
    final com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem moreItem;
    BottomTabListener(CustomerToolbarActivity activity, com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem cartItem,
                             com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem moreItem){
        this.activity = activity;
        this.cartItem = cartItem;
        this.moreItem = moreItem;
    }
    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // selectTab sets this flag only for the length of its setCurrentItem call, so a
        // programmatic change moves the highlight without opening a fragment or clearing the
        // stack.
        if(!activity.programmaticTabChange) {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Calls popBackStack() once per back-stack entry, before the new fragment opens.
            for (int entry = 0; entry < fm.getBackStackEntryCount(); entry++) {
                fm.popBackStack();
            }
            // The badge shows the size of the session's cart list, read again on every tap. For
            // example, 3 items put 3 on the cart tab. A null list leaves the badge as it was.
            if (SessionManager.getInstance().getCartItems() != null) {
                activity.setCartBadge(SessionManager.getInstance().getCartItems().size());
            }
            // Positions match the order in which setupBottomNavigation adds items: 0 home, 1
            // store, 2 cart, 3 more. Any other position opens nothing.
            switch (position) {
                case 0:
                    // openInitialFragment sets currentSection itself, so this case does not set
                    // it.
                    activity.openInitialFragment();
                    break;
                case 1:
                    activity.storeFragment = new StoresFragment();
                    Functions.OpenFragment(activity, activity.storeFragment, false);
                    activity.currentSection = CustomerToolbarActivity.Section.STORE;
                    break;
                case 2:
                    activity.currentSection = CustomerToolbarActivity.Section.MY_CART;
                    activity.cartFragment = new MyCartFragment();
                    Functions.OpenFragment(activity, activity.cartFragment, false);
                    cartItem.setDrawable(R.drawable.ic_shopping_cart);
                    break;
                case 3:
                    activity.moreFragment = new MoreFragment();
                    Functions.OpenFragment(activity, activity.moreFragment, false);
                    activity.currentSection = CustomerToolbarActivity.Section.MORE;
                    moreItem.setDrawable(R.drawable.ic_more);
                    break;
            }
        }
        return true;
    }
}
