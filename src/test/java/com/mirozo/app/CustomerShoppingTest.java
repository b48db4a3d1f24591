/*
 * Robolectric tests of the signed-in customer's shopping flow against the test server that
 * AppRun.server() exposes. They cover product options, cart, buy now, checkout, wishlist, order
 * history, payment with phone verification, feed comments and search. Unlike the browsing tests,
 * these use products the server already holds and look them up by name: cotton t-shirt, wool
 * beanie, leather backpack, red canvas sneakers, urban steps. Each test sets up its state with raw
 * form posts through api(), signs a fresh customer in through the app, and taps views found by
 * case-insensitive text. It then checks both the screen and the server's JSON. Offline and stalled
 * cases set ShopServer.API_URL_PROPERTY to a dead address, and restore it through setAppProperties
 * in a finally block.
 */
package com.mirozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.cart.MyCartFragment;
import com.mirozo.app.screens.customer.feedcomments.CommentsDialogFragment;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;
import com.mirozo.app.screens.customer.productoption.ProductOptionDialogFragment;
import com.mirozo.app.screens.customer.profile.orders.details.OrderDetailsFragment;
import com.mirozo.app.screens.customer.search.SearchResultItemActivity;
import com.mirozo.app.screens.customer.search.SearchResultsActivity;
import com.mirozo.app.screens.mutual.verification.PhoneVerificationDialog;
import com.mirozo.server.ShopServer;

