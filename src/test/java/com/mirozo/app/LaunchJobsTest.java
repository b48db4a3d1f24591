/*
 * Drives the app under Robolectric through launch, token refresh, push registration and delivery,
 * the live shop feed and Facebook sign-in. Accounts, orders and products are made directly on the
 * server through form requests, the way another device would send them, so the app only meets them
 * as server data. Each test starts from an emptied session singleton and no Facebook token, then
 * goes through AppRun to launch activities, let the main looper run and read screen text.
 * Usernames, tokens and product names carry System.nanoTime, so runs that share one server never
 * clash. The helpers at the bottom unwrap server replies and fail the test on any reply whose
 * status is "error".
 */
package com.mirozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.fcm.MyFirebaseInstanceIDService;
import com.mirozo.app.fcm.MyFirebaseMessagingService;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.categoryproducts.CategoryProductsFragment;
import com.mirozo.app.screens.customer.login.SignInFragment;
import com.mirozo.app.screens.customer.profile.orders.details.OrderDetailsFragment;
import com.mirozo.app.screens.customer.shopfeed.ShopFeedFragment;
import com.mirozo.app.screens.store.StoreToolbarActivity;
import com.mirozo.app.screens.store.comments.CommentsScreen;
import com.mirozo.app.screens.store.customerinfo.CustomerInfoScreen;
import com.mirozo.app.screens.store.orders.detail.OrderDetailFragment;
import com.mirozo.server.ShopServer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Launch and background work, and signing in with Facebook. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * Password for every customer newCustomer signs up; staySignedIn later changes it on the
     * server to force a refused refresh.
     */
    private static final String PASSWORD = "secret123";

    /** Each test starts signed out: the session store is made again on this test's own database. */
    @Before
    public void freshSession() throws Exception {
        // Reflection is needed because the singleton field is private; setting it to null drops
        // the object an earlier test left in it.
        java.lang.reflect.Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Clearing the Facebook token keeps a login from a previous test from reaching this test's
        // launch.
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void openTheAppLandsOnTheHomeOfTheActiveRole() throws Exception {
        // An empty intent is a plain launcher start; with nobody signed in, the guest home opens
        // on the category products screen.
        CustomerToolbarActivity guestHome = (CustomerToolbarActivity) AppRun.launch(new Intent());
        assertTrue(AppRun.currentScreen(guestHome) instanceof CategoryProductsFragment);

        // The last argument is true for customers; the store sign-ins elsewhere in these tests
        // pass false.
        AppRun.signIn(guestHome, "maya", PASSWORD, true);
        // A tapped tray notification hands its data to the launcher as string extras.
        Intent tapped = new Intent().putExtra("action_code", "4").putExtra("shop_feed_item_id", "1");
        // Once a customer is signed in, the launcher receives the extras a tapped notification
        // would give it, and the feed opens with the comments dialog of feed item 1 on top.
        CustomerToolbarActivity home = (CustomerToolbarActivity) AppRun.launch(tapped);
        assertTrue(AppRun.currentScreen(home) instanceof ShopFeedFragment);
        assertTrue(dialogText(home, "comments_dialog").contains("Red canvas sneakers"));
    }

    @Test
    public void staySignedIn() throws Exception {
        String user = newCustomer();
        AppRun.signIn((FragmentActivity) AppRun.launch(new Intent()), user, PASSWORD, true);
        // The token stored at sign-in, kept to tell when a later launch has renewed it.
        String first = customerToken();

        // A second launch of a signed-in app refreshes the access token; the wait passes only once
        // the stored token differs from the first.
        AppRun.launch(new Intent());
        assertTrue(AppRun.idleUntil(() -> !first.equals(customerToken()), 10000));
        String renewed = customerToken();
        // api fails on an error reply, so this GET proves the server accepts the renewed token.
        api("GET", "orders", renewed);

        // The password changed on another device: the refresh gets a 401. The home screen's
        // refresh is a silent one, so its listener is not told and the session stays.
        api("POST", "account/change-password", renewed, "old_password", PASSWORD, "new_password", "other123");
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // The condition never holds, so the call spends the whole 1.5 s, long enough for the
        // refresh started by this launch to come back refused.
        AppRun.idleUntil(() -> false, 1500);
        assertEquals(renewed, customerToken());
        assertTrue(AppRun.currentScreen(home) instanceof ShopFeedFragment);
    }

    @Test
    public void registerTheDeviceForPush() throws Exception {
        // A token unique to this run lets the server lookup tell this registration apart from any
        // left by earlier runs.
        String fcmToken = "fcm" + System.nanoTime();
        // The token reaches the service before anyone signs in; the sign-in that follows is what
        // must send it to the server with the user.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().refreshToken(fcmToken);
        String user = newCustomer();
        CustomerToolbarActivity home = (CustomerToolbarActivity) AppRun.launch(new Intent());
        AppRun.signIn(home, user, PASSWORD, true);
        ShopServer server = AppRun.server();
        // fcmTokenUser reports the user the server holds the token under; the wait passes once
        // that is the new customer.
        assertTrue(AppRun.idleUntil(() -> user.equals(server.fcmTokenUser(fcmToken)), 10000));

        // Logging out unregisters the device.
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // Idling after the tab switch lets the tab's fragment attach, so its logout button can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        // The logout click opens a confirmation dialog; its positive button is pressed next.
        home.findViewById(R.id.logout_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both effects are awaited together: the server drops the token and the local session
        // forgets the customer.
        assertTrue(AppRun.idleUntil(() -> server.fcmTokenUser(fcmToken) == null
                && SessionManager.getInstance().getCustomerCredentials() == null, 10000));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheRoleScreen() throws Exception {
        // The app is launched first, so the messages below arrive while it is running.
        AppRun.launch(new Intent());
        // A data-only message shows nothing.
        service().onMessageReceived(new RemoteMessage(Map.of("action_code", "4", "shop_feed_item_id", "2"), null, null));
        // With a null title and body the message carries data only, and no notification may
        // appear.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // Two messages arrive before the tap: the notification shows the last one and opens it.
        push(Map.of("action_code", "6", "shop_feed_item_id", "2"), "New comment", "on the leather backpack");
        // push returns the newest notification, so this is the one posted for the second message.
        Notification shown = push(Map.of("action_code", "4", "shop_feed_item_id", "1", "username", "maya k."), "New like", "maya likes red canvas sneakers");
        assertEquals("New like", shadowOf(shown).getContentTitle());
        assertEquals("maya likes red canvas sneakers", shadowOf(shown).getContentText());
        // tap fires the notification's pending intent and waits for the activity it starts.
        FragmentActivity opened = tap(shown);
        assertTrue(opened instanceof CustomerToolbarActivity);
        assertTrue(dialogText(opened, "comments_dialog").contains("Red canvas sneakers"));
    }

    @Test
    public void theCustomerOpensWhatANotificationPointsTo() throws Exception {
        String user = newCustomer();
        // false skips the payment step in newOrder; the unsubmitted order is still opened for its
        // customer.
        long order = newOrder(user, false);
        AppRun.signIn((FragmentActivity) AppRun.launch(new Intent()), user, PASSWORD, true);

        // The order id travels as a string, as every value in a push data map does.
        FragmentActivity opened = tap(push(Map.of("action_code", "2", "order_id", String.valueOf(order)), "Order", "your order changed"));
        // The detail fragment is swapped into the frame container after the launch, so its type
        // and then its loaded text are each polled.
        assertTrue(AppRun.idleUntil(() -> screen(opened) instanceof OrderDetailsFragment, 10000));
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(opened).contains("Order #" + order), 10000));
    }

    @Test
    public void theStoreOwnerOpensWhatANotificationPointsTo() throws Exception {
        String customer = newCustomer();
        long order = newOrder(customer, true);
        CustomerToolbarActivity guestHome = (CustomerToolbarActivity) AppRun.launch(new Intent());
        // false signs in the seeded store account rather than a customer.
        AppRun.signIn(guestHome, "urbansteps", "store123", false);
        // The first activity started after sign-in is passed over; the second must be the store
        // screen.
        AppRun.next(10000);
        assertTrue(AppRun.next(10000) instanceof StoreToolbarActivity);

        // With a store signed in, the new-order tap leads to the store's order detail, which shows
        // the customer's username with an @.
        FragmentActivity opened = tap(push(Map.of("action_code", "1", "order_id", String.valueOf(order)), "New order", customer + " ordered"));
        assertTrue(opened instanceof StoreToolbarActivity);
        assertTrue(AppRun.idleUntil(() -> screen(opened) instanceof OrderDetailFragment, 10000));
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(opened).contains("@" + customer), 10000));

        // Each further push is tapped and followed to the activity it starts, with its screen and
        // text polled in turn.
        FragmentActivity comments = tap(push(Map.of("action_code", "6", "shop_feed_item_id", "1"), "New comment", "a comment"));
        assertTrue(AppRun.idleUntil(() -> screen(comments) instanceof CommentsScreen, 10000));
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(comments).contains("Red canvas sneakers"), 10000));

        FragmentActivity profile = tap(push(Map.of("action_code", "5", "username", customer), "New follower", customer + " follows you"));
        assertTrue(AppRun.idleUntil(() -> screen(profile) instanceof CustomerInfoScreen, 10000));
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(profile).contains("@" + customer), 10000));
    }

    @Test
    public void newFeedItemsArriveLive() throws Exception {
        String followed = newStore();
        String other = newStore();
        String customer = newCustomer();
        // The follow request takes the store's numeric id, read here from its public record.
        long storeId = api("GET", "store/" + followed, null).getAsJsonObject("data").get("id").getAsLong();
        api("POST", "u/" + customer + "/follow", token(customer), "store_id", String.valueOf(storeId));
        // A product added before sign-in gives the feed a first row, which the tap further down
        // needs at position 0.
        addProduct(followed);
        AppRun.signIn((FragmentActivity) AppRun.launch(new Intent()), customer, PASSWORD, true);
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        assertTrue(AppRun.currentScreen(home) instanceof ShopFeedFragment);
        // The full second of idling lets the feed settle before the new products are added, so
        // both reach it as live updates.
        AppRun.idleUntil(() -> false, 1000);

        // Stores add products on their devices; only the followed store's reaches this feed.
        String unseen = addProduct(other);
        // The unfollowed store's product was added just before this one, so had it been delivered
        // it would already be on screen by the time this one shows.
        String seen = addProduct(followed);
        // Product names are all lowercase ("sock" plus digits) while the feed may change their
        // case, so the screen text is lowercased before searching.
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(home).toLowerCase().contains(seen), 10000));
        assertFalse(AppRun.screenText(home).toLowerCase().contains(unseen));

        // A product opened from the feed and closed again leaves one live feed: the next item shows once.
        ((RecyclerView) home.findViewById(R.id.feeds_list)).getChildAt(0).findViewById(R.id.product_container).performClick();
        // Any screen other than the feed means the product opened.
        assertTrue(AppRun.idleUntil(() -> !(AppRun.currentScreen(home) instanceof ShopFeedFragment), 5000));
        home.onBackPressed();
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof ShopFeedFragment, 5000));
        // A pause before the next product lets the returned feed finish setting up.
        AppRun.idleUntil(() -> false, 1000);
        String next = addProduct(followed);
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(home).toLowerCase().contains(next), 10000));
        // Another second gives a second delivery of the same item time to land before the
        // occurrences are counted.
        AppRun.idleUntil(() -> false, 1000);
        String feed = AppRun.screenText(home).toLowerCase();
        // indexOf equals lastIndexOf only when the name occurs once; the whole feed text serves as
        // the failure message.
        assertEquals(feed, feed.indexOf(next), feed.lastIndexOf(next));
    }

    @Test
    public void signInWithFacebook() throws Exception {
        String user = newCustomer();
        String facebookToken = "fb" + System.nanoTime();
        // The new customer's account is connected to this token first, so a login with it resolves
        // to that customer.
        api("POST", "account/facebook/connect", token(user), "fb_access_token", facebookToken);
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        AppRun.currentScreen(home).showSignInDialog();
        // Idling runs the fragment transaction, so find can see the sign-in dialog.
        shadowOf(Looper.getMainLooper()).idle();
        SignInFragment dialog = (SignInFragment) find(home, SignInFragment.class);
        dialog.getView().findViewById(R.id.facebook_login).performClick();
        // completeLogin hands the login started by the click the token connected above.
        LoginButton.completeLogin(facebookToken, null);

        SessionManager session = SessionManager.getInstance();
        // The wait is on the customer info, which the session holds only once sign-in has fully
        // finished.
        assertTrue(AppRun.idleUntil(() -> session.getCustomerInfo() != null, 10000));
        assertEquals(user, session.getCustomerCredentials().getUsername());
        // After a successful login the sign-in dialog is no longer attached.
        assertFalse(dialog.isAdded());
        assertTrue(AppRun.screenText(home).contains("Shop Feed"));
    }

    // ---- helpers ----

    private static String customerToken() {
        // Null when no customer is signed in, which staySignedIn's comparison tolerates.
        UserCredentials credentials = SessionManager.getInstance().getCustomerCredentials();
        return credentials == null ? null : credentials.getAccess_token();
    }

    private static Fragment screen(FragmentActivity activity) {
        // The fragment in the main frame container, or null before one is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        // Returns the first fragment of the type the manager holds, added or not, or null when
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The text of the dialog fragment with that tag, once it is shown. */
    private static String dialogText(FragmentActivity activity, String tag) {
        // The dialog is found by its tag once shown; the extra half second lets its contents load
        // before they are read.
        assertTrue(tag + " is not shown", AppRun.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null, 10000));
        AppRun.idleUntil(() -> false, 500);
        StringBuilder out = new StringBuilder();
        collect(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView(), out);
        return out.toString();
    }

    /**
     * Depth-first walk appending each text view's text on its own line; edit fields and buttons
     * count, as they extend TextView.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static MyFirebaseMessagingService service() {
        // Each call builds and creates a new service instance.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** Delivers a push message to the app and returns the notification then shown. */
    private static Notification push(Map<String, String> data, String title, String body) {
        service().onMessageReceived(new RemoteMessage(data, title, body));
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        // Takes the newest notification, the last in the manager's list; an empty list makes
        // get(-1) throw.
        return shown.get(shown.size() - 1);
    }

    /** Taps the notification and returns the activity it opens. */
    private static FragmentActivity tap(Notification notification) throws Exception {
        // send fires the pending intent as a tap would; next waits up to 10 s for the started
        // activity.
        notification.contentIntent.send();
        return (FragmentActivity) AppRun.next(10000);
    }

    /** Signs up a new customer on the server (as another device would) and returns the username. */
    private static String newCustomer() throws IOException {
        // The nanoTime suffix keeps usernames and email addresses unique across tests and runs.
        String user = "c" + System.nanoTime();
        api("POST", "u", null, "username", user, "email", user + "@mail.example", "password", PASSWORD, "citytown", "1",
                "first_name", "Test", "last_name", "Customer");
        return user;
    }

    private static String newStore() throws IOException {
        // The store's username doubles as its display name.
        String store = "s" + System.nanoTime();
        api("POST", "store", null, "username", store, "email", store + "@mail.example", "password", PASSWORD,
                "name", store, "categories", "4");
        return store;
    }

    /** The store adds a product with a picture; returns its name. */
    private static String addProduct(String store) throws IOException {
        // An all-lowercase name, so newFeedItemsArriveLive can find it in lowercased screen text.
        String product = "sock" + System.nanoTime();
        assertNotError(AppRun.addProduct(token(store), "name", product, "description", "wool", "base_price", "5", "quantity", "3",
                "category", "4", "product_type", "1"));
        return product;
    }

    private static String token(String user) throws IOException {
        return AppRun.token(user, PASSWORD);
    }

    /** The customer orders urbansteps' sneakers (on another device); submitted orders reach the store. */
    private static long newOrder(String customer, boolean submit) throws IOException {
        String token = token(customer);
        // The seeded store is looked up by username to get the id the product query needs.
        long storeId = api("GET", "store/urbansteps", null).getAsJsonObject("data").get("id").getAsLong();
        long product = 0;
        // Scans the store's products by name; the last match wins, and with none the id stays 0.
        for (JsonElement p : api("GET", "products?store=" + storeId, null).getAsJsonObject("data").getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("name").getAsString().equals("red canvas sneakers")) {
                product = p.getAsJsonObject().get("id").getAsLong();
            }
        }
        // The cart row id returned here is what the order is built from.
        long row = api("POST", "shopping-cart", token, "product_id", String.valueOf(product), "quantity", "1")
                .getAsJsonObject("data").get("id").getAsLong();
        // The cart is sent as a JSON object mapping row id to quantity, for example {"42":1} for
        // row 42.
        long order = api("POST", "orders", token, "shopping_cart", "{\"" + row + "\":1}")
                .getAsJsonObject("data").get("order_id").getAsLong();
        if (submit) {
            // Only a submitted order, paid with method 1, reaches the store, as the store
            // notification test needs.
            api("POST", "orders/" + order, token, "payment_method", "1");
        }
        return order;
    }

    /** A request to the replacement server, as another device would send it; fails unless it succeeds. */
    private static JsonObject api(String method, String path, String token, String... form) throws IOException {
        return assertNotError(AppRun.api(method, path, token, form));
    }

    private static JsonObject assertNotError(JsonObject reply) {
        // A reply whose status is "error" fails the test with the whole reply as the message.
        assertFalse(reply.toString(), "error".equals(reply.get("status").getAsString()));
        return reply;
    }
}
