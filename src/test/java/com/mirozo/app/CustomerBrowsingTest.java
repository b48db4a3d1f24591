/*
 * Robolectric tests that drive the customer's browsing screens against a live test server reached
 * through AppRun. Each test first makes its own stores, products and customers through the
 * server's API, then launches the app. It moves around by tapping shown text or bottom-bar tabs,
 * and polls the visible view tree until the expected text appears. Names carry a digit tag taken
 * from the clock, so each test looks for its own rows. Some tests point the app's API address at a
 * socket that never answers, to watch the paging loaders, and put the address back in a finally
 * block so later tests reach the server again.
 */
package com.mirozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.new_Saleh.CategoriesStore;
import com.mirozo.app.screens.SplashActivity;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.products.ProductsAdapter;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;
import com.mirozo.app.screens.customer.shopfeed.ShopFeedFragment;
import com.mirozo.app.screens.customer.storedetail.StoreDetailFragment;
import com.mirozo.app.screens.customer.stores.list.StoresFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Customer browsing: products by category, feed, stores, store and product detail. */
@RunWith(RobolectricTestRunner.class)
public class CustomerBrowsingTest {

    /**
     * The app's session and the products' layout are static, so they outlive each test's app:
     * every test starts and ends signed out, with the first layout.
     */
    @Before
    @After
    public void signOut() {
        // Both the customer and the store data are dropped, whichever role a test signed in as.
        SessionManager.getInstance().deleteCustomerData();
        SessionManager.getInstance().deleteStoreData();
        // seeAllOpensTheCategoryProducts switches this static choice, so it is reset both before
        // and after every test.
        ProductsAdapter.setViewType(0);
    }

    // ---- browsing ----

    /**
     * The guest home of a fresh install (empty app database) lists the newest products under a
     * category section, also when they arrive before the home's first frame.
     */
    @Test
    public void guestHomeShowsProducts() throws Exception {
        // Sets SessionManager's static instance to null by reflection, so this app run does not
        // reuse the session object that earlier tests left behind; the fresh-install case needs
        // that.
        java.lang.reflect.Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // One product, so shop.products.get(0) is both the newest and the only item the home has
        // to list.
        Shop shop = newStore(1);
        // The splash starts the app as a launch would; the loop below picks up the intent it sends
        // on to the home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.next(10000);
        // A one-slot array lets the lambda hand back the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // Polls the application's queue of started activities until the splash's next intent shows
        // up, and keeps it to build the home below.
        AppRun.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        // The home gets its products before its first frame, as a quick reply can on a device.
        ActivityController<CustomerToolbarActivity> controller = Robolectric.buildActivity(CustomerToolbarActivity.class, started[0])
                .create().start().postCreate(null).resume();
        // A condition that is never true just idles for a second, letting pending work and replies
        // run before the check.
        AppRun.idleUntil(() -> false, 1000);
        // visible() attaches the window, so the decor view holds the rows that waitForText
        // searches.
        waitForText(controller.visible().get(), shop.products.get(0));
    }

    /** A section's "See all" opens the category's product list with the same products. */
    @Test
    public void seeAllOpensTheCategoryProducts() throws Exception {
        // The single product sits in the home's category section, and the category list must show
        // it too.
        Shop shop = newStore(1);
        FragmentActivity home = home();
        // The other layout, chosen on a store's products, holds for this list too.
        tab(home, 1);
        // The store is opened from the stores tab; its "@username" line shows once the detail has
        // loaded.
        waitForText(home, shop.name);
        click(home, shop.name);
        waitForText(home, "@" + shop.username);
        // ivgridview switches ProductsAdapter to its other layout, a static choice that signOut
        // resets afterwards.
        home.findViewById(R.id.ivgridview).performClick();
        // Back to the stores list, and then to the home tab, where the layout chosen here must
        // still hold.
        home.onBackPressed();
        tab(home, 0);
        waitForText(home, shop.products.get(0));
        // Taps the first "See all" found, the one for the section that holds the new product.
        click(home, "See all");
        assertTrue(AppRun.currentScreen(home) instanceof com.mirozo.app.screens.customer.products.CategoryProductsFragment);
        // Only the category screen's own view is searched, so a match in the home beneath it does
        // not count.
        View list = AppRun.currentScreen(home).getView();
        assertTrue(AppRun.idleUntil(() -> find(list, shop.products.get(0)) != null, 10000));
    }

