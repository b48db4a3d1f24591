/*
 * Handles bottom bar taps in the store activity. It empties the fragment back stack, then builds a
 * new fragment for the tapped position, opens it, and records the tab in currentTab. Each case
 * depends on the item order set in StoreToolbarActivity.onCreate.
 */
package com.mirozo.app.screens.store;

import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.store.addproduct.AddProductFragment;
import com.mirozo.app.screens.store.more.StoreMoreFragment;
import com.mirozo.app.screens.store.orders.OrdersFragment;
import com.mirozo.app.screens.store.products.StoreProductsFragment;

class TabSelectedListener implements AHBottomNavigation.OnTabSelectedListener {

    final StoreToolbarActivity activity;

    TabSelectedListener(StoreToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {

        // popBackStack only queues a pop, so getBackStackEntryCount does not drop during the loop
        // and one pop is queued per entry present. With three entries, three pops are queued
        // before the new tab opens.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        //clear fragments (backstack)
        for(int i = 0; i < fragmentManager.getBackStackEntryCount(); ++i) {
            fragmentManager.popBackStack();
        }

        // Tapping the current tab again rebuilds it too, since wasSelected is not consulted. A
        // position outside 0 to 3 only clears the back stack.
        switch (position) {

            case 0: {
                activity.productsFragment = new StoreProductsFragment();
                Functions.OpenFragment(activity, activity.productsFragment, false);
                activity.currentTab = StoreToolbarActivity.Tab.PRODUCTS;
                break;
            }

            case 1: {
                activity.addProductFragment = new AddProductFragment();
                Functions.OpenFragment(activity, activity.addProductFragment, false);
                activity.currentTab = StoreToolbarActivity.Tab.ADD_PRODUCTS;
                break;
            }

            case 2: {
                activity.ordersFragment = new OrdersFragment();
                Functions.OpenFragment(activity, activity.ordersFragment, false);
                activity.currentTab = StoreToolbarActivity.Tab.ORDERS;
                break;
            }


            case 3: {
                activity.moreFragment
                        = new StoreMoreFragment();
                Functions.OpenFragment(activity, activity.moreFragment, false);
                activity.currentTab = StoreToolbarActivity.Tab.MORE;
                break;
            }
        }

        // Returning true lets the bar mark the tapped item as selected.
        return true;
    }
}
