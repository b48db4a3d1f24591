/*
 * Exercises the store owner's side of the app under Robolectric: the products, add-product, orders
 * and More tabs, the balance screen, screens a notification opens, the shared category, region and
 * city pickers and phone verification. Each test first makes what it needs on the server through
 * form requests, usually a new store with a nanoTime username and password store123, then signs in
 * from the guest home with storeHome and drives views directly. Results are checked on screen and
 * on the server, so a pass means the app's requests really changed server state. The helpers find
 * rows, dialogs, popup menus and options by their visible text and poll through AppRun.idleUntil.
 */
package com.mirozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirozo.app.categoryselect.CategoriesDialog;
import com.mirozo.app.cityselect.CitiesTownsDialog;
import com.mirozo.app.customviews.PinEntryEditText;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.fcm.MyFirebaseMessagingService;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.region.RegionSelectDialog;
import com.mirozo.app.screens.PrivacyPolicyFragment;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.login.SignInFragment;
import com.mirozo.app.screens.customer.profile.ChangePasswordFragment;
import com.mirozo.app.screens.mutual.launch.MainActivity;
import com.mirozo.app.screens.mutual.verification.PhoneVerificationDialog;
import com.mirozo.app.screens.store.StoreToolbarActivity;
import com.mirozo.app.screens.store.addproduct.AddProductFragment;
import com.mirozo.app.screens.store.balance.BalanceFragment;
import com.mirozo.app.screens.store.comments.CommentsScreen;
import com.mirozo.app.screens.store.more.StoreMoreFragment;
import com.mirozo.app.screens.store.orders.detail.OrderDetailFragment;
import com.mirozo.app.screens.store.productdetails.ProductDetailsFragment;
import com.mirozo.app.signup.customer.ChooseTypeFragment;
import com.mirozo.app.signup.store.SignUpStoreFragment;

import org.apache.commons.lang3.text.WordUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The store owner's screens, and the shared pickers and phone verification. */
@RunWith(RobolectricTestRunner.class)
public class StoreOwnerTest {

    /** The session database outlives a test in this JVM: start signed out. */
    @Before
    public void signedOut() {
        // The singleton is kept and only its stored session is cleared, so every test starts
        // signed out.
        SessionManager.getInstance().clearSession(true);
    }

    // ---- the products tab ----

