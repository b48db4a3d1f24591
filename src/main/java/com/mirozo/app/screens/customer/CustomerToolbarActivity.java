/*
 * Hosts the customer screens: a toolbar, a fragment container and a four-tab bottom bar. onCreate
 * builds the bar, opens the first fragment and creates FcmHandler, whose constructor starts a
 * token refresh. That refresh reports back through this class's RefreshListener methods. Push data
 * arrives as an Intent extra, read in onResume and onNewIntent, or as a local broadcast received
 * while the activity is between onResume and onPause. Helper classes in the package read and write
 * its package-private fields, such as currentSection, the fragment fields and
 * programmaticTabChange.
 */
package com.mirozo.app.screens.customer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;
import com.mirozo.app.R;
import com.mirozo.app.api.shopfeeds.FeedItems;
import com.mirozo.app.auth.TokenRefresher;
import com.mirozo.app.auth.callback.RefreshListener;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.fcm.FcmDataResponse;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.cart.MyCartFragment;
import com.mirozo.app.screens.customer.categoryproducts.CategoryProductsFragment;
import com.mirozo.app.screens.customer.profile.MoreFragment;
import com.mirozo.app.screens.customer.profile.orders.details.OrderDetailsFragment;
import com.mirozo.app.screens.customer.shopfeed.ShopFeedFragment;
import com.mirozo.app.screens.customer.feedcomments.CommentsDialogFragment;
import com.mirozo.app.screens.customer.stores.list.StoresFragment;
import com.mirozo.app.screens.mutual.launch.MainActivity;

import java.util.List;

