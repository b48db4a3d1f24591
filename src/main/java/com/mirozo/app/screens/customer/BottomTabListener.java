package com.mirozo.app.screens.customer;

import androidx.fragment.app.o;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.cart.MyCartFragment;
import com.mirozo.app.screens.customer.profile.MoreFragment;
import com.mirozo.app.screens.customer.stores.list.StoresFragment;

/**
 * Handles tab taps. Positions follow the add order in setupBottomNavigation: 0 home, 1 store, 2
 * cart, 3 more.
 */
class BottomTabListener implements AHBottomNavigation.b_2 {
    final CustomerToolbarActivity activity;
    final com.aurelhubert.ahbottomnavigation.h_2 cartItem;
    final com.aurelhubert.ahbottomnavigation.h_2 moreItem;
    BottomTabListener(CustomerToolbarActivity activity, com.aurelhubert.ahbottomnavigation.h_2 cartItem,
                             com.aurelhubert.ahbottomnavigation.h_2 moreItem){
        this.activity = activity;
        this.cartItem = cartItem;
        this.moreItem = moreItem;
    }
    @Override
    public boolean a(int position, boolean wasSelected) {
        // Everything is skipped while selectTab is setting the tab.
        if(!activity.programmaticTabChange) {
            o fm = activity.i();
            // Calls fm.e() while entry stays below fm.b(), before the new fragment opens.
            for (int entry = 0; entry < fm.b(); entry++) {
                fm.e();
            }
            // The badge is refreshed from the session cart size on every handled tap.
            if (SessionManager.getInstance().getCartItems() != null) {
                activity.setCartBadge(SessionManager.getInstance().getCartItems().size());
            }
            switch (position) {
                case 0:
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
                    // The cart and more tabs get their default icons back when selected.
                    cartItem.a(R.drawable.ic_shopping_cart);
                    break;
                case 3:
                    activity.moreFragment = new MoreFragment();
                    Functions.OpenFragment(activity, activity.moreFragment, false);
                    activity.currentSection = CustomerToolbarActivity.Section.MORE;
                    moreItem.a(R.drawable.ic_more);
                    break;
            }
        }
        // Returns true on every call, including ignored ones.
        return true;
    }
}