    @Test
    public void productsTabListsTheStoresOwnProductsDisabledOnesToo() throws Exception {
        // Thirteen products in all: the two trays first, then eleven plates, which makes the trays
        // the oldest.
        String storeName = freshStore(false);
        String shown = "round tray " + System.nanoTime();
        String hidden = "square tray " + System.nanoTime();
        addProductOnServer(storeName, shown);
        // The second tray is disabled on the server before the app loads, yet it must still be
        // listed to its owner.
        long disabled = addProductOnServer(storeName, hidden);
        api("POST", "products/" + disabled + "/disable", token(storeName, "store123"));
        // Eleven plates push both trays past the first page of ten.
        for (int i = 0; i < 11; i++) {
            addProductOnServer(storeName, "plate " + i + " " + System.nanoTime());
        }
        Activity store = storeHome(storeName, "store123");
        RecyclerView list = store.findViewById(R.id.products_list);
        // The first page holds the ten newest products, all plates, so neither tray is loaded yet.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        // Scrolled to its end as a person would, the list adds the next page (the trays, the oldest) after the first.
        assertTrue(AppRun.idleUntil(() -> {
            // Each poll scrolls by a full list height, bringing the end of the loaded rows into
            // view.
            list.scrollBy(0, list.getHeight());
            // Eleven items means the ten products plus the loader row.
            if (list.getAdapter().getItemCount() == 11) {
                // The page is asked for. As frames pass on a device while it loads, the app runs until its loader
                // row goes in below the first page, and the list is scrolled to that row before the page arrives.
                for (int task = 0; task < 100 && !list.hasPendingAdapterUpdates(); task++) {
                    // Runs one task at a time, at most 100, stopping as soon as the adapter has an
                    // update pending, just before the next page is applied.
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                // Scrolling three heights now keeps the list at the loader row while the page
                // arrives.
                list.scrollBy(0, list.getHeight() * 3);
            }
            // Ten products plus the remaining three, with the loader row gone, gives 13.
            return list.getAdapter().getItemCount() == 13;
        }, 10000));
        // Position 12 is the last row, the oldest tray, so both trays get laid out for the text
        // check.
        list.scrollToPosition(12);
        // Names show capitalized word by word, so the search uses WordUtils.capitalize.
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(store).contains(WordUtils.capitalize(shown)), 10000));
        assertTrue(AppRun.screenText(store).contains(WordUtils.capitalize(hidden)));
    }

    @Test
    public void cardMenuDisablesAndEnablesAProduct() throws Exception {
        String storeName = freshStore(false);
        String name = "plain mug " + System.nanoTime();
        // The server id lets the enabled flag be read back after each menu choice.
        long id = addProductOnServer(storeName, name);
        Activity store = storeHome(storeName, "store123");
        chooseFromCardMenu(store, name, R.id.action_disable);
        // The menu item only sends a request; the server's is_enabled flag is polled until it
        // changes.
        assertTrue(AppRun.idleUntil(() -> !isEnabledOnServer(id), 10000));
        chooseFromCardMenu(store, name, R.id.action_enable);
        assertTrue(AppRun.idleUntil(() -> isEnabledOnServer(id), 10000));
    }

    @Test
    public void emptyProductListButtonOpensTheAddProductForm() throws Exception {
        // A new store has no products, so its empty view with the add button shows.
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(freshStore(false), "store123");
        View button = store.findViewById(R.id.add_new_product_btn);
        assertTrue(AppRun.idleUntil(() -> button.isShown(), 10000));
        button.performClick();
        // 300 ms lets the tab switch and its fragment transaction finish.
        AppRun.idleUntil(() -> false, 300);
        // The empty list's button moves the bottom navigation to index 1, the add-product tab the
        // form tests also use.
        assertEquals(1, store.bottomNavigation.getCurrentItem());
        assertTrue(AppRun.currentScreen(store) instanceof AddProductFragment);
    }

    @Test
    public void cardMenuDeletesAProduct() throws Exception {
        String storeName = freshStore(false);
        String kept = "kept lamp " + System.nanoTime();
        // A second product keeps the list non-empty after the delete, so the check reads the list
        // rather than an empty view.
        addProductOnServer(storeName, kept);
        String old = "old lamp " + System.nanoTime();
        long id = addProductOnServer(storeName, old);
        Activity store = storeHome(storeName, "store123");
        chooseFromCardMenu(store, old, R.id.action_delete);
        assertTrue(AppRun.idleUntil(() -> !AppRun.screenText(store).contains("Old Lamp"), 10000));
        assertTrue(AppRun.screenText(store).contains("Kept Lamp"));
        // This class's api helper does not fail on error replies, which lets the server's refusal
        // be read.
        assertEquals("no such product", api("GET", "products/" + id, null).get("message").getAsString());
    }

    @Test
    public void editFormSavesNameDescriptionAndQuantity() throws Exception {
        String storeName = freshStore(false);
        String name = "blue cup " + System.nanoTime();
        // addProductOnServer creates the product with quantity 4.
        long id = addProductOnServer(storeName, name);
        FragmentActivity store = (FragmentActivity) storeHome(storeName, "store123");
        chooseFromCardMenu(store, name, R.id.action_edit);
        // Edit opens the product details fragment in place of the list.
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof ProductDetailsFragment, 10000));
        View form = AppRun.currentScreen(store).getView();
        ((TextView) form.findViewById(R.id.product_name)).setText("green cup");
        ((TextView) form.findViewById(R.id.description)).setText("a cup for tea");
        // One tap on the control's child at index 2 must take the quantity from 4 to 5 on the
        // server.
        ViewGroup quantity = form.findViewById(R.id.product_quantity);
        quantity.getChildAt(2).performClick();
        // The save item is in the activity's options menu, so it is clicked through the shadow
        // activity.
        shadowOf(store).clickMenuItem(R.id.menu_save);
        // Polls for the saved quantity, then reads the name and description from the same server
        // record.
        assertTrue(AppRun.idleUntil(() -> productOnServer(id).get("quantity").getAsInt() == 5, 10000));
        assertEquals("green cup", productOnServer(id).get("name").getAsString());
        assertEquals("a cup for tea", productOnServer(id).get("description").getAsString());

        // Switched off after another device deleted the product, it is refused: the switch goes back on and asks nothing more.
        api("DELETE", "products/" + id, token(storeName, "store123"));
        // A short pause lets the app run before the switch is tapped.
        AppRun.idleUntil(() -> false, 300);
        SwitchCompat enable = form.findViewById(R.id.enable_btn);
        // The dialogs shown so far, so the count after the tap measures only what the switch
        // causes.
        int dialogs = ShadowDialog.getShownDialogs().size();
        enable.performClick();
        // A full second gives any retry or second dialog time to appear before the counts are
        // compared.
        AppRun.idleUntil(() -> false, 1000);
        assertTrue(enable.isChecked());
        assertEquals("one request, one progress dialog", dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shareButtonsHandOnTheProductLink() throws Exception {
        String storeName = freshStore(false);
        String name = "glass vase " + System.nanoTime();
        // The product id becomes the end of the shared link.
        long id = addProductOnServer(storeName, name);
        Activity store = storeHome(storeName, "store123");
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(store).contains(WordUtils.capitalize(name)), 10000));
        // The row is found by the capitalized name in its product_name view.
        View row = rowShowing(store.findViewById(R.id.products_list), R.id.product_name, WordUtils.capitalize(name));
        String link = "https://www.store.example/products/" + id;

        row.findViewById(R.id.share_facebook).performClick();
        // getNextStartedActivity takes the started intent off the queue, so each button's intent
        // is read right after its own click.
        Intent facebook = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries the send intent as its EXTRA_INTENT, and the link travels as
        // that inner intent's EXTRA_TEXT.
        Intent shared = facebook.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(link, shared.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.share_whatsapp).performClick();
        Intent whatsapp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shared = whatsapp.getParcelableExtra(Intent.EXTRA_INTENT);
        // The second button's send intent is addressed to one specific package.
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals(link, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- the add-product form and the pickers ----

    @Test
    public void addProductFormPublishesAProductWithAGalleryPicture() throws Exception {
        // A verified store, so publishing goes straight through without the phone check.
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(freshStore(true), "store123");
        String name = "wool scarf " + System.nanoTime();
        // openAddProductForm types the name, a description, price 12.5 and raises the quantity to
        // 2.
        View form = openAddProductForm(store, name);
        pickCategories(store, form, "Clothing");

        pickGalleryImage(store, form);
        // Two items: the picked picture plus the add-image tile.
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.images_list)).getAdapter().getItemCount());

        // After publishing, the app returns to tab 0, where the new product is listed.
        form.findViewById(R.id.tvDone).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(store).contains(WordUtils.capitalize(name)), 10000));
        assertEquals(0, store.bottomNavigation.getCurrentItem());
        // The product is found through the search query by its unique name.
        JsonObject product = productOnServer(name);
        assertEquals(2, product.get("quantity").getAsInt());
        assertEquals(12.5, product.get("base_price").getAsDouble(), 0);
        assertEquals(8, product.get("category_id").getAsLong());
        // The single gallery picture is uploaded with the product.
        assertEquals(1, product.getAsJsonArray("pictures").size());
    }

    @Test
    public void addProductFormRequiresEveryFieldAndCancelEmptiesIt() throws Exception {
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(freshStore(true), "store123");
        // Opens the add-product tab untouched, without openAddProductForm, so every field is
        // empty.
        store.bottomNavigation.setCurrentItem(1);
        AppRun.idleUntil(() -> false, 300);
        View empty = AppRun.currentScreen(store).getView();
        // Publishing the empty form runs validation before any request.
        empty.findViewById(R.id.tvDone).performClick();
        AppRun.idleUntil(() -> false, 300);
        String required = store.getString(R.string.error_validation_required);
        // Each of the four input layouts shows the same required-field error.
        for (int layout : new int[]{R.id.input_product_name, R.id.input_description, R.id.input_quantity, R.id.input_price_base}) {
            assertEquals(required, String.valueOf(((TextInputLayout) empty.findViewById(layout)).getError()));
        }
        // The quantity label starts at 0, which is why two plus taps in openAddProductForm give 2.
        assertEquals("0", ((TextView) empty.findViewById(R.id.tvquantity)).getText().toString());

        String name = "teapot " + System.nanoTime();
        View form = openAddProductForm(store, name);
        pickCategories(store, form, "Clothing");
        // Everything but a picture is filled in, so the form stops at the missing picture with an
        // alert.
        form.findViewById(R.id.tvDone).performClick();
        assertTrue(AppRun.idleUntil(() -> shownMessage().equals("The product needs a picture"), 10000));
        // null from the name search means no product was created.
        assertEquals(null, productOnServer(name));
        pickGalleryImage(store, form);
        // One picture then five more makes six pictures and the add tile, seven tiles in the
        // strip.
        for (int i = 0; i < 5; i++) {
            pickGalleryImage(store, form);
        }
        // Scrolled along the strip, every picture's tile shows its clear button, the add tile's recycled view too.
        RecyclerView strip = form.findViewById(R.id.images_list);
        // Scrolling three widths carries the strip past its first views, so later tiles are bound
        // to recycled ones.
        strip.scrollBy(strip.getWidth() * 3, 0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Each laid-out tile must show its clear button.
            assertEquals(View.VISIBLE, strip.getChildAt(i).findViewById(R.id.clear_btn).getVisibility());
        }
        // Cancel empties the form, pictures included.
        form.findViewById(R.id.tvcancel).performClick();
        AppRun.idleUntil(() -> false, 300);
        View reset = AppRun.currentScreen(store).getView();
        assertEquals("", ((TextView) reset.findViewById(R.id.product_name)).getText().toString());
        RecyclerView images = reset.findViewById(R.id.images_list);
        // Only the add-image tile remains after the cancel.
        assertEquals("only the add-image tile is left", 1, images.getAdapter().getItemCount());
    }

    @Test
    public void publishingFirstVerifiesThePhoneNumberWithTheSmsCode() throws Exception {
        String storeName = freshStore(false);
        // The store's phone is not verified, so publishing must ask for the SMS code.
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(storeName, "store123");
        String name = "linen shirt " + System.nanoTime();
        // The name is left empty on purpose: verification comes before the name is checked.
        View form = openAddProductForm(store, "");
        pickCategories(store, form, "Clothing");
        pickGalleryImage(store, form);
        form.findViewById(R.id.tvDone).performClick();

        // Waits for the verification dialog and for a code the server can report back.
        assertTrue(AppRun.idleUntil(() -> dialogOf(store, PhoneVerificationDialog.class) != null && lastCode() != null, 10000));
        // Half a second more lets the dialog finish setting up before its field is used.
        AppRun.idleUntil(() -> false, 500);
        PhoneVerificationDialog dialog = dialogOf(store, PhoneVerificationDialog.class);
        assertNotNull("the dialog waits for the code", dialog);
        PinEntryEditText codeField = dialog.getView().findViewById(R.id.verify_code_field);
        // A wrong code is refused with an alert, and the server flag stays false.
        codeField.setText("wrong");
        dialog.getView().findViewById(R.id.verify_button).performClick();
        assertTrue(AppRun.idleUntil(() -> shownMessage().equals("The verification code is wrong"), 10000));
        assertFalse(storeOnServer(storeName).get("is_phone_number_verified").getAsBoolean());

        // The code the server generated is read back from it and typed in.
        codeField.setText(lastCode());
        dialog.getView().findViewById(R.id.verify_button).performClick();
        // The dialog closes only once the code is accepted.
        assertTrue(AppRun.idleUntil(() -> dialogOf(store, PhoneVerificationDialog.class) == null, 10000));
        assertTrue(storeOnServer(storeName).get("is_phone_number_verified").getAsBoolean());
        // Once verified, the form is checked as the publish button checks it: the name is missing.
        assertEquals(store.getString(R.string.error_validation_required),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.input_product_name)).getError()));
        ((TextView) form.findViewById(R.id.product_name)).setText(name);
        // With the name filled in, the same Done tap publishes, and the server search then finds
        // the product.
        form.findViewById(R.id.tvDone).performClick();
        assertTrue(AppRun.idleUntil(() -> productOnServer(name) != null, 10000));
    }

    @Test
    public void categoriesSelectorPicksAndUnpicksCategories() throws Exception {
        // An existing store is enough here, since nothing is saved.
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome("urbansteps", "store123");
        View form = openAddProductForm(store, "");
        TextView field = form.findViewById(R.id.categories_field);
        // The field opens the categories dialog.
        field.performClick();
        AppRun.idleUntil(() -> false, 300);
        CategoriesDialog dialog = dialogOf(store, CategoriesDialog.class);
        RecyclerView list = dialog.getView().findViewById(R.id.categories_list);
        clickInList(list, "Bags And Shoes");
        clickInList(list, "Clothing");
        // The field lists the picked names joined by ", " in the order they were picked.
        assertEquals("Bags And Shoes, Clothing", field.getText().toString());
        // Tapping a picked category again unpicks it and drops it from the field.
        clickInList(list, "Bags And Shoes");
        assertEquals("Clothing", field.getText().toString());
        // The toolbar's image button closes the dialog; dialogOf then finds no added
        // CategoriesDialog.
        findView(dialog.getView().findViewById(R.id.toolbar), ImageButton.class).performClick();
        AppRun.idleUntil(() -> false, 300);
        assertEquals(null, dialogOf(store, CategoriesDialog.class));
    }

    @Test
    public void storeSignUpPicksARegionThenOneOfItsCities() throws Exception {
        // Starts from the guest home, signed out.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        AppRun.currentScreen(home).showSignInDialog();
        AppRun.idleUntil(() -> false, 300);
        // The sign-in dialog's sign-up button opens the account type choice, whose store entry
        // opens the store sign-up form.
        dialogOf(home, SignInFragment.class).getView().findViewById(R.id.signUp_btn).performClick();
        AppRun.idleUntil(() -> false, 300);
        dialogOf(home, ChooseTypeFragment.class).getView().findViewById(R.id.store_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        View form = dialogOf(home, SignUpStoreFragment.class).getView();
        TextView region = form.findViewById(R.id.region_field);
        TextView city = form.findViewById(R.id.cities_towns_field);
        // The city field stays disabled until a region is chosen.
        assertFalse(city.isEnabled());

        region.performClick();
        AppRun.idleUntil(() -> false, 300);
        // Picking a region fills its field, enables the city field and opens the city dialog on
        // its own.
        clickInList(dialogOf(home, RegionSelectDialog.class).getView().findViewById(R.id.regions_list), "Mount Lebanon");
        assertEquals("Mount Lebanon", region.getText().toString());
        assertTrue(city.isEnabled());
        assertTrue("the city dialog follows", AppRun.idleUntil(() -> dialogOf(home, CitiesTownsDialog.class) != null, 5000));
        RecyclerView cities = dialogOf(home, CitiesTownsDialog.class).getView().findViewById(R.id.cities_towns_list);
        // The city list loads from the server; the chosen region has three cities.
        assertTrue(AppRun.idleUntil(() -> cities.getAdapter().getItemCount() == 3, 10000));
        clickInList(cities, "Baabda");
        assertEquals("Baabda", city.getText().toString());
        // Picking a city fills the field and closes the dialog.
        assertEquals(null, dialogOf(home, CitiesTownsDialog.class));
    }

    // ---- orders and balance ----

    @Test
    public void ordersTabListsReceivedOrders() throws Exception {
        String storeName = freshStore(false);
        // The product costs 9.5 and is ordered twice, so the order total is 2 × 9.5 = 19.00.
        long order = orderedByNewCustomer(addProductOnServer(storeName, "clay pot " + System.nanoTime()));
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(storeName, "store123");
        // Tab index 2 is the orders tab.
        store.bottomNavigation.setCurrentItem(2);
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(store).contains("Order ID: " + order), 10000));
        String text = AppRun.screenText(store);
        assertTrue(text, text.contains("TOTAL: 19.00$"));
        // A newly submitted order shows as awaiting packaging.
        assertTrue(text, text.contains("AWAITING PACKAGING"));
    }

    @Test
    public void orderDetailAdvancesTheStatusToPackedThenShipped() throws Exception {
        String storeName = freshStore(false);
        long order = orderedByNewCustomer(addProductOnServer(storeName, "clay bowl " + System.nanoTime()));
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(storeName, "store123");
        store.bottomNavigation.setCurrentItem(2);
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(store).contains("Order ID: " + order), 10000));
        // The row is found by its order id text and tapped on its card view.
        clickRow(store.findViewById(R.id.orders_list), R.id.order_id, "Order ID: " + order, R.id.card_view);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof OrderDetailFragment, 10000));
        View detail = AppRun.currentScreen(store).getView();
        // The detail shows the ordering customer's full name, sent lowercase by newCustomer and
        // shown capitalized.
        assertTrue(AppRun.screenText(store).contains("Nora Saad"));
        // Each ordered product shows its status.
        assertEquals("Awaiting Packaging", ((TextView) detail.findViewById(R.id.status_value)).getText().toString());
        // set_as_action is the text view that both shows and performs the next status step.
        TextView status = detail.findViewById(R.id.set_as_action);
        assertEquals("Set as packed", status.getText().toString());

        status.performClick();
        // After the first tap the action offers shipping, and the server's status code for the
        // ordered products is read after each step.
        assertTrue(AppRun.idleUntil(() -> status.getText().toString().equals("Set as shipped"), 10000));
        assertEquals(3, orderStatusOnServer(storeName, order));
        status.performClick();
        // After shipping there is no further step, so the action is hidden.
        assertTrue(AppRun.idleUntil(() -> !status.isShown(), 10000));
        assertEquals(4, orderStatusOnServer(storeName, order));
    }

    @Test
    public void balanceShowsTheYearThenItsMonths() throws Exception {
        String storeName = freshStore(false);
        // One order of 19.00 gives the store a balance in the current year.
        orderedByNewCustomer(addProductOnServer(storeName, "clay jar " + System.nanoTime()));
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(storeName, "store123");
        // Tab 3, More, holds the balance row.
        store.bottomNavigation.setCurrentItem(3);
        AppRun.idleUntil(() -> false, 300);
        store.findViewById(R.id.balance_field).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof BalanceFragment, 10000));
        View balance = AppRun.currentScreen(store).getView();
        RecyclerView rows = balance.findViewById(R.id.balance_list);
        // The expected labels: the year number and the short English month name for today.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String month = new SimpleDateFormat("MMM", Locale.ENGLISH).format(new Date());
        // Unfiltered, the list has one row per year, and only this year has sales.
        assertTrue(AppRun.idleUntil(() -> rows.getChildCount() == 1, 10000));
        assertEquals(year, ((TextView) rows.getChildAt(0).findViewById(R.id.date_value)).getText().toString());
        assertEquals("19.00$", ((TextView) rows.getChildAt(0).findViewById(R.id.balance_value)).getText().toString());

        // Choosing the year switches the rows to that year's months, of which only this month has
        // a row.
        balance.findViewById(R.id.year_container).performClick();
        chooseOption(year);
        assertTrue(AppRun.idleUntil(() -> rows.getChildCount() == 1
                && ((TextView) rows.getChildAt(0).findViewById(R.id.date_value)).getText().toString().equals(month), 10000));

        balance.findViewById(R.id.month_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        // Position 1 of the month dialog, the entry after the first, must be the current month.
        assertEquals("the months start at this one", month,
                ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(1));
        // Any other month has no sales: January is used unless this is January, then February.
        String otherMonth = month.equals("Jan") ? "Feb" : "Jan";
        chooseOption(otherMonth);
        // A month without sales shows the empty view instead of rows.
        assertTrue(AppRun.idleUntil(() -> balance.findViewById(R.id.balance_empty_view).isShown(), 10000));
        assertEquals(otherMonth, ((TextView) balance.findViewById(R.id.month_value)).getText().toString());

        // All years drops the month as well: the year's row comes back.
        balance.findViewById(R.id.year_container).performClick();
        // Choosing all years also resets the month filter label.
        chooseOption(store.getString(R.string.balance_all_years));
        assertEquals(store.getString(R.string.balance_all_months), ((TextView) balance.findViewById(R.id.month_value)).getText().toString());
        assertTrue(AppRun.idleUntil(() -> rows.isShown() && rows.getChildCount() == 1
                && ((TextView) rows.getChildAt(0).findViewById(R.id.date_value)).getText().toString().equals(year), 10000));
    }

    // ---- screens a tapped notification opens ----

    @Test
    public void commentNotificationOpensTheFeedItemToReadAndAnswer() throws Exception {
        String storeName = freshStore(false);
        String product = "tea set " + System.nanoTime();
        // The server made a feed item for the new product; its id is what the comments screen
        // opens with.
        long feedItem = feedItemOf(addProductOnServer(storeName, product));
        // The comment goes in the query string URL-encoded: "+" for spaces and %3F for the
        // question mark.
        api("POST", "shop-feed/" + feedItem + "/comments?content=is+it+porcelain%3F", token(newCustomer(), "secret123"));
        // Signs the store in first, so the launch below is handled for the store role.
        storeHome(storeName, "store123");

        // The extras a tapped notification gives the launcher, passed straight to a launch.
        Intent tap = new Intent().putExtra("action_code", "4").putExtra("shop_feed_item_id", String.valueOf(feedItem));
        FragmentActivity store = (FragmentActivity) AppRun.launch(tap);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof CommentsScreen
                && AppRun.screenText(store).contains("is it porcelain?"), 10000));
        // capitalizeFirstLetter gives the product name in the form this screen shows it.
        assertTrue(AppRun.screenText(store).contains(Functions.capitalizeFirstLetter(product)));
        View screen = AppRun.currentScreen(store).getView();
        View send = screen.findViewById(R.id.send_btn);
        // A laid-out width above zero and a right edge within the parent mean the button is on
        // screen beside the field.
        assertTrue("the send button shows beside the field", send.getWidth() > 0 && send.getRight() <= ((View) send.getParent()).getWidth());
        TextView field = screen.findViewById(R.id.comments_field);
        field.setText("yes, fine porcelain");
        screen.findViewById(R.id.send_btn).performClick();
        // The field empties once the reply is sent, and the reply then shows in the list.
        assertTrue(AppRun.idleUntil(() -> field.getText().length() == 0 && AppRun.screenText(store).contains("yes, fine porcelain"), 10000));
        RecyclerView comments = screen.findViewById(R.id.comments_list);
        // Compares the time labels of the first two comment rows.
        assertEquals("the reply is dated like the comment just before it",
                ((TextView) comments.getChildAt(0).findViewById(R.id.time_field)).getText().toString(),
                ((TextView) comments.getChildAt(1).findViewById(R.id.time_field)).getText().toString());
        // The server lists the newest comment first, so the reply is at index 0.
        assertEquals("yes, fine porcelain", api("GET", "shop-feed/" + feedItem + "/comments", null).getAsJsonObject("data")
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void customerNotificationOpensTheCustomersProfile() throws Exception {
        // Only signs the seeded store in; the activity it returns is not needed.
        storeHome("urbansteps", "store123");
        // The customer's profile is opened by username alone, with no id.
        FragmentActivity store = (FragmentActivity) AppRun.launch(new Intent().putExtra("action_code", "5").putExtra("username", "maya"));
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(store).contains("@maya"), 10000));
        String text = AppRun.screenText(store);
        assertTrue(text, text.contains("Maya Haddad") && text.contains("maya@mail.example") && text.contains("Beirut, Achrafieh"));
    }

    // ---- the store's account (More) tab ----

    @Test
    public void moreTabShowsTheStoreAccount() throws Exception {
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome("urbansteps", "store123");
        store.bottomNavigation.setCurrentItem(3);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof StoreMoreFragment, 5000));
        // The header shows the store's display name, and its username with an @.
        assertEquals("Urban Steps", ((TextView) store.findViewById(R.id.name_field)).getText().toString());
        assertEquals("@urbansteps", ((TextView) store.findViewById(R.id.username_field)).getText().toString());
        Spinner accounts = store.findViewById(R.id.spAccounts);
        // While no customer is signed in, the accounts spinner holds exactly two entries: the
        // store's name and Add Account.
        assertEquals(2, accounts.getAdapter().getCount());
        assertEquals("Urban Steps", accounts.getAdapter().getItem(0));
        assertEquals("Add Account", accounts.getAdapter().getItem(1));
    }

    @Test
    public void profileHeaderChangesTheStorePictureFromTheGallery() throws Exception {
        String storeName = freshStore(false);
        StoreToolbarActivity store = (StoreToolbarActivity) openMoreTab(storeName);
        ImageView shown = store.findViewById(R.id.profile_image);
        // shows polls until the view's drawable has the expected type.
        assertTrue("without a picture, its category's icon", shows(shown, VectorDrawableCompat.class));
        // The first tap asks for permissions before any sheet opens.
        store.findViewById(R.id.profile_container).performClick();
        // The sheet opens once the asked permissions are granted (0 each), without a second tap.
        ShadowActivity.PermissionsRequest asked = shadowOf(store).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int[] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted.
        store.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        AppRun.idleUntil(() -> false, 300);
        // The choice sheet is a grid inside the latest dialog, and its items are menu items.
        GridView sheet = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            Object item = sheet.getAdapter().getItem(i);
            // The gallery entry is found by its menu id, not by its position.
            if (item instanceof MenuItem && ((MenuItem) item).getItemId() == R.id.gallery) {
                sheet.performItemClick(null, i, i);
            }
        }
        ShadowActivity.IntentForResult gallery = shadowOf(store).getNextStartedActivityForResult();
        // The started intent carries the get-content request as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Hands back a fresh PNG file, as a gallery result would.
        shadowOf(store).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile(store))));
        // The upload is done once the server's store record has a non-null picture.
        assertTrue(AppRun.idleUntil(() -> storeOnServer(storeName).get("picture") != null
                && !storeOnServer(storeName).get("picture").isJsonNull(), 10000));
        String picture = storeOnServer(storeName).get("picture").getAsString();
        // The session's store info must pick up the same picture path.
        assertTrue(AppRun.idleUntil(() -> picture.equals(SessionManager.getInstance().getStoreInfo().getPicture()), 10000));
        assertTrue(shows(shown, BitmapDrawable.class));
        // Reopening the tab builds a new header view, which must load the picture too.
        store.bottomNavigation.setCurrentItem(3);
        AppRun.idleUntil(() -> false, 300);
        ImageView reopened = store.findViewById(R.id.profile_image);
        assertTrue("the tab opens with the picture", shows(reopened, BitmapDrawable.class));
    }

    @Test
    public void badgeCountsTheStoresOrdersAndCommentsAgainWhenAPushArrives() throws Exception {
        String storeName = freshStore(false);
        long product = addProductOnServer(storeName, "tin box " + System.nanoTime());
        // One submitted order counts once toward the badge.
        orderedByNewCustomer(product);
        String customer = token(newCustomer(), "secret123");
        String comments = "shop-feed/" + feedItemOf(product) + "/comments?content=";
        // One customer comment counts once, so the badge reads 1 + 1 = 2.
        api("POST", comments + "how+big%3F", customer);
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(storeName, "store123");
        // The badge is the bottom navigation library's notification view on tab 1.
        TextView badge = store.bottomNavigation.getViewAtPosition(1)
                .findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification);
        assertTrue(AppRun.idleUntil(() -> badge.getText().toString().equals("2"), 10000));

        // The store answers on its own feed item.
        api("POST", comments + "ten+cm", token(storeName, "store123"));
        api("POST", comments + "how+heavy%3F", customer);
        // Order plus two customer comments gives 3 on the server; the store's own answer adds
        // nothing.
        assertEquals("the store's own answer is not counted", 3, storeOnServer(storeName).get("unread_notifications_count").getAsInt());
        // The push carries only an action code and no feed item; its arrival alone must make the
        // badge refresh.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("action_code", "4"), "New comment", "how heavy?"));
        // The badge follows the server's new count.
        assertTrue(AppRun.idleUntil(() -> badge.getText().toString().equals("3"), 10000));
    }

    @Test
    public void currencyRowChangesTheStoresCurrency() throws Exception {
        String storeName = freshStore(false);
        FragmentActivity store = openMoreTab(storeName);
        // The currency row opens a list screen in place of the More tab.
        store.findViewById(R.id.currency_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        RecyclerView currencies = AppRun.currentScreen(store).getView().findViewById(R.id.currencies_list);
        // Rows are matched by the code shown in currency_view and tapped on container_view.
        clickRow(currencies, R.id.currency_view, "EUR", R.id.container_view);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof StoreMoreFragment, 10000));
        assertEquals("EUR", ((TextView) store.findViewById(R.id.currency_value)).getText().toString());
        // The server stores the code in lowercase, while the row shows it in uppercase.
        assertEquals("eur", storeOnServer(storeName).get("currency_code").getAsString());
        // The local session's store info is updated as well.
        assertEquals("eur", SessionManager.getInstance().getStoreInfo().getCurrency_code());
    }

    @Test
    public void languageRowShowsTheChosenLanguage() throws Exception {
        FragmentActivity store = openMoreTab("urbansteps");
        store.findViewById(R.id.language_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        RecyclerView languages = AppRun.currentScreen(store).getView().findViewById(R.id.languages_list);
        // The language rows reuse the currency row's view ids.
        clickRow(languages, R.id.currency_view, "English", R.id.container_view);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof StoreMoreFragment, 10000));
        assertEquals("English", ((TextView) store.findViewById(R.id.language_value)).getText().toString());
    }

    @Test
    public void changePasswordDialogChangesTheStorePassword() throws Exception {
        String storeName = freshStore(false);
        FragmentActivity store = openMoreTab(storeName);
        store.findViewById(R.id.change_password).performClick();
        AppRun.idleUntil(() -> false, 300);
        ChangePasswordFragment dialog = dialogOf(store, ChangePasswordFragment.class);
        View form = dialog.getView();
        ((TextView) form.findViewById(R.id.current_pass_field)).setText("not my password");
        ((TextView) form.findViewById(R.id.new_pass_field)).setText("store456");
        ((TextView) form.findViewById(R.id.confirm_pass_field)).setText("store456");
        // Save is in the dialog toolbar's own menu, so the action is performed on that menu.
        Toolbar toolbar = form.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // The wrong current password is refused with an alert, and the dialog stays open.
        assertTrue(AppRun.idleUntil(() -> shownMessage().equals("The old password is wrong"), 10000));

        ((TextView) form.findViewById(R.id.current_pass_field)).setText("store123");
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        // The dialog closes once the change is accepted.
        assertTrue(AppRun.idleUntil(() -> dialogOf(store, ChangePasswordFragment.class) == null, 10000));
        // Signing in on the server with the new password must succeed; the greeting names the
        // store.
        assertEquals("welcome " + storeName, api("POST", "auth", null, "email", storeName, "password", "store456").get("message").getAsString());
    }

    @Test
    public void privacyPolicyRowOpensThePolicyPage() throws Exception {
        FragmentActivity store = openMoreTab("urbansteps");
        store.findViewById(R.id.privacy_policy).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof PrivacyPolicyFragment, 5000));
        WebView page = AppRun.currentScreen(store).getView().findViewById(R.id.privacy_policy_web_view);
        // The web view is checked for the URL it was last asked to load.
        assertEquals("https://shop.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void facebookRowConnectsThenDisconnectsTheStore() throws Exception {
        String storeName = freshStore(false);
        // A unique token, so no other account is already connected to it.
        String facebookToken = "fb" + System.nanoTime();
        FragmentActivity store = openMoreTab(storeName);
        TextView row = store.findViewById(R.id.facebook_connect_btn);
        try {
            store.findViewById(R.id.fb_connect_container).performClick();
            // completeLogin hands the login started by the tap this token.
            LoginButton.completeLogin(facebookToken, null);
            assertTrue(AppRun.idleUntil(() -> row.getText().toString().equals("Disconnect Facebook"), 10000));
            // The server now signs the store in with that token.
            assertEquals("welcome " + storeName, api("POST", "auth/facebook", null, "fb_access_token", facebookToken).get("message").getAsString());

            // The same row disconnects when tapped again.
            store.findViewById(R.id.fb_connect_container).performClick();
            assertTrue(AppRun.idleUntil(() -> row.getText().toString().equals("Connect Facebook"), 10000));
            assertEquals("no account is connected to this facebook user",
                    api("POST", "auth/facebook", null, "fb_access_token", facebookToken).get("message").getAsString());
        } finally {
            // This class's setup only clears the session, so the Facebook token is cleared here to
            // keep it out of later tests.
            AccessToken.setCurrentAccessToken(null);
        }
    }

    @Test
    public void customerAccountRowSwitchesToCustomerMode() throws Exception {
        String storeName = freshStore(false);
        String product = "tea mug " + System.nanoTime();
        long productId = addProductOnServer(storeName, product);
        String customer = newCustomer();
        // The customer has the product in the cart before signing in, so the cart tab can show it
        // later.
        api("POST", "shopping-cart", token(customer, "secret123"), "product_id", String.valueOf(productId), "quantity", "1");
        // "Add Account" in the store's accounts list signs the new customer in; the app goes on as the customer.
        FragmentActivity store = openMoreTab(storeName);
        // Position 1 in the store's accounts list is Add Account, which opens the sign-in dialog.
        pickAccount(store, 1);
        View dialog = dialogOf(store, SignInFragment.class).getView();
        ((TextView) dialog.findViewById(R.id.username_field)).setText(customer);
        ((TextView) dialog.findViewById(R.id.password_field)).setText("secret123");
        dialog.findViewById(R.id.login_btn).performClick();
        // following skips the launch screen and requires the customer home.
        FragmentActivity home = following(CustomerToolbarActivity.class);
        assertTrue(cartShows(home, product));
        // The customer's accounts list switches back to the store, whose own products load.
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        AppRun.idleUntil(() -> false, 300);
        // In the customer's accounts list, position 1 is the store signed in earlier.
        pickAccount(home, 1);
        StoreToolbarActivity storeAgain = following(StoreToolbarActivity.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(storeAgain).contains(WordUtils.capitalize(product)), 10000));
        storeAgain.bottomNavigation.setCurrentItem(3);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(storeAgain) instanceof StoreMoreFragment, 5000));
        // With both signed in, position 1 of the store's list holds the customer's full name where
        // Add Account was before.
        assertEquals("Nora Saad", ((Spinner) storeAgain.findViewById(R.id.spAccounts)).getAdapter().getItem(1));
        // The customer account row switches to the customer again.
        storeAgain.findViewById(R.id.customer_account_container).performClick();
        // The dedicated row switches to the customer without signing in again.
        assertTrue(cartShows(following(CustomerToolbarActivity.class), product));
        assertTrue(Functions.isCustomerNow());
        // Switching to the customer keeps the store's credentials.
        assertEquals(storeName, SessionManager.getInstance().getStoreCredentials().getUsername());
    }

    @Test
    public void logoutForgetsTheStoreAndOpensTheCustomerHome() throws Exception {
        FragmentActivity store = openMoreTab("urbansteps");
        store.findViewById(R.id.logout_btn).performClick();
        AppRun.idleUntil(() -> false, 300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The launch activity may come first after the confirmation; the loop skips every
        // MainActivity.
        Activity next = AppRun.next(10000);
        while (next instanceof MainActivity) {
            next = AppRun.next(10000);
        }
        assertTrue(next instanceof CustomerToolbarActivity);
        // Both the store credentials and the store info are cleared.
        assertEquals(null, SessionManager.getInstance().getStoreCredentials());
        assertEquals(null, SessionManager.getInstance().getStoreInfo());
    }

    // ---- helpers ----

    /** Signs in from the guest home as the given store and follows the app to its store screen. */
    private static Activity storeHome(String username, String password) throws IOException {
        Activity home = AppRun.launch(new Intent());
        // false signs in a store rather than a customer.
        AppRun.signIn((FragmentActivity) home, username, password, false);
        Activity activity = AppRun.next(10000);
        // Each next waits up to 10 s for a started activity; launch screens in between are passed
        // over.
        while (!(activity instanceof StoreToolbarActivity)) {
            activity = AppRun.next(10000);
        }
        // 300 ms lets the store screen's first fragment attach before callers look for its views.
        AppRun.idleUntil(() -> false, 300);
        return activity;
    }

    /** Follows the app through the launch screen to the screen it opens, which must be of the type. */
    private static <T extends Activity> T following(Class<T> type) {
        Activity next = AppRun.next(10000);
        while (next instanceof MainActivity) {
            next = AppRun.next(10000);
        }
        // The message names whatever activity came instead, or null when none started.
        assertTrue(String.valueOf(next), type.isInstance(next));
        AppRun.idleUntil(() -> false, 300);
        return type.cast(next);
    }

    /** Touches the current screen's accounts list and picks the entry at the position. */
    private static void pickAccount(FragmentActivity activity, int position) {
        Spinner accounts = AppRun.currentScreen(activity).getView().findViewById(R.id.spAccounts);
        // A down event at (1,1) reaches the spinner before its selection changes, so the pick
        // follows a touch as a person's would.
        accounts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        accounts.setSelection(position);
        AppRun.idleUntil(() -> false, 300);
    }

    /** Opens the customer's cart tab; whether it lists the product. */
    private static boolean cartShows(FragmentActivity home, String product) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Returns the wait's result instead of asserting, so callers decide what a miss means.
        return AppRun.idleUntil(() -> AppRun.screenText(home).contains(WordUtils.capitalize(product)), 10000);
    }

    /** Opens the add product tab and types the name, a description, a price and a quantity of 2. */
    private static View openAddProductForm(StoreToolbarActivity store, String name) {
        store.bottomNavigation.setCurrentItem(1);
        AppRun.idleUntil(() -> false, 300);
        View form = AppRun.currentScreen(store).getView();
        ((TextView) form.findViewById(R.id.product_name)).setText(name);
        ((TextView) form.findViewById(R.id.description)).setText("warm and soft");
        ((TextView) form.findViewById(R.id.basic_price)).setText("12.5");
        // Two taps on the plus icon raise the quantity from its starting 0 to 2.
        form.findViewById(R.id.ivPlus).performClick();
        form.findViewById(R.id.ivPlus).performClick();
        return form;
    }

    /** Taps the form's categories field, taps each named category in the dialog, then closes it. */
    private static void pickCategories(FragmentActivity activity, View form, String... names) {
        form.findViewById(R.id.categories_field).performClick();
        AppRun.idleUntil(() -> false, 300);
        CategoriesDialog dialog = dialogOf(activity, CategoriesDialog.class);
        for (String name : names) {
            clickInList(dialog.getView().findViewById(R.id.categories_list), name);
        }
        // The first image button in the toolbar closes the dialog.
        findView(dialog.getView().findViewById(R.id.toolbar), ImageButton.class).performClick();
        AppRun.idleUntil(() -> false, 300);
    }

    /** Scrolls the list from its top as a person would until the row with the text shows, and taps it. */
    private static void clickInList(RecyclerView list, String text) {
        // Waits for an adapter with rows, since some lists load from the server.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        list.scrollToPosition(0);
        AppRun.idleUntil(() -> false, 50);
        // Up to 20 scrolls of half a list height, about ten heights in all, before giving up.
        for (int tries = 0; tries < 20; tries++) {
            if (clickText(list, text)) {
                AppRun.idleUntil(() -> false, 50);
                return;
            }
            list.scrollBy(0, list.getHeight() / 2);
            AppRun.idleUntil(() -> false, 50);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Clicks the shown text view with exactly this text; false when there is none. */
    private static boolean clickText(View root, String text) {
        // Only a shown view whose whole text equals the given text matches; performClick's result
        // is returned, so a match with no click listener counts as a miss and the search goes on.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Fragment> T dialogOf(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments still added count, so null also means the dialog was dismissed.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The message of the latest alert the app showed, or "". */
    private static String shownMessage() {
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "" while no alert is showing, so it can be polled; a dismissed alert also gives
        // "".
        return alert == null || !alert.isShowing() ? "" : String.valueOf(shadowOf(alert).getMessage());
    }

    /** Taps the add-image tile (storage and camera allowed), chooses the gallery and hands back a picture. */
    private static void pickGalleryImage(Activity store, View form) throws IOException {
        // Granted up front, so tapping the tile opens the source choice instead of a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView images = form.findViewById(R.id.images_list);
        // The add-image tile is the strip's first child.
        images.getChildAt(0).findViewById(R.id.image_holder).performClick();
        AppRun.idleUntil(() -> false, 100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 in the source dialog must start the get-content request checked here.
        ShadowActivity.IntentForResult gallery = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(store).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pngFile(store))));
        // A short idle lets the picked picture reach the strip before the next call.
        AppRun.idleUntil(() -> false, 100);
    }

    /** A small PNG in the app's files, as a gallery would hand it on. */
    private static File pngFile(Activity activity) throws IOException {
        // A nanoTime file name, so each pick writes a new file.
        File file = new File(activity.getFilesDir(), "picked" + System.nanoTime() + ".png");
        Files.write(file.toPath(), PNG);
        return file;
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Signs in as the store and opens its More tab. */
    private static FragmentActivity openMoreTab(String storeName) throws IOException {
        StoreToolbarActivity store = (StoreToolbarActivity) storeHome(storeName, "store123");
        store.bottomNavigation.setCurrentItem(3);
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(store) instanceof StoreMoreFragment, 5000));
        return store;
    }

    /** Runs the app and its clock (pictures arrive in timed batches) until the view shows a drawable of the type. */
    private static boolean shows(ImageView view, Class<?> type) {
        // idleWithClockUntil also moves the clock forward, which timed batches need.
        return AppRun.idleWithClockUntil(() -> type.isInstance(view.getDrawable()), 10000);
    }

    /** Taps the part (clickId) of the list row whose text view (textId) shows the text. */
    private static void clickRow(RecyclerView list, int textId, String text, int clickId) {
        // A one-element array carries the found row out of the lambda.
        View[] row = new View[1];
        assertTrue(text, AppRun.idleUntil(() -> (row[0] = rowShowing(list, textId, text)) != null, 5000));
        row[0].findViewById(clickId).performClick();
    }

    /** The feed item the server made for the product. */
    private static long feedItemOf(long productId) {
        // Only the first 100 feed items are searched.
        for (JsonElement item : api("GET", "shop-feed?count=100", null).getAsJsonObject("data").getAsJsonArray("feed_items")) {
            if (item.getAsJsonObject().getAsJsonObject("product").get("id").getAsLong() == productId) {
                return item.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw new AssertionError("no feed item for product " + productId);
    }

    /** Taps the option with this text in the single-choice dialog just opened. */
    private static void chooseOption(String text) {
        AppRun.idleUntil(() -> false, 300);
        // The latest dialog must be the one the caller's tap just opened.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so plain strings and other item types both
            // match.
            if (text.equals(String.valueOf(options.getAdapter().getItem(i)))) {
                options.performItemClick(null, i, i);
                AppRun.idleUntil(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    /** Opens the card menu of the product row showing the name and taps the menu item. */
    private static void chooseFromCardMenu(Activity store, String productName, int itemId) {
        RecyclerView list = store.findViewById(R.id.products_list);
        View[] row = new View[1];
        assertTrue(AppRun.idleUntil(() -> (row[0] = rowShowing(list, R.id.product_name, WordUtils.capitalize(productName))) != null, 10000));
        row[0].findViewById(R.id.more_option).performClick();
        AppRun.idleUntil(() -> false, 100);
        // The card menu is the latest popup window; its list holds menu items matched by id.
        ListView items = findView(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("the card menu offers no item " + itemId);
    }

    /** The list row whose text view (textId) shows the text, or null. */
    private static View rowShowing(RecyclerView list, int textId, String text) {
        // Only rows currently laid out are searched, not every adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    private static <T extends View> T findView(View root, Class<T> type) {
        // The root itself is checked first, then children depth-first, so the first match in tree
        // order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isEnabledOnServer(long productId) {
        return productOnServer(productId).get("is_enabled").getAsBoolean();
    }

    private static JsonObject productOnServer(long productId) {
        return api("GET", "products/" + productId, null).getAsJsonObject("data");
    }

    /** The product with this (unique) name on the server, or null. */
    private static JsonObject productOnServer(String name) {
        // The name is URL-encoded as UTF-8 for the query; the first result is taken, counting on
        // the nanoTime name being unique.
        JsonArray found = api("GET", "products?search=" + URLEncoder.encode(name, StandardCharsets.UTF_8), null)
                .getAsJsonObject("data").getAsJsonArray("products");
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private static JsonObject storeOnServer(String username) {
        return api("GET", "store/" + username, null).getAsJsonObject("data");
    }

    /** A new customer (Nora Saad, password secret123) made on the server; returns the username. */
    private static String newCustomer() {
        // The "cu" prefix plus nanoTime keeps usernames and email addresses unique.
        String username = "cu" + System.nanoTime();
        // Names are sent lowercase, and the order screens above check them capitalized.
        api("POST", "u", null, "username", username, "email", username + "@mail.example", "password", "secret123",
                "first_name", "nora", "last_name", "saad", "citytown", "2", "address", "5 main street");
        return username;
    }

    /** A new customer orders two of the product and submits the order; returns the order id. */
    private static long orderedByNewCustomer(long productId) {
        String token = token(newCustomer(), "secret123");
        // A cart row with quantity 2; its id keys the order below.
        long row = api("POST", "shopping-cart", token, "product_id", String.valueOf(productId), "quantity", "2")
                .getAsJsonObject("data").get("id").getAsLong();
        // The order maps the cart row id to quantity 2 as JSON.
        long order = api("POST", "orders", token, "shopping_cart", "{\"" + row + "\":2}")
                .getAsJsonObject("data").get("order_id").getAsLong();
        // Submitting with payment method 1 is what sends the order to the store.
        api("POST", "orders/" + order, token, "payment_method", "1");
        return order;
    }

    private static int orderStatusOnServer(String storeName, long order) {
        // Read with the store's token; the code covers the order's products.
        return api("GET", "orders/" + order, token(storeName, "store123")).getAsJsonObject("data")
                .get("products_status_code").getAsInt();
    }

    /** A new store (password store123) made on the server, its phone number verified or not. */
    private static String freshStore(boolean verified) {
        String username = "st" + System.nanoTime();
        // The number's digits come from nanoTime modulo one million, at most six of them.
        String phone = "+9613" + (System.nanoTime() % 1000000);
        api("POST", "store", null, "username", username, "email", username + "@shop.example", "password", "store123",
                "name", "shop " + username, "citytown", "1", "phone_number", phone, "categories", "4");
        if (verified) {
            String token = token(username, "store123");
            // The server makes a code, which lastCode reads back for the verify request.
            api("POST", "account/phone-number/send-verification-code", token, "phone_number", phone);
            api("POST", "account/phone-number/verify", token, "phone_number", phone, "code", lastCode());
        }
        return username;
    }

    private static String lastCode() {
        try {
            // The IOException is wrapped in an AssertionError, so this can be called from lambdas.
            return AppRun.server().lastVerificationCode();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String token(String username, String password) {
        return AppRun.token(username, password);
    }

    /** Adds a product with one picture to the store on the server; returns its id. */
    private static long addProductOnServer(String storeName, String productName) {
        // Quantity 4 and price 9.5; the edit and total checks above count on those values.
        return AppRun.addProduct(token(storeName, "store123"), "name", productName, "description", "a plain thing",
                "quantity", "4", "base_price", "9.5", "category", "4").getAsJsonObject("data").get("id").getAsLong();
    }

    /** A form request to the replacement server, as another device would send it. */
    private static JsonObject api(String method, String path, String token, String... form) {
        // No status check, unlike the customer tests' helper, so refusals such as a deleted
        // product's can be read.
        return AppRun.api(method, path, token, form);
    }
}
