/*
 * Main screen of store mode: a toolbar with a centred custom title, a fragment container, and a
 * four-item bottom bar. TabSelectedListener turns taps on that bar into fresh fragments. On
 * create, the screen starts background loads of categories, regions and the store profile, and
 * shows the products tab. Push notifications arrive as intent extras in onNewIntent or onResume
 * and go to a lazily built NotificationHandler, which fetches data and calls back into
 * openOrderDetail, openNotificationFragment or openUserProfile. A successful token refresh, or
 * missing credentials, relaunches MainActivity in a new task.
 */
package com.mirozo.app.screens.store;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.firebase.messaging.RemoteMessage;
import com.mirozo.app.R;
import com.mirozo.app.api.notifications.store.NotificationFeedItem;
import com.mirozo.app.auth.TokenRefresher;
import com.mirozo.app.auth.callback.RefreshListener;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.fcm.FcmDataResponse;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.mutual.launch.MainActivity;
import com.mirozo.app.screens.store.addproduct.AddProductFragment;
import com.mirozo.app.screens.store.more.StoreMoreFragment;
import com.mirozo.app.screens.store.comments.CommentsScreen;
import com.mirozo.app.screens.store.customerinfo.CustomerInfoScreen;
import com.mirozo.app.screens.store.orders.OrdersFragment;
import com.mirozo.app.screens.store.orders.detail.OrderDetailFragment;
import com.mirozo.app.screens.store.products.StoreProductsFragment;

/**
 * Implements RefreshListener for token refresh outcomes, and StoreRefreshListener, whose
 * onStoreRefresh redraws the notification badge.
 */
public class StoreToolbarActivity extends AppCompatActivity implements RefreshListener, StoreRefreshListener {

    /* Tab types */
    enum Tab{
        /**
         * Tab kinds kept in currentTab. No case in TabSelectedListener sets NOTIFICATIONS, since
         * the bar has only four items.
         */
        PRODUCTS, NOTIFICATIONS, ADD_PRODUCTS, ORDERS, MORE
    }

    /* Initialize variables */
    Toolbar toolbar;
    FrameLayout frameContainer;
    TextView titleView;
    /**
     * These fragment references are replaced with new instances on every tab selection, so each
     * one points at the latest fragment of its kind.
     */
    StoreProductsFragment productsFragment;
    OrdersFragment ordersFragment;

    AddProductFragment addProductFragment;
    StoreMoreFragment moreFragment;

    /**
     * Listens for local registrationComplete and pushNotification broadcasts. It is registered in
     * onResume and removed in onPause.
     */
    private BroadcastReceiver registrationReceiver;
    /**
     * Created lazily by whichever of onNewIntent and onResume runs first.
     */
    NotificationHandler notificationHandler ;

    /**
     * Starts at PRODUCTS to match the fragment that onCreate opens; TabSelectedListener updates it
     * on each tap.
     */
    Tab currentTab = Tab.PRODUCTS;

    /* Bottom navigation view */
    public AHBottomNavigation bottomNavigation;