import me.himanshusoni.quantityview.QuantityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Customer shopping: options, cart, buy now, wishlist, orders, payment, comments, search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerShoppingTest {

    /**
     * The wool beanie's option dialog: white is sold out, navy adds 2 to the price, and the stock
     * limits what the cart takes.
     */
    @Test
    public void optionsDialogAddsTheChosenOptionAndQuantity() throws Exception {
        // City "5" gives the customer a delivery city; the order screens later show it as Baabda.
        String user = newCustomer("5");
        FragmentActivity home = signedIn(user);
        openProductFromFeed(home, "wool beanie");
        // For the beanie, which has options, the detail's add button opens the option dialog
        // instead of adding at once.
        home.findViewById(R.id.add_to_cart_btn).performClick();
        AppRun.idleUntil(() -> false, 300);
        // fragment() returns the dialog only once its view exists, so the 300 ms idle above lets
        // it build.
        View dialog = fragment(home, ProductOptionDialogFragment.class).getView();
        // White is sold out: the dialog offers grey and navy only.
        assertNull(find(dialog, "white"));
        ((RadioButton) find(dialog, "navy")).performClick();
        // Expected price: 15.0 plus navy's 2, formatted the way the app formats prices for this
        // user.
        assertTrue(((TextView) dialog.findViewById(R.id.product_price)).getText().toString()
                .contains(Functions.priceByCurrencyForUser(15.0 + 2)));
        ((QuantityView) dialog.findViewById(R.id.quantity)).getChildAt(2).performClick();
        // Child 2 of the QuantityView is its plus button, tapped once just above; one tap takes
        // the quantity from 1 to 2.
        dialog.findViewById(R.id.add_to_cart_btn).performClick();
        // An alert confirms the add, so its appearance marks the reply as handled.
        assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        JsonObject row = cart(token(user)).get(0).getAsJsonObject();
        // Navy is combination 2 on the server, with the two pieces just chosen.
        assertEquals(2, row.get("product_combination_id").getAsLong());
        assertEquals(2, row.get("quantity").getAsInt());
        // Three more navy ones than the four in stock: refused, with the server's message.
        home.findViewById(R.id.add_to_cart_btn).performClick();
        // The dialog opens again for a second navy add.
        AppRun.idleUntil(() -> false, 300);
        View again = fragment(home, ProductOptionDialogFragment.class).getView();
        ((RadioButton) find(again, "navy")).performClick();
        ((QuantityView) again.findViewById(R.id.quantity)).getChildAt(2).performClick();
        ((QuantityView) again.findViewById(R.id.quantity)).getChildAt(2).performClick();
        // Two plus taps make 3; added to the 2 already in the cart, that is more than the 4 in
        // stock, so the server refuses and the app shows its message unchanged.
        again.findViewById(R.id.add_to_cart_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> "Only 4 of wool beanie are left".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
        // The refused add leaves the cart line at 2.
        assertEquals(2, cart(token(user)).get(0).getAsJsonObject().get("quantity").getAsInt());
        // The sold-out white one is refused too.
        String reply = api("POST", "shopping-cart", token(user), "product_id=" + productId("wool beanie") + "&product_combination_id=3&quantity=1");
        // Posted straight to the API, past the dialog that hides white; the server refuses
        // combination 3 with a count of 0.
        assertTrue(reply, reply.contains("only 0 of wool beanie are left"));
    }

    /**
     * A product without options goes straight to the cart, and the confirmation can open it.
     */
    @Test
    public void addToCartOffersTheCart() throws Exception {
        String user = newCustomer("5");
        FragmentActivity home = signedIn(user);
        openProductFromFeed(home, "cotton t-shirt");
        home.findViewById(R.id.add_to_cart_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog added = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's message is the product's name with its first letter capitalized.
        assertEquals("Cotton t-shirt", shadowOf(added).getMessage().toString());
        // The negative button is the one that opens the cart.
        added.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "cotton t-shirt") != null, 5000));
        assertTrue(AppRun.currentScreen(home) instanceof MyCartFragment);
        // The cart row is the nearest parent that holds a quantity label.
        View row = row(find(home.getWindow().getDecorView(), "cotton t-shirt"), R.id.tvquantity);
        assertEquals("1", ((TextView) row.findViewById(R.id.tvquantity)).getText().toString());
        assertEquals(1, cart(token(user)).get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    /**
     * Buy now makes an order from the product and opens it, after surviving an abandoned first
     * attempt.
     */
    @Test
    public void buyNowOpensTheNewOrder() throws Exception {
        FragmentActivity home = signedIn(newCustomer("5"));
        openProductFromFeed(home, "cotton t-shirt");
        // The network stalls once the cart line is made, and the buyer leaves the product before
        // the order's reply: its failure neither crashes the app nor leaves the loader (a plain
        // Dialog) up.
        try (java.net.ServerSocket stalled = new java.net.ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress())) {
            home.findViewById(R.id.buy_btn).performClick();
            // Backlog 5 lets the app's pending connections be accepted and then left unanswered.
            System.setProperty(ShopServer.API_URL_PROPERTY, "http://127.0.0.1:" + stalled.getLocalPort() + "/");
            AppRun.idleUntil(() -> false, 1000);
            // Leaving the product before the reply arrives.
            home.onBackPressed();
            AppRun.idleUntil(() -> false, 300);
        } finally {
            // Puts the test server's address back for the app.
            AppRun.server().setAppProperties();
        }
        // The try has closed the stalled socket, so the pending request fails during this idle.
        AppRun.idleUntil(() -> false, 1000);
        // Only an exact Dialog, the loader's class, counts; AlertDialogs and other subclasses are
        // ignored.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
        openProductFromFeed(home, "cotton t-shirt");
        // The second buy goes to the real server.
        home.findViewById(R.id.buy_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof OrderDetailsFragment, 5000));
        AppRun.idleUntil(() -> false, 300);
        String screen = AppRun.screenText(home);
        // A new order opens awaiting payment, lists the product and offers to pay.
        assertTrue(screen, screen.contains("Awaiting Payment") && screen.contains("Cotton t-shirt") && screen.contains("Pay"));
    }

    /**
     * The cart shows its lines, changes a quantity, removes a line, and reports when there is no
     * connection.
     */
    @Test
    public void cartListsChangesAndRemovesItems() throws Exception {
        String user = newCustomer("5");
        String token = token(user);
        // Posted raw to put quantity 3 in a single line.
        api("POST", "shopping-cart", token, "product_id=" + productId("cotton t-shirt") + "&quantity=3");
        addToCart(token, "red canvas sneakers");
        FragmentActivity home = signedIn(user);
        // Tab 2 is the cart.
        tab(home, 2);
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "red canvas sneakers") != null, 5000));
        // The shirt's row is the nearest parent that holds a plus button.
        View shirtRow = row(find(home.getWindow().getDecorView(), "cotton t-shirt"), R.id.ivPlus);
        assertEquals("3", ((TextView) shirtRow.findViewById(R.id.tvquantity)).getText().toString());
        shirtRow.findViewById(R.id.ivPlus).performClick();
        // The plus updates the shown count at once, checked here without idling.
        assertEquals("4", ((TextView) shirtRow.findViewById(R.id.tvquantity)).getText().toString());
        View sneakersRow = row(find(home.getWindow().getDecorView(), "red canvas sneakers"), R.id.ivPlus);
        assertEquals("1", ((TextView) sneakersRow.findViewById(R.id.tvquantity)).getText().toString());
        // more_option opens a popup menu, which lives in its own window; chooseMenuItem finds it
        // there.
        row(find(home.getWindow().getDecorView(), "red canvas sneakers"), R.id.more_option).findViewById(R.id.more_option).performClick();
        chooseMenuItem("Remove");
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "red canvas sneakers") == null, 5000));
        JsonArray rows = cart(token);
        assertEquals(1, rows.size());
        // Only the shirt's line is left on the server.
        assertEquals("cotton t-shirt", rows.get(0).getAsJsonObject().getAsJsonObject("product").get("name").getAsString());
        // Offline, the cart says so.
        tab(home, 0);
        // Nothing listens on loopback port 1, so every request is refused at once, as with no
        // network.
        System.setProperty(ShopServer.API_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            // Switching away and back to the cart tab reloads it through the dead address.
            tab(home, 2);
            assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && home.getString(R.string.error_no_internet_connection).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
        } finally {
            AppRun.server().setAppProperties();
        }
    }

    /**
     * Checkout moves the cart's lines with their own quantities into an order; in edit mode, only
     * the checked lines are moved.
     */
    @Test
    public void checkoutMovesTheCartToAnOrder() throws Exception {
        String user = newCustomer("5");
        String token = token(user);
        api("POST", "shopping-cart", token, "product_id=" + productId("cotton t-shirt") + "&quantity=3");
        addToCart(token, "red canvas sneakers");
        addToCart(token, "leather backpack");
        FragmentActivity home = signedIn(user);
        tab(home, 2);
        View screen = home.getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> find(screen, "leather backpack") != null, 5000));
        row(find(screen, "red canvas sneakers"), R.id.more_option).findViewById(R.id.more_option).performClick();
        chooseMenuItem("Remove");
        assertTrue(AppRun.idleUntil(() -> find(screen, "red canvas sneakers") == null, 5000));
        // The badge counts lines, not pieces: two lines are left, though the shirt's line holds 3.
        assertEquals("2", cartBadge(home));
        // One more t-shirt after the removal; the backpack stays at 1.
        row(find(screen, "cotton t-shirt"), R.id.ivPlus).findViewById(R.id.ivPlus).performClick();
        // The continue button moves the whole cart into one order.
        home.findViewById(R.id.continue_to_cart_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> find(screen, "Your items were moved to orders") != null, 5000));
        assertNull(find(screen, "cotton t-shirt"));
        // An empty cart clears the badge to "".
        assertEquals("", cartBadge(home));
        assertEquals(0, cart(token).size());
        // Orders are read straight from the server.
        JsonArray orders = data(api("GET", "orders", token, null)).getAsJsonObject().getAsJsonArray("orders");
        assertEquals(1, orders.size());
        // Maps each ordered product's name to its quantity.
        Map<String, Integer> ordered = new HashMap<>();
        for (JsonElement line : orders.get(0).getAsJsonObject().getAsJsonArray("products")) {
            ordered.put(line.getAsJsonObject().getAsJsonObject("product").get("name").getAsString(), line.getAsJsonObject().get("quantity").getAsInt());
        }
        // Each row's own quantity, not a counter shared by the rows.
        assertEquals(Map.of("cotton t-shirt", 4, "leather backpack", 1), ordered);

        // In edit mode an unchecked row stays in the cart; checked again, it is the next order.
        addToCart(token, "red canvas sneakers");
        // With the sneakers added just above, the cart holds two lines again for the edit-mode
        // case.
        addToCart(token, "leather backpack");
        tab(home, 0);
        // Leaving the cart tab and coming back reloads the cart.
        tab(home, 2);
        assertTrue(AppRun.idleUntil(() -> find(screen, "leather backpack") != null, 5000));
        // Edit mode shows a checkbox on each row.
        home.findViewById(R.id.edit).performClick();
        AppRun.idleUntil(() -> false, 300);
        // Unchecking the sneakers leaves them out of the next move.
        row(find(screen, "red canvas sneakers"), R.id.wishList_checkbox).findViewById(R.id.wishList_checkbox).performClick();
        home.findViewById(R.id.continue_to_cart_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> find(screen, "leather backpack") == null, 5000));
        // Only the unchecked sneakers stay in the cart.
        assertEquals(1, cart(token).size());
        assertEquals("red canvas sneakers", cart(token).get(0).getAsJsonObject().getAsJsonObject("product").get("name").getAsString());
        // Checked again, the sneakers go with the next move.
        row(find(screen, "red canvas sneakers"), R.id.wishList_checkbox).findViewById(R.id.wishList_checkbox).performClick();
        home.findViewById(R.id.continue_to_cart_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> find(screen, "red canvas sneakers") == null, 5000));
        assertEquals(0, cart(token).size());
        // Three orders in all: the first checkout, the backpack alone, then the sneakers.
        assertEquals(3, data(api("GET", "orders", token, null)).getAsJsonObject().getAsJsonArray("orders").size());
    }

    /**
     * A customer with no city cannot check out, and the cart stays as it was.
     */
    @Test
    public void checkoutWithoutACityShowsTheServersMessage() throws Exception {
        // null leaves citytown out of the sign-up form.
        String user = newCustomer(null);
        String token = token(user);
        addToCart(token, "cotton t-shirt");
        FragmentActivity home = signedIn(user);
        tab(home, 2);
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "cotton t-shirt") != null, 5000));
        home.findViewById(R.id.continue_to_cart_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        // The alert shows the server's own message.
        assertEquals("Please choose your city in your account first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(find(home.getWindow().getDecorView(), "cotton t-shirt") != null);
        assertEquals(1, cart(token).size());
    }

    /**
     * The wishlist removes a line, moves one row with its chosen quantity, moves the rest, and
     * reports when offline.
     */
    @Test
    public void wishlistRemovesAndMovesItemsWithTheChosenQuantity() throws Exception {
        String user = newCustomer("5");
        String token = token(user);
        // The three wishlist entries are posted raw, one piece each.
        api("POST", "wishlist", token, "product_id=" + productId("cotton t-shirt") + "&quantity=1");
        api("POST", "wishlist", token, "product_id=" + productId("leather backpack") + "&quantity=1");
        api("POST", "wishlist", token, "product_id=" + productId("red canvas sneakers") + "&quantity=1");
        FragmentActivity home = signedIn(user);
        // Tab 3 is the More tab; the wishlist opens from its wishlist row.
        tab(home, 3);
        home.findViewById(R.id.wishlist_container).performClick();
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "leather backpack") != null, 5000));
        // Edit mode shows each row's checkbox and its more-options button.
        home.findViewById(R.id.edit).performClick();
        AppRun.idleUntil(() -> false, 300);
        row(find(home.getWindow().getDecorView(), "leather backpack"), R.id.more_option).findViewById(R.id.more_option).performClick();
        chooseMenuItem("Remove");
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "leather backpack") == null, 5000));
        // The shirt's row is the nearest parent that holds an add-to-cart button.
        View shirtRow = row(find(home.getWindow().getDecorView(), "cotton t-shirt"), R.id.add_to_cart);
        // The row that showed the backpack's sale now shows the t-shirt: no sale, still selected.
        assertEquals(View.GONE, shirtRow.findViewById(R.id.sale_badge).getVisibility());
        assertEquals(View.GONE, shirtRow.findViewById(R.id.product_base_price).getVisibility());
        assertTrue(((CheckBox) shirtRow.findViewById(R.id.wishList_checkbox)).isChecked());
        // The row's QuantityView plus button: the app's listener keeps the new quantity for the move.
        ((QuantityView) shirtRow.findViewById(R.id.wishList_quantity)).getChildAt(2).performClick();
        // The row's own button moves just this item, with the quantity of 2 kept by the app's
        // listener.
        shirtRow.findViewById(R.id.add_to_cart).performClick();
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "cotton t-shirt") == null, 5000));
        // "Move to cart" then moves the rest: the sneakers only.
        home.findViewById(R.id.continue_to_cart_btn).performClick();
        // The rest moves, so the sneakers' row goes too.
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "red canvas sneakers") == null, 5000));
        // The server's wishlist is empty.
        assertEquals(0, data(api("GET", "wishlist", token, null)).getAsJsonArray().size());
        JsonArray rows = cart(token);
        assertEquals(2, rows.size());
        for (JsonElement row : rows) {
            String name = row.getAsJsonObject().getAsJsonObject("product").get("name").getAsString();
            // The shirt carries 2 (one piece plus the one tap); the sneakers carry 1.
            assertEquals(name, name.equals("cotton t-shirt") ? 2 : 1, row.getAsJsonObject().get("quantity").getAsInt());
        }
        // Offline, the wish list says so and drops its loader (a plain Dialog).
        tab(home, 3);
        // The wishlist row is tapped with the app pointed at the dead address.
        System.setProperty(ShopServer.API_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            home.findViewById(R.id.wishlist_container).performClick();
            assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && home.getString(R.string.error_no_internet_connection).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 5000));
            // The loader is gone once the error shows.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
        } finally {
            AppRun.server().setAppProperties();
        }
    }

    /**
     * Order history lists the order; tapping it offline fails cleanly; its detail shows the line
     * and edits the delivery address.
     */
    @Test
    public void orderHistoryListsOrdersAndOpensOne() throws Exception {
        String user = newCustomer("5");
        // Dollars as the default currency, so the subtotal reads "25.00 $": for example, two
        // pieces at 12.50.
        api("POST", "currency/default", token(user), "currency_code=usd");
        // A two-piece order of the shirt, left awaiting payment.
        long orderId = order(token(user), "cotton t-shirt", 2);
        FragmentActivity home = signedIn(user);
        // Offline, a tapped order shows the no-connection message and its loader (a plain Dialog)
        // goes away.
        tab(home, 3);
        // The orders row on the More tab opens the order list.
        home.findViewById(R.id.orders_field).performClick();
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "Order #" + orderId) != null, 5000));
        System.setProperty(ShopServer.API_URL_PROPERTY, "http://127.0.0.1:1/");
        try {
            // The order is tapped while the app points at the dead address.
            click(find(home.getWindow().getDecorView(), "Order #" + orderId));
            assertTrue(AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
            assertEquals(home.getString(R.string.error_no_internet_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == Dialog.class && d.isShowing()));
        } finally {
            AppRun.server().setAppProperties();
        }
        // With the address back, the same order opens normally.
        openOrder(home, orderId);
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Order #" + orderId) && screen.contains("Cotton t-shirt") && screen.contains("Baabda"));
        // The line's subtotal is its price times its quantity.
        assertEquals("25.00 $", ((TextView) home.findViewById(R.id.subtotal_price)).getText().toString());

        // The delivery address saved unchanged keeps its city.
        home.findViewById(R.id.edit_icon).performClick();
        // Saving the delivery address unchanged.
        home.findViewById(R.id.save_icon).performClick();
        assertEquals("Baabda", ((TextView) home.findViewById(R.id.city_town)).getText().toString());
        // Another region drops the city: saving asks for one of the new region's cities.
        home.findViewById(R.id.edit_icon).performClick();
        // The region field opens the same SelectRegionDialog picker used on the stores tab.
        home.findViewById(R.id.region_field).performClick();
        AppRun.idleUntil(() -> false, 300);
        View regions = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SelectRegionDialog")).getDialog().getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> find(regions, "Beirut") != null, 5000));
        // Choosing Beirut, a region other than the address's, clears the city.
        click(find(regions, "Beirut"));
        // Saving with no city must fail validation on the city field.
        home.findViewById(R.id.save_icon).performClick();
        assertEquals(home.getString(R.string.error_validation_required),
                String.valueOf(((TextInputLayout) home.findViewById(R.id.cities_towns_input_layout)).getError()));
        // The refused save leaves the screen in edit mode with the save icon still showing.
        assertEquals(View.VISIBLE, home.findViewById(R.id.save_icon).getVisibility());
    }

    /**
     * Paying cash on delivery first asks to verify the phone; the code the server sent submits the
     * order.
     */
    @Test
    public void payingAnOrderVerifiesThePhoneAndSubmitsIt() throws Exception {
        String user = newCustomer("5");
        long orderId = order(token(user), "cotton t-shirt", 1);
        FragmentActivity home = signedIn(user);
        openOrder(home, orderId);
        ((RadioButton) home.findViewById(R.id.cash_on_delivery_radio)).setChecked(true);
        // The customer's phone is not yet verified, so buying opens the verification dialog.
        home.findViewById(R.id.buy_btn).performClick();
        // The test server records the last verification code it sent, which the test types in.
        ShopServer server = AppRun.server();
        // Waits for both the code and the dialog's view.
        assertTrue(AppRun.idleUntil(() -> server.lastVerificationCode() != null && fragment(home, PhoneVerificationDialog.class) != null, 5000));
        View verify = fragment(home, PhoneVerificationDialog.class).getView();
        ((TextView) verify.findViewById(R.id.verify_code_field)).setText(server.lastVerificationCode());
        // A correct code lets the payment go on and submits the order.
        verify.findViewById(R.id.verify_button).performClick();
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "In Process") != null, 5000));
        AppRun.idleUntil(() -> false, 300);
        // The order keeps its own delivery city (Baabda, in Mount Lebanon).
        String screen = AppRun.screenText(home);
        assertTrue(screen, screen.contains("Baabda") && screen.contains("Your order was submitted"));
        // No AlertDialog appeared during the whole flow; Robolectric clears this record for each
        // test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * With a verified phone but no payment method chosen, paying is refused and the order does not
     * change.
     */
    @Test
    public void payingWithoutAPaymentMethodIsRefused() throws Exception {
        String user = newCustomer("5");
        String token = token(user);
        // The phone is verified up front so that buying reaches the payment-method check.
        api("POST", "account/phone-number/send-verification-code", token, "phone_number=%2B96170000001");
        api("POST", "account/phone-number/verify", token, "phone_number=%2B96170000001&code=" + AppRun.server().lastVerificationCode());
        long orderId = order(token, "cotton t-shirt", 1);
        FragmentActivity home = signedIn(user);
        openOrder(home, orderId);
        // The buy button is tapped with no payment radio checked.
        home.findViewById(R.id.buy_btn).performClick();
        AppRun.idleUntil(() -> false, 300);
        assertEquals("Please select a payment method", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The order's status stays at 1, as it was made.
        assertEquals(1, data(api("GET", "orders/" + orderId, token, null)).getAsJsonObject().get("status_code").getAsInt());
    }

    /**
     * A tapped comment notification opens the comments dialog, which shows earlier comments and
     * posts a new one.
     */
    @Test
    public void commentsOfAFeedItemAreReadAndPosted() throws Exception {
        // The feed item's id, found through the API by its product's name.
        long feedId = feedItemId("leather backpack");
        String content = "nice bag " + System.nanoTime();
        String other = "earlier comment " + System.nanoTime();
        // Another customer's earlier comment, posted with its content in the query string and an
        // empty form.
        api("POST", "shop-feed/" + feedId + "/comments?content=" + URLEncoder.encode(other, "UTF-8"), token(newCustomer("5")), "");
        // Signing in keeps the session for the launch below; the activity it returns is not used.
        signedIn(newCustomer("5"));
        // A tapped push notification (action 4, a comment) reaches the launcher with its data.
        Intent push = new Intent();
        push.putExtra("action_code", "4");
        push.putExtra("shop_feed_item_id", String.valueOf(feedId));
        // The launch carries the notification's extras.
        FragmentActivity activity = (FragmentActivity) AppRun.launch(push);
        assertTrue(AppRun.idleUntil(() -> fragment(activity, CommentsDialogFragment.class) != null
                && find(fragment(activity, CommentsDialogFragment.class).getView().findViewById(R.id.comments_list), other) != null, 5000));
        View dialog = fragment(activity, CommentsDialogFragment.class).getView();
        View send = dialog.findViewById(R.id.send_btn);
        // A layout check: the send button has width and ends inside its parent.
        assertTrue("the send button shows beside the field", send.getWidth() > 0 && send.getRight() <= ((View) send.getParent()).getWidth());
        ((TextView) dialog.findViewById(R.id.comments_field)).setText(content);
        // Tapping send posts the text typed into the comment field.
        dialog.findViewById(R.id.send_btn).performClick();
        assertTrue(AppRun.idleUntil(() -> find(dialog.findViewById(R.id.comments_list), content) != null, 5000));
        // Read back without a token.
        String comments = api("GET", "shop-feed/" + feedId + "/comments", null, null);
        assertTrue(comments, comments.contains(content));
    }

    /**
     * Search lists matching products and stores, opens a result, and reloads on a new search
     * intent without keeping an old row's sale.
     */
    @Test
    public void searchFindsProductsAndStores() throws Exception {
        // The app is launched first; SearchResultsActivity is then built directly with a search
        // intent.
        AppRun.launch(new Intent());
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class, search("sneakers")).setup();
        SearchResultsActivity activity = controller.get();
        assertTrue(AppRun.idleUntil(() -> find(activity.getWindow().getDecorView(), "red canvas sneakers") != null, 5000));
        click(find(activity.getWindow().getDecorView(), "red canvas sneakers"));
        // The result opens in a separate activity that shows the product's detail.
        FragmentActivity item = (FragmentActivity) AppRun.next(5000);
        assertTrue(item instanceof SearchResultItemActivity);
        assertTrue(AppRun.currentScreen(item) instanceof ProductDetailFragment);
        // A new search reaches the open screen (singleTop) and reloads both tabs.
        controller.newIntent(search("urban"));
        ((ViewPager) activity.findViewById(R.id.search_pager)).setCurrentItem(1);
        // Page 1 of the search pager is the stores tab, where the new search's store shows.
        assertTrue(AppRun.idleUntil(() -> find(activity.getWindow().getDecorView(), "urban steps") != null, 5000));
        // The old product result is gone from the reloaded tabs.
        assertNull(find(activity.getWindow().getDecorView(), "red canvas sneakers"));
        // A row that showed a product on sale shows no sale for the next search's product without one.
        ((ViewPager) activity.findViewById(R.id.search_pager)).setCurrentItem(0);
        // The backpack's row shows a sale, so its views are there to be reused for the sneakers
        // next.
        controller.newIntent(search("backpack"));
        assertTrue(AppRun.idleUntil(() -> find(activity.getWindow().getDecorView(), "leather backpack") != null, 5000));
        controller.newIntent(search("sneakers"));
        assertTrue(AppRun.idleUntil(() -> find(activity.getWindow().getDecorView(), "red canvas sneakers") != null, 5000));
        // The sneakers' row is the nearest parent that holds a sale badge.
        View row = row(find(activity.getWindow().getDecorView(), "red canvas sneakers"), R.id.sale_badge);
        assertEquals(View.GONE, row.findViewById(R.id.sale_badge).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.product_base_price).getVisibility());
    }

    // ---- helpers ----

    private static Intent search(String query) {
        // The query goes in SearchManager.QUERY, as a search widget would send it.
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, query);
        return intent;
    }

    /** Signs up a fresh customer on the server (city id, or none) and returns the username. */
    private static String newCustomer(String cityId) throws Exception {
        // nanoTime makes each username new.
        String user = "shopper" + System.nanoTime();
        // The form is URL-encoded by hand (%40 is @, %2B is +); citytown is sent only when given.
        api("POST", "u", null, "username=" + user + "&email=" + user + "%40mail.example&password=secret123"
                + "&first_name=Sam&last_name=Lee&address=1+main+st&phone_number=%2B96170000001"
                + (cityId == null ? "" : "&citytown=" + cityId));
        return user;
    }

    private static FragmentActivity signedIn(String user) throws Exception {
        // An empty intent opens the app's main screen.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // Signs in through the app's own screens.
        AppRun.signIn(home, user, "secret123", true);
        return home;
    }

    private static void tab(FragmentActivity activity, int position) {
        ((AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).setCurrentItem(position);
        // Idles 300 ms so the tab's fragment and its requests can start.
        AppRun.idleUntil(() -> false, 300);
    }

    /** The number on the bottom bar's cart tab ("" for none). */
    private static String cartBadge(FragmentActivity activity) {
        // The container's parent holds the tabs in order; child 2 is the cart tab.
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.bottom_navigation_container).getParent();
        // Reads the badge label on the cart tab.
        return ((TextView) tabs.getChildAt(2).findViewById(R.id.bottom_navigation_notification)).getText().toString();
    }

    /** Home tab (the feed when signed in), then the product's card; waits for its details. */
    private static void openProductFromFeed(FragmentActivity home, String product) {
        tab(home, 0);
        // Case-insensitive find, so a name the screen capitalizes still matches.
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), product) != null, 5000));
        click(find(home.getWindow().getDecorView(), product));
        // Waits until the detail shows a name, which means its reply has arrived.
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof ProductDetailFragment
                && ((TextView) home.findViewById(R.id.product_name)).getText().length() > 0, 5000));
        AppRun.idleUntil(() -> false, 300);
    }

    /** More tab, orders row, then the order's row; waits for its detail screen. */
    private static void openOrder(FragmentActivity home, long orderId) {
        tab(home, 3);
        home.findViewById(R.id.orders_field).performClick();
        // Waits for the order's row in the list.
        assertTrue(AppRun.idleUntil(() -> find(home.getWindow().getDecorView(), "Order #" + orderId) != null, 5000));
        click(find(home.getWindow().getDecorView(), "Order #" + orderId));
        // Waits until the order's detail screen is the current one.
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof OrderDetailsFragment, 5000));
        AppRun.idleUntil(() -> false, 300);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Scans the activity's fragment manager for a fragment of the given type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view counts, so one not yet built is skipped; the first match
            // in the manager's list wins.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The first shown TextView whose text is the given one, ignoring case. */
    private static View find(View root, String text) {
        // Hidden subtrees are skipped.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Ignoring case, "cotton t-shirt" also matches "Cotton t-shirt".
        if (root instanceof TextView && ((TextView) root).getText().toString().equalsIgnoreCase(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or its nearest parent that listens to clicks. */
    private static void click(View view) {
        // Climbs to the nearest parent that takes clicks, as a tap on the text would reach it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles 300 ms so the tap's effects can start.
        AppRun.idleUntil(() -> false, 300);
    }

    /** The list row around a view: its nearest parent holding a view with the given id. */
    private static View row(View view, int id) {
        // Climbs until this parent contains the wanted id, which is the row that holds both views.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps an item of the shown popup menu. */
    @SuppressWarnings("unchecked")
    private static void chooseMenuItem(String title) throws Exception {
        AppRun.idleUntil(() -> false, 300);
        // Popup menu items live in their own window, outside the activity's decor view.
        // WindowManagerGlobal's private mViews list holds every window's root, reached here by
        // reflection.
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        // A copy of the list, since clicking an item can change the open windows.
        for (View root : new ArrayList<>((List<View>) views.get(windows))) {
            // Only popup roots are searched, so matching text in the activity is not clicked.
            View item = root.getClass().getName().contains("PopupWindow") ? find(root, title) : null;
            if (item != null) {
                // Climbs to the ListView's direct child, which is the item row.
                while (!(item.getParent() instanceof ListView)) {
                    item = (View) item.getParent();
                }
                ListView list = (ListView) item.getParent();
                int position = list.getPositionForView(item);
                // performItemClick acts like a tap and runs the menu's item listener.
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                AppRun.idleUntil(() -> false, 300);
                return;
            }
        }
        // No open popup window shows an item with that title.
        throw new AssertionError("no menu item " + title);
    }

    // ---- the server's own API, for preconditions and checks ----

    private static String api(String method, String path, String token, String form) throws Exception {
        // The Authorization header goes only with a token, and the content type and body only with
        // a form; the reply is decoded as UTF-8.
        return new String(AppRun.send(method, path, token == null ? null : "Authorization", "Bearer " + token,
                form == null ? null : "application/x-www-form-urlencoded",
                form == null ? null : form.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    private static JsonElement data(String reply) {
        // Every reply wraps its payload in "data".
        return JsonParser.parseString(reply).getAsJsonObject().get("data");
    }

    private static String token(String user) throws Exception {
        return AppRun.token(user, "secret123");
    }

    private static long productId(String name) throws Exception {
        // Takes the first search result, so each name must rank first in its own search.
        String reply = api("GET", "products?search=" + URLEncoder.encode(name, "UTF-8"), null, null);
        return data(reply).getAsJsonObject().getAsJsonArray("products").get(0).getAsJsonObject().get("id").getAsLong();
    }

    private static long feedItemId(String product) throws Exception {
        // Asks for up to 100 feed items, enough to hold the searched product.
        for (JsonElement item : data(api("GET", "shop-feed?count=100", null, null)).getAsJsonObject().getAsJsonArray("feed_items")) {
            if (item.getAsJsonObject().getAsJsonObject("product").get("name").getAsString().equals(product)) {
                return item.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw new AssertionError("no feed item of " + product);
    }

    private static JsonArray cart(String token) throws Exception {
        // The cart's lines, each with a product and a quantity.
        return data(api("GET", "shopping-cart", token, null)).getAsJsonArray();
    }

    private static long addToCart(String token, String product) throws Exception {
        String reply = api("POST", "shopping-cart", token, "product_id=" + productId(product) + "&quantity=1");
        // The id of the new cart line, which the order call uses.
        return data(reply).getAsJsonObject().get("id").getAsLong();
    }

    /** A new order (awaiting payment) of the given pieces of the product. */
    private static long order(String token, String product, int quantity) throws Exception {
        long row = addToCart(token, product);
        String reply = api("POST", "orders", token, "shopping_cart=" + URLEncoder.encode("{\"" + row + "\":" + quantity + "}", "UTF-8"));
        // A refused order has no data, and the assertion shows the reply text.
        assertNotNull(reply, data(reply));
        return data(reply).getAsJsonObject().get("order_id").getAsLong();
    }
}