public class CustomerToolbarActivity extends AppCompatActivity
        implements RefreshListener, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, CustomerScreen {
    static {
        // Runs once when the class loads, before any instance inflates views, so AppCompat can
        // load the vector icons used by the bottom bar from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SearchView searchView = null;

    AppBarLayout appBar;
    Toolbar toolbar;
    FrameLayout frameContainer;
    TextView titleView;
    public LinearLayout bottomBarLayout;
    AHBottomNavigation bottomNavigation;

    /**
     * Each field holds the most recent instance created for its screen; tab taps and the open
     * methods replace it with a new fragment every time.
     */
    CategoryProductsFragment homeFragment;
    ShopFeedFragment shopFeedFragment;
    StoresFragment storeFragment;
    MyCartFragment cartFragment;
    MoreFragment moreFragment;

    /**
     * Created in onCreate; onResume and onNewIntent use it, so it must exist before any push extra
     * is handled.
     */
    FcmHandler notificationHandler;
    private BroadcastReceiver pushReceiver;
    /**
     * onBackPressed treats HOME and SHOP_FEED as root sections where the default back handling
     * applies.
     */
    enum Section{
        HOME,
        SHOP_FEED,
        STORE,
        WISH_LIST,
        MY_CART,
        MORE
    };
    /**
     * Stays SHOP_FEED only until onCreate calls openInitialFragment, which sets it from the
     * sign-in state.
     */
    Section currentSection = Section.SHOP_FEED;

    /**
     * Set by selectTab and read by BottomTabListener to tell code-driven tab changes from user
     * taps.
     */
    boolean programmaticTabChange = false;

    /**
     * Rebuilds the bar from scratch, which makes it safe to call again after a failed refresh or
     * through refreshBottomNavigation. The home title depends on the sign-in state at the time of
     * the call.
     */
    private void setupBottomNavigation(){
        String homeTitle;
        if(Functions.isCustomerSignedIn()) {
            homeTitle = getString(R.string.home_shop_feed_title);
        } else {
            homeTitle = getString(R.string.home_title);
        }
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem homeItem = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(
                homeTitle, R.drawable.ic_home);
        com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem storeItem = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(getString(R.string.home_store_title), R.drawable.ic_shop_buttom);
        final com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem cartItem = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(getString(R.string.home_my_cart_title), R.drawable.ic_shopping_cart);
        final com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem moreItem = new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(getString(R.string.home_more_title), R.drawable.ic_more);
        // Without this, each repeat call would append four more tabs and shift the positions the
        // listener and badge rely on.
        bottomNavigation.removeAllItems();
        bottomNavigation.addItem(homeItem);
        bottomNavigation.addItem(storeItem);
        // The cart item is added third, at index 2, which is the index setCartBadge passes to
        // setNotification.
        bottomNavigation.addItem(cartItem);
        bottomNavigation.addItem(moreItem);
        bottomNavigation.setAccentColor(androidx.core.content.ContextCompat.getColor(CustomerToolbarActivity.this, R.color.bluedark));
        bottomNavigation.setInactiveColor(androidx.core.content.ContextCompat.getColor(this, R.color.bottom_bar_icon_color));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setColored(false);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        // Each call installs new listener instances that replace the ones set by the previous
        // call.
        bottomNavigation.setOnTabSelectedListener(new BottomTabListener(this, cartItem, moreItem));
        bottomNavigation.setOnNavigationPositionListener(new PositionListener(this));
        // Made once and kept through later calls, so onPause unregisters the same instance that
        // onResume registered.
        if (pushReceiver == null) {
            pushReceiver = new RegistrationReceiver(this);
        }
    }

    /**
     * A signed-in customer gets a new ShopFeedFragment, stored in shopFeedFragment, with section
     * SHOP_FEED. Otherwise a CategoryProductsFragment opens with section HOME. It passes false to
     * OpenFragment, like the tab handlers, while openCartFragment, openStoreFragment and
     * openOrderDetail pass true.
     */
    final void openInitialFragment(){
        BaseFragment fragment;
        if(Functions.isCustomerSignedIn()){
            fragment = shopFeedFragment = new ShopFeedFragment();
            currentSection = Section.SHOP_FEED;
        } else {
            homeFragment = new CategoryProductsFragment();
            fragment = new CategoryProductsFragment();
            currentSection = Section.HOME;
        }
        Functions.OpenFragment(CustomerToolbarActivity.this, fragment, false);
    }

    /**
     * Relies on the bar calling BottomTabListener inside setCurrentItem. The flag is true only
     * during that call, so the listener skips navigation and only the highlighted tab changes.
     */
    public void selectTab(int tabPosition){
        programmaticTabChange = true;
        bottomNavigation.setCurrentItem(tabPosition);
        programmaticTabChange = false;
    }

    /**
     * User data is deleted before the bar is rebuilt and the first fragment reopens, so the home
     * title and the choice of first fragment are both read after the delete.
     */
    @Override
    public void onRefreshFailed() {
        Functions.deleteUserData();
        setupBottomNavigation();
        openInitialFragment();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the current task, this activity included, and
     * starts MainActivity as the only activity.
     */
    @Override
    public void onRefreshSuccess() {
        Intent go = new Intent(CustomerToolbarActivity.this, MainActivity.class);
        go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(go);
    }

    /**
     * Left empty: having no credentials changes nothing on this screen.
     */
    @Override
    public void onNoCredentials() {
    }

    @Override
    public void hideLoader() {
        Functions.hideLoadingDialog();
    }

    /**
     * Forwards the result to every non-null entry of getFragments(). A null list does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for(Fragment fragment: fragmentList){
                if(fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Outside the feed and home sections, back with an empty back stack returns to the initial
     * fragment instead of the default handling.
     */
    @Override
    public void onBackPressed() {
        if(currentSection != Section.SHOP_FEED && currentSection != Section.HOME) {
            // For example, in STORE with no back-stack entries, back reopens the feed or home
            // fragment instead of leaving the activity. With entries, it pops one as usual.
            if(getSupportFragmentManager().getBackStackEntryCount() == 0){
                openInitialFragment();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain every id looked up below; if one is missing, the later calls on
        // that view fail.
        setContentView(R.layout.user_toolbar_activity);
        appBar = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar carries the screens' option menus (the profile's edit and save).
        setSupportActionBar(toolbar);
        frameContainer = findViewById(R.id.frame_container);
        titleView = findViewById(R.id.title);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        setupBottomNavigation();
        bottomNavigation.setCurrentItem(0);
        openInitialFragment();
        // Created after the first fragment opens. Its ScreenPresenter constructor starts the token
        // refresh with this activity as the listener.
        notificationHandler = new FcmHandler(this);

        BackgroundCalls.loadCategories();
        BackgroundCalls.loadRegions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getExtras() != null) {
            com.google.firebase.messaging.RemoteMessage message = intent.getParcelableExtra("notificationContent");
            if (message != null){
                FcmDataResponse fcmData = Functions.parseRemoteMessage(message);
                notificationHandler.handleFcmMessage(fcmData);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(fragments!=null && fragments.size()>0){
            for(Fragment fragment: fragments){
                if(fragment != null)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));
        if (getIntent().getExtras() != null) {
            com.google.firebase.messaging.RemoteMessage message = getIntent().getParcelableExtra("notificationContent");
            if (message != null){
                FcmDataResponse fcmData = Functions.parseRemoteMessage(message);
                notificationHandler.handleFcmMessage(fcmData);
                getIntent().removeExtra("notificationContent");
            }else{
                FcmDataResponse fcmData = (FcmDataResponse) getIntent().getSerializableExtra("fcmDataResponse");
                if(fcmData != null) {
                    notificationHandler.handleFcmMessage(fcmData);
                    getIntent().removeExtra("fcmDataResponse");
                }
            }
        }
    }

    public void hideBottomBarLayout() {
        if(bottomBarLayout != null) {
            bottomBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The new RelativeLayout params replace the container's params from the layout file, dropping
     * any positioning rules. This assumes the container's parent is a RelativeLayout.
     */
    public void enterFullScreen() {
        toolbar.setVisibility(View.GONE);
        appBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, 0, 0);
        frameContainer.setLayoutParams(lp);
        hideBottomBarLayout();
    }

    /**
     * Unlike the cart tab, this passes true to OpenFragment and does not change currentSection or
     * the cart icon.
     */
    public void openCartFragment() {
        cartFragment = new MyCartFragment();
        Functions.OpenFragment(CustomerToolbarActivity.this, cartFragment, true);
    }

    @Override
    public void showLoader() {
        Functions.showProgressDialog(this, false);
    }

    /**
     * Stores isCustomerNow as false before starting a new refresh. That refresher reports to this
     * activity as its RefreshListener.
     */
    public void switchToSellerMode() {
        Functions.saveToSharedPreferencesBoolean("isCustomerNow", false);
        new TokenRefresher(this).refresh(true, false);
    }

    /**
     * Setting STORE means that back with an empty back stack reopens the first fragment instead of
     * leaving the activity.
     */
    public void openStoreFragment(){
        storeFragment = new StoresFragment();
        Functions.OpenFragment(CustomerToolbarActivity.this, storeFragment, true);
        currentSection = Section.STORE;
    }

    public void refreshBottomNavigation(){
        setupBottomNavigation();
    }

    /**
     * Calls AppCompatActivity.onCreate directly, so none of the views, the bar or the notification
     * handler from this class's onCreate are set up.
     */
    protected void initLayout(Bundle bundle, int contentViewId){
        super.onCreate(bundle);
        setContentView(contentViewId);
    }

    public void showMessageDialog(String message){
        Functions.showDialog(this, message);
    }

    /**
     * Puts the count on tab index 2, the cart, only when the session cart list is non-null. For
     * example, 2 shows a badge of 2.
     */
    public void setCartBadge(int cartCount){
        if (SessionManager.getInstance().getCartItems()!= null) {
            bottomNavigation.setNotification(cartCount, 2);
        }
    }

    @Override
    public void setTitle(CharSequence nextTitle) {}

    /**
     * The order travels under the key ORDER_BUNDLE, which OrderDetailsFragment must read back with
     * the same key.
     */
    public void openOrderDetail(Order order) {
        Fragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_BUNDLE", order);
        fragment.setArguments(bundle);
        Functions.OpenFragment(this, fragment, true);
    }

    /**
     * The feed id goes under feed_id_comment and the whole item under FEED_BUNDLE. The dialog is
     * shown with the tag comments_dialog.
     */
    public void openComments(FeedItems feedItem){
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();

        CommentsDialogFragment fragment = new CommentsDialogFragment();
        if(!fragment.isAdded() && !fragment.isVisible()) {
            Bundle bundle = new Bundle();
            bundle.putLong("feed_id_comment", feedItem.getId());
            bundle.putSerializable("FEED_BUNDLE", feedItem);
            fragment.setArguments(bundle);
            fragment.show(fragmentManager, "comments_dialog");
        }
    }
}