    /**
     * A customer's feed shows the newest items of the stores followed, and
     * scrolling it to its end brings the next page (EndlessRecyclerOnScrollListener).
     */
    @Test
    public void shopFeedShowsFollowedStoresAndPagesOnScroll() throws Exception {
        // Six products against a first page of five (asserted below): the sixth can only arrive
        // with the next page.
        Shop shop = newStore(6);
        FragmentActivity home = signedInHome(newCustomerFollowing(shop));
        assertTrue(AppRun.currentScreen(home) instanceof ShopFeedFragment);
        waitForText(home, shop.products.get(0));
        RecyclerView feed = home.findViewById(R.id.feeds_list);
        // Five cards and no loader row yet.
        assertEquals(5, feed.getAdapter().getItemCount());
        assertNull(find(feed, shop.products.get(5)));
        // A page the server does not answer shows the loader at the end; when it fails, the loader
        // goes and the cards stay where they are (the last card keeps its view).
        String api = System.getProperty("mirozo.api.url");
        // Backlog 1 on loopback: the system accepts the app's connection, but nothing ever reads
        // or answers it, so the page request hangs instead of failing.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("mirozo.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            assertTrue(AppRun.idleWithClockUntil(() -> {
                // Scrolling up and then down again crosses the list's end anew, so the scroll
                // listener fires even if an earlier scroll did not trigger it.
                feed.scrollBy(0, -300);
                feed.scrollBy(0, 10000);
                // Position 5 is one past the five cards: the loader row, whose first child is a
                // ProgressBar.
                RecyclerView.ViewHolder loader = feed.findViewHolderForAdapterPosition(5);
                return loader != null && ((ViewGroup) loader.itemView).getChildAt(0) instanceof ProgressBar;
            }, 10000));
            // The fifth card's view is kept, to check after the failure that the list kept the
            // same holder instead of rebuilding its rows.
            View card = feed.findViewHolderForAdapterPosition(4).itemView;
            // Closing the socket makes the hanging request fail.
            silent.close();
            assertTrue(AppRun.idleWithClockUntil(() -> feed.getAdapter().getItemCount() == 5
                    && find(feed, shop.products.get(4)) != null && feed.findViewHolderForAdapterPosition(4).itemView == card, 10000));
        } finally {
            System.setProperty("mirozo.api.url", api);
        }
        // With the real address back, a new scroll to the end asks for the page again.
        feed.scrollBy(0, -300);
        feed.scrollBy(0, 10000);
        assertTrue(AppRun.idleUntil(() -> {
            // scrollToPosition lays out the appended rows, so find can reach the sixth product.
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            return find(feed, shop.products.get(5)) != null;
        }, 10000));
    }

    /** The heart on a feed card puts the product in the wishlist, and a second tap takes it out. */
    @Test
    public void feedHeartAddsAndRemovesTheWishlistItem() throws Exception {
        Shop shop = newStore(1);
        String[] customer = newCustomerFollowing(shop);
        FragmentActivity home = signedInHome(customer);
        waitForText(home, shop.products.get(0));
        // The heart inside that product's card, found from the row that holds its name.
        View heart = card(home, shop.products.get(0)).findViewById(R.id.ic_wishlist);
        heart.performClick();
        // customer[2] is the token; the server's wishlist is read directly.
        assertTrue(AppRun.idleUntil(() -> wishlist(customer[2]).contains(shop.products.get(0)), 10000));
        // A person's pause: the app has handled the reply (its session holds the wishlist entry).
        assertTrue(AppRun.idleUntil(() -> !SessionManager.getInstance().getWishListItems().isEmpty(), 10000));
        // A second tap on the same view must remove the item.
        heart.performClick();
        assertTrue(AppRun.idleUntil(() -> !wishlist(customer[2]).contains(shop.products.get(0)), 10000));
    }

    /** The new-stores strip on the home shows the newest store, and a tap opens it. */
    @Test
    public void newStoresStripOpensTheStore() throws Exception {
        // A store with no products still shows in the strip.
        Shop shop = newStore(0);
        FragmentActivity home = home();
        waitForText(home, shop.name);
        click(home, shop.name);
        waitForText(home, "@" + shop.username);
        assertTrue(AppRun.currentScreen(home) instanceof StoreDetailFragment);
    }

    /** The stores tab lists the stores and pages on scroll, and the region filter keeps only the chosen region's. */
    @Test
    public void storeListShowsStoresAndFiltersByRegion() throws Exception {
        // Ten other stores come first, so the first page of ten is full and a next page exists.
        for (int i = 0; i < 10; i++) {
            newStore(0);
        }
        Shop beirut = newStore(0);
        Shop north = newStore(0, "7");
        FragmentActivity home = home();
        tab(home, 1);
        assertTrue(AppRun.currentScreen(home) instanceof StoresFragment);
        waitForText(home, beirut.name);
        waitForText(home, north.name);
        // A page the server does not answer shows the loading row; when it fails, the row goes,
        // the stores stay where they are (the last one keeps its view), and a later scroll brings
        // the page.
        RecyclerView list = home.findViewById(R.id.stores_list);
        // Ten rows: a full first page and no loading row yet.
        assertEquals(10, list.getAdapter().getItemCount());
        String api = System.getProperty("mirozo.api.url");
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("mirozo.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            assertTrue(AppRun.idleWithClockUntil(() -> {
                list.scrollBy(0, 10000);
                // Position 10 is the loading row after the ten stores.
                RecyclerView.ViewHolder loader = list.findViewHolderForAdapterPosition(10);
                return loader != null && ((ViewGroup) loader.itemView).getChildAt(0) instanceof ProgressBar;
            }, 10000));
            // The tenth store's view is kept, to check that the failure leaves the same holder in
            // place.
            View last = list.findViewHolderForAdapterPosition(9).itemView;
            silent.close();
            assertTrue(AppRun.idleWithClockUntil(() -> list.getAdapter().getItemCount() == 10
                    && list.findViewHolderForAdapterPosition(9).itemView == last, 10000));
        } finally {
            System.setProperty("mirozo.api.url", api);
        }
        // Scrolling back a little and then down again retriggers paging against the real server,
        // which adds rows beyond ten.
        list.scrollBy(0, -300);
        assertTrue(AppRun.idleWithClockUntil(() -> {
            list.scrollBy(0, 10000);
            return list.getAdapter().getItemCount() > 10;
        }, 10000));
        // Back to the top before the Filter control is tapped.
        list.scrollToPosition(0);
        // A region with no stores empties the list, also for a scroll before the reply.
        click(home, "Filter");
        // The region picker is a DialogFragment tagged SelectRegionDialog; its own window is
        // searched, not the activity's.
        View empty = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SelectRegionDialog")).getDialog().getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> find(empty, "Mount Lebanon") != null, 10000));
        View lebanon = find(empty, "Mount Lebanon");
        // Climbs from the region's label to the row that takes the click.
        while (!lebanon.hasOnClickListeners()) {
            lebanon = (View) lebanon.getParent();
        }
        lebanon.performClick();
        // Scrolling straight after the choice, before the filtered reply arrives, must not bring
        // back the old list's stores.
        list.scrollBy(0, 300);
        // None of the test's stores is in Mount Lebanon, so the north store must disappear.
        assertTrue(AppRun.idleUntil(() -> !AppRun.screenText(home).contains(north.name), 10000));
        click(home, "Filter");
        View regions = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SelectRegionDialog")).getDialog().getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> find(regions, "North") != null, 10000));
        // Here click searches the dialog's window, not the activity's.
        click(regions, "North");
        // The north filter keeps the city-7 store and drops the city-1 one.
        assertTrue(AppRun.idleUntil(() -> !AppRun.screenText(home).contains(beirut.name) && AppRun.screenText(home).contains(north.name), 10000));
    }

    /** A category cell in the stores tab opens the screen of that category's stores. */
    @Test
    public void categoryCellOpensItsStores() throws Exception {
        Shop shop = newStore(0);
        FragmentActivity home = home();
        tab(home, 1);
        // This tab shows names in uppercase; the tag is all digits, so uppercasing changes only
        // the letters of "Shop".
        waitForText(home, shop.name.toUpperCase());
        // Accepts either spelling of the category label that the cell may show.
        click(home, AppRun.screenText(home).contains("BAGS AND SHOES") ? "BAGS AND SHOES" : "BAGS & SHOES");
        // The cell starts a separate CategoriesStore activity instead of a fragment.
        Activity stores = AppRun.next(5000);
        assertTrue(stores instanceof CategoriesStore);
        waitForText(stores, shop.name.toUpperCase());
    }

    /** A store in the list opens its detail: its information and its products. */
    @Test
    public void storeDetailShowsTheStoreAndItsProducts() throws Exception {
        Shop shop = newStore(2);
        FragmentActivity home = home();
        tab(home, 1);
        waitForText(home, shop.name);
        click(home, shop.name);
        waitForText(home, "@" + shop.username);
        // The description was sent as "a store made by a test" and is expected here capitalized.
        waitForText(home, "A store made by a test");
        waitForText(home, shop.phone);
        waitForText(home, "a street");
        waitForText(home, shop.products.get(0));
        waitForText(home, shop.products.get(1));
    }

    /** A customer who signs in on a store's detail follows the store, and unfollows it. */
    @Test
    public void followAndUnfollowAStore() throws Exception {
        Shop shop = newStore(0);
        String[] customer = newCustomer();
        FragmentActivity home = home();
        tab(home, 1);
        waitForText(home, shop.name);
        click(home, shop.name);
        // Signing in from the store detail leaves the customer on that screen, where the follow
        // button waits.
        AppRun.signIn(home, customer[0], customer[1], true);
        waitForText(home, "Follow");
        click(home, "Follow");
        waitForText(home, "Following");
        // following() reads the server's flag for this customer's token.
        assertTrue(following(shop, customer[2]));
        click(home, "Following");
        // The exact-match find is used because waitForText's contains check would also match
        // "Following".
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "Follow") != null, 10000));
        assertFalse(following(shop, customer[2]));
    }

    /** The store's phone number asks for the call permission, then calls the number. */
    @Test
    public void storePhoneNumberCallsTheStore() throws Exception {
        Shop shop = newStore(0);
        FragmentActivity home = home();
        tab(home, 1);
        waitForText(home, shop.name);
        click(home, shop.name);
        waitForText(home, shop.phone);
        click(home, shop.phone);
        // The tap asks for CALL_PHONE first; the test grants it by hand.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(home).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver the permission result by itself, so the test calls the
        // activity's callback with a grant.
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // With the permission granted, the callback starts the call intent this reads back.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + shop.phone, call.getDataString());
    }

    /** A product on the home opens its detail with the server's description and its store. */
    @Test
    public void productDetailShowsTheProduct() throws Exception {
        Shop shop = newStore(1);
        FragmentActivity home = home();
        waitForText(home, shop.products.get(0));
        click(home, shop.products.get(0));
        assertTrue(AppRun.currentScreen(home) instanceof ProductDetailFragment);
        waitForText(home, "Made by a test");
        waitForText(home, shop.username);
    }

    /** The share button sends the product's link through the share chooser. */
    @Test
    public void shareSendsTheProductLink() throws Exception {
        Shop shop = newStore(1);
        FragmentActivity home = home();
        waitForText(home, shop.products.get(0));
        click(home, shop.products.get(0));
        waitForText(home, "Made by a test");
        home.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Expected text: the fixed site prefix, a numeric id, a dash and the product's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("https://shop\\.example/\\d+-" + shop.products.get(0)));
    }

    /** The heart on the product detail puts the product in the (guest's) wishlist. */
    @Test
    public void detailHeartAddsToTheWishlist() throws Exception {
        Shop shop = newStore(1);
        FragmentActivity home = home();
        waitForText(home, shop.products.get(0));
        click(home, shop.products.get(0));
        waitForText(home, "Made by a test");
        home.findViewById(R.id.add_to_wishList_btn).performClick();
        waitForText(home, shop.products.get(0) + " was added to your wish list");
        // A guest has no token: its wishlist is keyed by the Guest-Id kept in the app's
        // preferences, sent to the server as a header of that name.
        String guest = RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_FILE_KEY", 0).getString("Guest-Id", null);
        assertTrue(new String(AppRun.send("GET", "wishlist", "Guest-Id", guest, null, null), StandardCharsets.UTF_8)
                .contains(shop.products.get(0)));
    }

    /** The launched app's home screen. */
    private static FragmentActivity home() throws IOException {
        // An empty intent launches the app's main screen; the cast assumes it is a
        // FragmentActivity.
        return (FragmentActivity) AppRun.launch(new Intent());
    }

    /** Launches, signs the customer in through the app and taps the home tab. */
    private static FragmentActivity signedInHome(String[] customer) throws IOException {
        FragmentActivity activity = home();
        AppRun.signIn(activity, customer[0], customer[1], true);
        // Signing in leaves another screen up, so the home tab is tapped; for a customer it shows
        // the feed.
        tab(activity, 0);
        return activity;
    }

    /** The list row that shows the text. */
    private static View card(Activity activity, String text) {
        // Climbs from the text to the direct child of the RecyclerView, which is the row itself.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Selects the bottom navigation's item, then idles 300 ms so the tab's fragment and its
     * requests can start.
     */
    private static void tab(FragmentActivity activity, int position) {
        ((AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        AppRun.idleUntil(() -> false, 300);
    }

    private static void waitForText(Activity activity, String text) {
        // On failure the message carries the whole screen text, to show what was there instead.
        assertTrue("not shown: " + text + "\n" + AppRun.screenText(activity),
                AppRun.idleUntil(() -> AppRun.screenText(activity).contains(text), 10000));
    }

    private static void click(Activity activity, String text) {
        // Searches the activity's whole window.
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view around the shown text, as a tap on it would. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idleUntil(() -> false, 300);
    }

    /**
     * Depth-first search of the visible views for a TextView whose text equals the given one
     * exactly. Hidden subtrees are skipped, and the first match in child order wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence itself, spans included, without building
        // a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- fresh server data, made through the server's API ----

    /** A new store (category "bags and shoes") and its products, newest first. */
    private static final class Shop {
        /**
         * token is the store's own login, used to add its products.
         */
        String username, name, phone, token;
        long id;
        /**
         * Newest first: index 0 is the product added last.
         */
        final List<String> products = new ArrayList<>();
    }

    /**
     * City "1" is the default for stores whose region does not matter.
     */
    private static Shop newStore(int products) throws IOException {
        return newStore(products, "1");
    }

    /** A store in the given city (1 hamra, beirut; 7 tripoli, north) with that many products. */
    private static Shop newStore(int products, String city) throws IOException {
        // Digits only, so each screen's own capitalizing shows the names as written here.
        String tag = String.format("%09d", System.nanoTime() % 1_000_000_000L);
        Shop shop = new Shop();
        shop.username = "shop" + tag;
        shop.name = "Shop " + tag;
        // +9613 followed by the tag's last six digits: tag 000012345 gives +9613012345.
        shop.phone = "+9613" + tag.substring(3);
        JsonObject created = call("POST", "store", null, "username", shop.username, "email", shop.username + "@mail.example",
                "password", "secret123", "name", shop.name, "description", "a store made by a test",
                "phone_number", shop.phone, "address", "a street", "citytown", city, "categories", "4");
        // The new store's id from the reply's data, used when following it.
        shop.id = created.getAsJsonObject("data").get("id").getAsLong();
        shop.token = token(shop.username);
        for (int i = 0; i < products; i++) {
            // For example, "Item0 000012345"; the tag keeps names apart from other tests'
            // products.
            String name = "Item" + i + " " + tag;
            assertOk(AppRun.addProduct(shop.token, "name", name, "description", "made by a test", "category", "4",
                    "quantity", "9", "base_price", "20", "product_type", "1"));
            // Inserting at 0 keeps the list newest first, matching the order the screens show.
            shop.products.add(0, name);
        }
        return shop;
    }

    /** A new customer: {username, password, token}. */
    private static String[] newCustomer() throws IOException {
        // nanoTime makes each username new, so no earlier account collides.
        String username = "buyer" + System.nanoTime();
        call("POST", "u", null, "username", username, "email", username + "@mail.example", "password", "secret123",
                "first_name", "test", "last_name", "buyer");
        // The token comes from signing in with the new account's password.
        return new String[]{username, "secret123", token(username)};
    }

    /** A new customer who follows only this store, so the feed shows only its products. */
    private static String[] newCustomerFollowing(Shop shop) throws IOException {
        String[] customer = newCustomer();
        // The follow is posted with the customer's own token.
        call("POST", "u/" + customer[0] + "/follow", customer[2], "store_id", Long.toString(shop.id));
        return customer;
    }

    private static String token(String username) throws IOException {
        return AppRun.token(username, "secret123");
    }

    private static String wishlist(String token) {
        return AppRun.api("GET", "wishlist", token).toString();
    }

    private static boolean following(Shop shop, String token) throws IOException {
        // Reads the store's "following" flag as seen by this token.
        return call("GET", "store/" + shop.username, token).getAsJsonObject("data").get("following").getAsBoolean();
    }

    /** A form request with the token (if any); returns the JSON reply (an error reply fails the test). */
    private static JsonObject call(String method, String path, String token, String... form) throws IOException {
        return assertOk(AppRun.api(method, path, token, form));
    }

    private static JsonObject assertOk(JsonObject reply) {
        // Only a status of "error" fails; a reply with no status field throws on
        // get(...).getAsString() instead.
        assertFalse(reply.toString(), "error".equals(reply.get("status").getAsString()));
        return reply;
    }
}