    static {
        // Runs once when the class loads, before any onCreate, so AppCompat can use vector
        // drawables from resources while views inflate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views that setContentView
        // inflates.
        setTheme(R.style.StoreTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_toolbar_activity);

        // init views
        toolbar = findViewById(R.id.toolbar);
        frameContainer = findViewById(R.id.frame_container);
        titleView = findViewById(R.id.title);

        // set it as action bar
        setSupportActionBar(toolbar);
        // The built-in title is hidden because setTitle writes into the custom titleView instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // navigate back
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        //load categories
        BackgroundCalls.loadCategories();
        BackgroundCalls.loadRegions();
        // The store's profile, whose unread count onStoreRefresh puts on the badge
        BackgroundCalls.loadStoreInfo(this);

        /**
         * ------------------------------------
         * The bottom navigation bar (under the main screen).
         * ------------------------------------
         */
        bottomNavigation = findViewById(R.id.bottom_navigation);

        AHBottomNavigationItem productItem =
                new AHBottomNavigationItem(getString(R.string.store_home_products), R.drawable.ic_product);
        AHBottomNavigationItem addProductItem =
                new AHBottomNavigationItem(getString(R.string.store_home_add), R.drawable.ic_add2_);
        AHBottomNavigationItem orderItem =
                new AHBottomNavigationItem(getString(R.string.store_home_orders), R.drawable.ic_order);
        AHBottomNavigationItem moreItem =
                new AHBottomNavigationItem(getString(R.string.store_home_more), R.drawable.ic_more);

        // The order of addItem fixes the positions: 0 products, 1 add, 2 orders, 3 more.
        // TabSelectedListener and selectAddProductTab rely on these indexes.
        bottomNavigation.addItem(productItem);
        bottomNavigation.addItem(addProductItem);
        bottomNavigation.addItem(orderItem);
        bottomNavigation.addItem(moreItem);

        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.mirozoPrimaryStatusDark));
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.bottom_bar_icon_color));

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        //custom setup
        bottomNavigation.setColored(false);
        bottomNavigation.setTranslucentNavigationEnabled(true);

        // Show products tab on startup
        openProductsFragment();

        // Set bottom navigation listeners
        bottomNavigation.setOnTabSelectedListener(new TabSelectedListener(this));

        bottomNavigation.setOnNavigationPositionListener(new PositionListener(this));

        // The push receiver is only created here. onResume registers it, so it must exist before
        // the first onResume.
        registrationReceiver = new StoreToolbarPushReceiver(this);
    }

    /**
     * Handles a notification delivered while the activity already exists: the RemoteMessage under
     * notificationContent is parsed and handled at once. Unlike onResume, this path does not
     * remove the extra and does not look for an fcmDataResponse extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (notificationHandler == null) {
            notificationHandler = new NotificationHandler(this);
        }
        if (intent.getExtras() != null) {
            RemoteMessage remoteMessage = intent.getParcelableExtra("notificationContent");
            if (remoteMessage != null) {
                FcmDataResponse fcmDataResponse = Functions.parseRemoteMessage(remoteMessage);
                notificationHandler.handleNotification(fcmDataResponse);
            }
        }
    }
    /**
     * Removing the receiver here means broadcasts are only received while the activity is in the
     * foreground; onResume adds it back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the pushReceiver
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(registrationReceiver);
    }

    /**
     * Registers the push receiver and handles a notification carried by the launching intent. The
     * extra is removed after handling, so a later resume does not open the same screen again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (notificationHandler == null) {
            notificationHandler = new NotificationHandler(this);
        }
        // The same receiver is registered once per action. The single unregister call in onPause
        // drops both registrations.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("pushNotification"));
        if (getIntent().getExtras() != null) {
            RemoteMessage remoteMessage = getIntent().getParcelableExtra("notificationContent");
            if (remoteMessage != null) {
                FcmDataResponse fcmDataResponse = Functions.parseRemoteMessage(remoteMessage);
                notificationHandler.handleNotification(fcmDataResponse);
                getIntent().removeExtra("notificationContent");
            }
            else {
                // With no RemoteMessage, an FcmDataResponse may be carried directly as a
                // serializable extra. If it is absent, the cast yields null and handleNotification
                // ignores it.
                FcmDataResponse fcmDataResponse = (FcmDataResponse) getIntent().getSerializableExtra("fcmDataResponse");
                notificationHandler.handleNotification(fcmDataResponse);
                getIntent().removeExtra("fcmDataResponse");

            }
        }
    }
    /**
     * super runs first. Every fragment in the support fragment manager then gets the same arrays,
     * so each must check the request code itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handed on to the fragments, which asked through this activity.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Redraws the badge from the store profile cached in SessionManager.
     */
    @Override
    public void onStoreRefresh() {
        updateNotificationBadge();
    }

    @Override
    public void onCustomerRefresh() {

    }

    /**
     * Starts MainActivity as the root of a fresh task. CLEAR_TASK together with NEW_TASK finishes
     * every activity in the current task, this one included.
     */
    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);

        // set the new task and clear flags
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Open the customer info screen of a user
     * @param userName the username of the user
     */
    public void openUserProfile(String userName){
        CustomerInfoScreen customerInfoScreen = new CustomerInfoScreen();
        Bundle bundle = new Bundle();
        bundle.putString("usernameBundle", userName);
        customerInfoScreen.setArguments(bundle);

        // Detail screens such as this one, the order detail and the comments are opened with true,
        // while tab roots are opened with false.
        Functions.OpenFragment(this, customerInfoScreen, true);
    }

    /**
     * Open the add product tab
     */
    public void selectAddProductTab(){
        // 1 is the add product item, the second one added in onCreate.
        bottomNavigation.setCurrentItem(1);
    }

    /**
     * Switch the account to customer mode
     */
    public void switchToCustomerMode(){
        // The customer flag is saved before the token refresh starts, so it is already in place
        // when onRefreshSuccess relaunches MainActivity.
        Functions.saveToSharedPreferencesBoolean("isCustomerNow", true);
        TokenRefresher tokenRefresher = new TokenRefresher(this);
        tokenRefresher.refresh(true, false);
    }

    /**
     * Overridden so that every title set on this activity goes into the custom title view, which
     * is centred in the toolbar with no margins.
     */
    @Override
    public void setTitle(CharSequence title) {
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, 0);
        titleView.setLayoutParams(layoutParams);
        titleView.setText(title);

        // the title is shown in the custom title view only
        super.setTitle(null);
    }

    @Override
    public void showLoader() {
        Functions.showProgressDialog(this, false);
    }

    @Override
    public void hideLoader() {
        Functions.hideLoadingDialog();
    }

    /**
     * Show an error dialog with a error message.
     * @param message message of error
     */
    public void showErrorDialog(String message){
        Functions.showDialog(this, message);
    }

    /**
     * Open the products fragment
     */
    public void openProductsFragment(){
        // A new instance replaces the stored reference each time, as TabSelectedListener does for
        // position 0.
        productsFragment = new StoreProductsFragment();
        Functions.OpenFragment(this, productsFragment, false);
    }


    /**
     * Re-launch the app when there is no valid user credentials.
     */
    @Override
    public void onNoCredentials() {
        // Same relaunch as openMainActivity: a fresh task with MainActivity at its root.
        Intent intent = new Intent(this, MainActivity.class);

        // set the new task and clear flags
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Re-launch the app after a successful refresh.
     */
    @Override
    public void onRefreshSuccess() {
        // Relaunches MainActivity in a fresh task, which is what switchToCustomerMode relies on
        // once its refresh succeeds.
        Intent intent = new Intent(this, MainActivity.class);

        // set the new task and clear flags
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRefreshFailed() {
    }

    /**
     * The badge goes on position 1, the add product item in the order set in onCreate. The count
     * is written in decimal, so 12 unread notifications show as "12".
     */
    public void updateNotificationBadge() {
        StoreInfo storeInfo = SessionManager.getInstance().getStoreInfo();
        // A missing store profile leaves the badge as it was; a zero count clears it.
        if (storeInfo != null && storeInfo.getUnread_notifications_count() > 0) {
            String count = String.valueOf(storeInfo.getUnread_notifications_count());
            bottomNavigation.setNotification(count,1);
        } else if (storeInfo != null) {
            bottomNavigation.setNotification("", 1);
        }
    }

    /**
     * The order is passed as a serializable argument under the key order, and the fragment is
     * opened the same way as the other detail screens.
     */
    public void openOrderDetail(StoreOrderedProduct storeOrderedProduct) {

        Fragment fragment = new OrderDetailFragment();
        Bundle arguments = new Bundle();

        arguments.putSerializable("order", storeOrderedProduct);

        fragment.setArguments(arguments);

        Functions.OpenFragment(this, fragment, true);

    }

    /**
     * The feed item from the notification request is passed to the comments screen under
     * feed_item_bundle.
     */
    public void openNotificationFragment(NotificationFeedItem shopFeedItem) {

        Fragment fragment = new CommentsScreen();
        Bundle bundle = new Bundle();
        bundle.putSerializable("feed_item_bundle", shopFeedItem);

        fragment.setArguments(bundle);

        Functions.OpenFragment(this, fragment, true);

    }
}
