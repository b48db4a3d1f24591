/*
 * Robolectric end-to-end tests of the customer account, driven from the launched home activity's
 * More tab against a live API server that the AppRun helper reaches. Each test launches the app,
 * reaches a screen by tapping real views, waits with AppRun.idleUntil for the result, and checks
 * both the UI and the server record fetched through get and customerField. The private helpers at
 * the end chain in order: moreTab selects the tab, signInDialog opens sign-in from it, chooseType
 * and signUpForm go on from sign-in, and shown finds whichever fragment is up. The SessionManager
 * singleton and the Facebook token are shared by all tests, so signedOut resets both before each
 * one. Tests that change an account first make a fresh one with newCustomer, so repeated runs
 * never collide on the server.
 */
package com.mirozo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.screens.customer.profile.MoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

/** The customer's account: each test goes from the launcher through the More tab. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountTest {

    /** The session database and the Facebook session outlive a test in this JVM: start signed out. */
    @Before
    public void signedOut() {
        // Runs before every test, so a session saved by an earlier test cannot make the More tab
        // start signed in.
        SessionManager.getInstance().clearSession(true);
        com.facebook.AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void signInWithUsernameAndPasswordSignsTheCustomerIn() throws IOException {
        // Every test starts here: AppRun.launch returns the launcher's activity, cast so its
        // support fragment manager can be searched by shown.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        View dialog = signInDialog(moreTab(home));
        ((EditText) dialog.findViewById(R.id.username_field)).setText("maya");
        ((EditText) dialog.findViewById(R.id.password_field)).setText("secret123");
        // The tap triggers the real sign-in request, so the next assertion has to wait rather than
        // check at once.
        dialog.findViewById(R.id.login_btn).performClick();

        // The header showing "@" plus the username is the sign of success; the wait gives the
        // request up to 10 seconds.
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(home).contains("@maya"), 10000));
        assertNull(shown(home, com.mirozo.app.screens.customer.login.SignInFragment.class));
        assertEquals("maya", SessionManager.getInstance().getCustomerCredentials().getUsername());
        // A release build writes no request or reply to the device log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every captured log line is scanned for the password and the auth header name; the
            // line itself is the failure message, so a leak shows what was written.
            assertFalse(item.msg, item.msg.contains("secret123") || item.msg.contains("X-Api-Auth"));
        }
        // The tabs are rebuilt for a signed-in customer: the first one is now the shop feed.
        assertEquals(home.getString(R.string.home_shop_feed_title),
                ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getItem(0).getTitle(home));
    }

    @Test
    public void signInShowsTheServersMessageOrTheMissingFields() throws IOException {
        // Two checks in one dialog: an empty submit is stopped by the form itself, then a bad
        // password gets through the form and is refused by the server.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        View dialog = signInDialog(moreTab(home));
        dialog.findViewById(R.id.login_btn).performClick();
        // Only the password layout's error is asserted, with both fields empty.
        assertEquals(home.getString(R.string.error_validation_required), error(dialog, R.id.password_input_text));

        ((EditText) dialog.findViewById(R.id.username_field)).setText("maya");
        ((EditText) dialog.findViewById(R.id.password_field)).setText("wrong-password");
        dialog.findViewById(R.id.login_btn).performClick();
        // The text compared is the server's own message as shown by the app's message dialog, not
        // a string resource.
        assertEquals("Wrong username or password", alertMessage());
        // A refused sign-in must store no credentials.
        assertNull(SessionManager.getInstance().getCustomerCredentials());
    }

    @Test
    public void forgotPasswordSendsTheResetMailAndShowsTheServersAnswer() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // resetPassword fills the forgot-password dialog and taps its positive button; the reply
        // arrives as a message dialog.
        resetPassword(home, "maya@mail.example");
        assertEquals("We sent you an email to reset your password", alertMessage());
    }

    @Test
    public void resetForAnUnknownEmailShowsTheServersRefusal() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // Same path as the previous test; only the email differs, so the server's refusal is shown
        // instead of its confirmation.
        resetPassword(home, "nobody@mail.example");
        assertEquals("No account has this email or username", alertMessage());
    }

    @Test
    public void signUpOpensTheAccountTypeChoice() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // chooseType goes More tab, sign-in, then the sign-up button; the sign-in dialog has to be
        // gone once the chooser shows.
        View chooser = chooseType(home);
        assertNull(shown(home, com.mirozo.app.screens.customer.login.SignInFragment.class));
        chooser.findViewById(R.id.store_container).performClick();
        // The condition never holds, so the call only lets the app run its pending work for 300 ms
        // before the fragment checks.
        AppRun.idleUntil(() -> false, 300);
        assertNotNull(shown(home, com.mirozo.app.signup.store.SignUpStoreFragment.class));
        // Picking a type replaces the chooser, so it must no longer be added.
        assertNull(shown(home, com.mirozo.app.signup.customer.ChooseTypeFragment.class));
    }

    @Test
    public void signUpAsCustomerWithRegionAndCityThenSignsIn() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        View form = signUpForm(home);
        // nanoTime gives a username not seen on the server before, so the server cannot refuse it
        // as taken on a rerun.
        String name = "lina" + System.nanoTime();
        ((EditText) form.findViewById(R.id.username_field)).setText(name);
        ((EditText) form.findViewById(R.id.email_field)).setText(name + "@mail.example");
        ((EditText) form.findViewById(R.id.password_field)).setText("secret123");
        ((EditText) form.findViewById(R.id.retype_password_field)).setText("secret123");
        ((EditText) form.findViewById(R.id.firstname_field)).setText("lina");
        ((EditText) form.findViewById(R.id.lastname_field)).setText("khoury");
        // The female button is what the server later stores as gender "f".
        form.findViewById(R.id.female).performClick();
        ((EditText) form.findViewById(R.id.address_field)).setText("3 main street");
        ((EditText) form.findViewById(R.id.phone_field)).setText("+96171000111");
        // A city opens only once a region is picked: the region dialog, then the cities dialog.
        form.findViewById(R.id.region_selector_field).findViewById(R.id.region_field).performClick();
        // clickText waits for the named row in the region dialog and taps it; the city dialog
        // below lists only that region's cities.
        clickText(home, com.mirozo.app.region.RegionSelectDialog.class, "Mount Lebanon");
        form.findViewById(R.id.city_town_field).findViewById(R.id.cities_towns_field).performClick();
        clickText(home, com.mirozo.app.cityselect.CitiesTownsDialog.class, "Jounieh");
        // Submitting signs the new customer in, which the header check below waits for.
        form.findViewById(R.id.next_btn).performClick();

        // The "@" plus name header shows both that the account was made and that the app signed in
        // with it.
        assertTrue(AppRun.idleUntil(() -> AppRun.screenText(home).contains("@" + name), 10000));
        JsonObject account = get("u/" + name);
        // The server keeps the city as an id; the pick in the cities dialog has to reach it as
        // this id.
        assertEquals(4, account.get("city_town_id").getAsInt());
        assertEquals("f", account.get("gender").getAsString());
        assertEquals("+96171000111", account.get("phone_number").getAsString());
    }

    @Test
    public void signUpFormChecksItsFieldsAndShowsTheServersRefusal() throws IOException {
        // One submit shows every form error at once; then a form that passes meets a server
        // refusal; then a dead address shows the offline message.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        View form = signUpForm(home);
        ((EditText) form.findViewById(R.id.username_field)).setText("maya");
        ((EditText) form.findViewById(R.id.email_field)).setText("maya2@mail.example");
        ((EditText) form.findViewById(R.id.password_field)).setText("secret123");
        ((EditText) form.findViewById(R.id.retype_password_field)).setText("secret124");
        ((EditText) form.findViewById(R.id.firstname_field)).setText("maya");
        ((EditText) form.findViewById(R.id.lastname_field)).setText("haddad");
        ((EditText) form.findViewById(R.id.phone_field)).setText("123");
        // Only a region is picked here, so the city field stays empty and must report as required.
        form.findViewById(R.id.region_selector_field).findViewById(R.id.region_field).performClick();
        clickText(home, com.mirozo.app.region.RegionSelectDialog.class, "Beirut");
        form.findViewById(R.id.next_btn).performClick();
        // Mismatched retyped password, missing city and a three-digit phone are all flagged by
        // this one tap.
        assertEquals(home.getString(R.string.error_validation_password_not_matching), error(form, R.id.password_input_layout));
        assertEquals(home.getString(R.string.error_validation_required),
                error(form.findViewById(R.id.city_town_field), R.id.cities_towns_input_layout));
        assertEquals(home.getString(R.string.error_invalid_phone_number), error(form, R.id.phone_input_layout));

        // A taken username passes the form and is refused by the server.
        ((EditText) form.findViewById(R.id.retype_password_field)).setText("secret123");
        ((EditText) form.findViewById(R.id.phone_field)).setText("+96171000444");
        // With a region already chosen, the cities dialog can now open.
        form.findViewById(R.id.city_town_field).findViewById(R.id.cities_towns_field).performClick();
        clickText(home, com.mirozo.app.cityselect.CitiesTownsDialog.class, "Hamra");
        form.findViewById(R.id.next_btn).performClick();
        // The form passes but the username belongs to the seeded account, so the server's refusal
        // is what the dialog shows.
        assertEquals("The username maya is taken", alertMessage());
        assertNull(SessionManager.getInstance().getCustomerCredentials());

        // Without a connection the form says so.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // The previous dialog was dismissed just above, so alertMessage waits for a new one
        // instead of returning the old text. The API address is read from this system property and
        // is restored in the finally block so later tests reach the real server.
        String apiUrl = System.getProperty("mirozo.api.url");
        // Port 1 on the loopback address has nothing listening, so the request fails to connect
        // and the app shows its no-connection message.
        System.setProperty("mirozo.api.url", "http://127.0.0.1:1/");
        try {
            form.findViewById(R.id.next_btn).performClick();
            assertEquals(home.getString(R.string.error_no_internet_connection), alertMessage());
        } finally {
            System.setProperty("mirozo.api.url", apiUrl);
        }
    }

    @Test
    public void signUpAsStoreOwnerCreatesTheStore() throws IOException {
        // The store sign-up fills every field, including the categories list, and ends with the
        // app switching to seller mode.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        chooseType(home).findViewById(R.id.store_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        // shown finds the store form fragment that the store_container tap put up after the short
        // idle.
        View form = shown(home, com.mirozo.app.signup.store.SignUpStoreFragment.class).getView();
        String name = "shop" + System.nanoTime();
        ((EditText) form.findViewById(R.id.username_field)).setText(name);
        ((EditText) form.findViewById(R.id.storename_field)).setText("Corner Books");
        ((EditText) form.findViewById(R.id.email_field)).setText(name + "@mail.example");
        ((EditText) form.findViewById(R.id.password_field)).setText("secret123");
        ((EditText) form.findViewById(R.id.retype_password_field)).setText("secret123");
        ((EditText) form.findViewById(R.id.description_field)).setText("used books");
        // Region first, then city, as in the customer form; the store keeps the city as an id
        // checked at the end.
        form.findViewById(R.id.region_selector_field).findViewById(R.id.region_field).performClick();
        clickText(home, com.mirozo.app.region.RegionSelectDialog.class, "North");
        form.findViewById(R.id.city_town_field).findViewById(R.id.cities_towns_field).performClick();
        clickText(home, com.mirozo.app.cityselect.CitiesTownsDialog.class, "Batroun");
        ((EditText) form.findViewById(R.id.address_field)).setText("7 port road");
        // The categories dialog keeps each pick as it is tapped; it has no done button in the flow
        // used here.
        form.findViewById(R.id.categories_selector_field).findViewById(R.id.categories_field).performClick();
        clickText(home, com.mirozo.app.categoryselect.CategoriesDialog.class, "Bags and shoes");
        // The picks are kept as they are made; the toolbar's back arrow closes the list.
        for (View v : shown(home, com.mirozo.app.categoryselect.CategoriesDialog.class).getView().findViewById(R.id.toolbar).getTouchables()) {
            // Among the toolbar's touchable views, the image button is the back arrow that closes
            // the categories list.
            if (v instanceof android.widget.ImageButton) {
                v.performClick();
            }
        }
        // Lets the categories dialog close before the phone field is filled.
        AppRun.idleUntil(() -> false, 200);
        ((EditText) form.findViewById(R.id.phone_field)).setText("+96171000333");
        // Submitting creates the store and starts the seller activity, which AppRun.next returns.
        form.findViewById(R.id.next_btn).performClick();

        // The app then switches to seller mode as the new store.
        Activity seller = AppRun.next(10000);
        // Another activity may start first; one more AppRun.next is taken before the seller
        // activity is required.
        if (!(seller instanceof com.mirozo.app.screens.store.StoreToolbarActivity)) {
            seller = AppRun.next(10000);
        }
        assertTrue(seller instanceof com.mirozo.app.screens.store.StoreToolbarActivity);
        // The store's credentials, not the customer's, now hold the new username.
        assertEquals(name, SessionManager.getInstance().getStoreCredentials().getUsername());
        JsonObject store = get("store/" + name);
        assertEquals("Corner Books", store.get("name").getAsString());
        // The Batroun pick has to reach the server as this city id.
        assertEquals(8, store.get("city_town_id").getAsInt());
    }

    @Test
    public void moreTabShowsTheAccountOnlyWhenSignedIn() throws IOException {
        // The More tab toggles its rows on the session: signed out shows only sign-in, signed in
        // shows the account rows.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        MoreFragment more = moreTab(home);
        View root = more.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.sign_in_register_cont).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.logout_btn).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.change_password).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.fb_connect_container).getVisibility());

        // AppRun.signIn signs the seeded customer in through the app; the same root view is then
        // checked, so the fragment must update in place.
        AppRun.signIn(home, "maya", "secret123", true);
        assertEquals("Maya Haddad", ((TextView) root.findViewById(R.id.name_field)).getText().toString());
        assertEquals("@maya", ((TextView) root.findViewById(R.id.username_field)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.sign_in_register_cont).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.logout_btn).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.change_password).getVisibility());
        // An account with no Facebook link offers to connect.
        assertEquals(home.getString(R.string.profile_connect_facebook),
                ((TextView) root.findViewById(R.id.facebook_connect_btn)).getText().toString());
        // The account list names the customer once, first, then "Add Account".
        android.widget.Adapter accounts = ((android.widget.Spinner) root.findViewById(R.id.spAccounts)).getAdapter();
        // Two entries: the customer's full name, then the add-account entry.
        assertEquals(2, accounts.getCount());
        assertEquals("Maya Haddad", accounts.getItem(0));
        assertEquals("Add Account", accounts.getItem(1));
    }

    @Test
    public void editProfileSendsTheNewDetailsAndCity() throws IOException {
        // A fresh customer, so the edits below cannot disturb accounts other tests rely on.
        String name = newCustomer();
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        MoreFragment more = moreTab(home);
        AppRun.signIn(home, name, "secret123", true);
        // The profile row opens ProfileFragment, whose fields start read-only.
        more.getView().findViewById(R.id.profile_container).performClick();
        AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof com.mirozo.app.screens.customer.account.update.ProfileFragment, 5000);
        View form = AppRun.currentScreen(home).getView();
        assertEquals(name, ((EditText) form.findViewById(R.id.username_field)).getText().toString());
        // The toolbar's edit action makes the fields editable; clickIn waits up to 3 seconds for
        // it to show.
        clickIn(home.findViewById(R.id.toolbar), R.id.menu_edit);
        ((EditText) form.findViewById(R.id.firstname_field)).setText("ramzi");
        ((EditText) form.findViewById(R.id.address_field)).setText("9 new street");
        form.findViewById(R.id.region_selector_field).findViewById(R.id.region_field).performClick();
        clickText(home, com.mirozo.app.region.RegionSelectDialog.class, "Beirut");
        form.findViewById(R.id.city_town_field).findViewById(R.id.cities_towns_field).performClick();
        clickText(home, com.mirozo.app.cityselect.CitiesTownsDialog.class, "Hamra");
        // Saving sends the new first name, address and city to the server.
        clickIn(home.findViewById(R.id.toolbar), R.id.menu_save);

        // The server is polled, not the UI, so the check passes only once the update is stored.
        assertTrue(AppRun.idleUntil(() -> "ramzi".equals(customerField(name, "first_name")), 10000));
        JsonObject account = get("u/" + name);
        assertEquals("9 new street", account.get("address").getAsString());
        // The Hamra pick reaches the server as city id 1, replacing the new customer's original
        // city 4.
        assertEquals(1, account.get("city_town_id").getAsInt());

        // A second save, of the address alone, keeps the new city.
        ((EditText) form.findViewById(R.id.address_field)).setText("10 new street");
        // The second save changes only the address; the city picked earlier must be sent again,
        // not dropped.
        clickIn(home.findViewById(R.id.toolbar), R.id.menu_save);
        assertTrue(AppRun.idleUntil(() -> "10 new street".equals(customerField(name, "address")), 10000));
        // customerField turns every value into a string, so the numeric id compares as "1".
        assertEquals("1", customerField(name, "city_town_id"));
    }

    @Test
    public void galleryPictureIsUploadedAsTheProfilePicture() throws IOException {
        // The picture path crosses the permission request, the source sheet, a chooser intent, the
        // upload and the header image load.
        String name = newCustomer();
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        moreTab(home);
        AppRun.signIn(home, name, "secret123", true);
        // Asked on a tap, the user allows storage but refuses the camera: no source sheet opens.
        home.findViewById(R.id.profile_image).performClick();
        // The latest dialog is kept so identity can show that no new one appeared after the
        // permission reply.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // The reply is delivered by hand: grant results 0 and -1 are PERMISSION_GRANTED and
        // PERMISSION_DENIED, so storage is allowed and the camera refused.
        home.onRequestPermissionsResult(4, new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0, -1, 0});
        AppRun.idleUntil(() -> false, 300);
        // Reference equality: the same dialog object means the refused camera kept the source
        // sheet from opening.
        assertTrue(before == ShadowDialog.getLatestDialog());
        // Storage and camera are allowed: a tap on the header's picture opens the source sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        // With all three permissions granted up front, the tap opens the source sheet without
        // asking.
        home.findViewById(R.id.profile_image).performClick();
        AppRun.idleUntil(() -> false, 300);
        // The sheet's list is found anywhere in the dialog's view tree by findList.
        android.widget.AdapterView<?> sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 1 of the sheet starts the chooser intent asserted below; the clicked view is
        // passed as null.
        sheet.performItemClick(null, 1, sheet.getItemIdAtPosition(1));
        // Robolectric records the started activity instead of running it, so the intent can be
        // read back and answered.
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // The gallery hands back a small picture.
        java.io.File picture = new java.io.File(home.getCacheDir(), "me.png");
        java.nio.file.Files.write(picture.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The result carries the written file's Uri as if the gallery had returned it, which
        // starts the upload.
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));

        // The server keeps the upload under a new name, and the app's customer takes that name.
        assertTrue(AppRun.idleUntil(() -> customerField(name, "picture") != null
                && customerField(name, "picture").equals(SessionManager.getInstance().getCustomerInfo().getPicture()), 10000));
        // The header shows the uploaded picture (1 pixel wide) loaded from the server; the picture
        // loader hands its loads over in batches on the clock, which the test moves on.
        android.widget.ImageView header = home.findViewById(R.id.profile_image);
        // Unlike idleUntil, this wait also moves the clock on, which the batched picture loads
        // need before the drawable arrives.
        assertTrue(AppRun.idleWithClockUntil(() -> header.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) header.getDrawable()).getBitmap().getWidth() == 1, 10000));
    }

    @Test
    public void addedDeliveryAddressIsListedAndKept() throws IOException {
        // No sign-in here: the address list is reached from the More tab of a signed-out app.
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        moreTab(home).getView().findViewById(R.id.address_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        View list = AppRun.currentScreen(home).getView();
        list.findViewById(R.id.btAdd).performClick();
        AppRun.idleUntil(() -> false, 300);
        // The add button opens AddAddressDialog, which shown finds among the activity's fragments.
        View dialog = shown(home, com.mirozo.app.screens.customer.address.AddAddressDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.edStreet)).setText("Bliss street");
        // Done with only the street filled must leave the dialog open and mark the building field.
        dialog.findViewById(R.id.btDone).performClick();
        assertEquals(home.getString(R.string.error_validation_required),
                String.valueOf(((EditText) dialog.findViewById(R.id.edBuilding)).getError()));
        ((EditText) dialog.findViewById(R.id.edBuilding)).setText("Rose building");
        dialog.findViewById(R.id.btDone).performClick();
        AppRun.idleUntil(() -> false, 300);

        // A complete address closes the dialog.
        assertNull(shown(home, com.mirozo.app.screens.customer.address.AddAddressDialog.class));
        // The new row joins street and building with a space.
        assertTrue(AppRun.screenText(home).contains("Bliss street Rose building"));
        moreTab(home).getView().findViewById(R.id.address_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        // Leaving and reopening the list still shows the row, so the address is kept past the
        // dialog.
        assertTrue(AppRun.screenText(home).contains("Bliss street Rose building"));
    }

    @Test
    public void chosenCurrencyIsSetOnTheServerAndShown() throws IOException {
        // The cart item is added through the API before launch, so the price is there when the app
        // loads the cart.
        String name = newCustomer();
        // A cotton t-shirt (12.50) in the customer's cart shows a price in the chosen currency.
        String shirt = get("products?search=cotton%20t-shirt").getAsJsonArray("products").get(0).getAsJsonObject().get("id").getAsString();
        AppRun.api("POST", "shopping-cart", AppRun.token(name, "secret123"), "product_id", shirt, "quantity", "1");
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        moreTab(home);
        AppRun.signIn(home, name, "secret123", true);
        // Each pair is a currency code and the price text it must produce; the currency symbol and
        // spacing differ per currency.
        for (String[] choice : new String[][]{{"EUR", "12.50€"}, {"USD", "12.50 $"}}) {
            moreTab(home).getView().findViewById(R.id.currency_container).performClick();
            AppRun.idleUntil(() -> false, 300);
            // Tapping a code in CurrencyFragment sends it to the server and returns to the More
            // tab.
            clickText(home, com.mirozo.app.screens.customer.currency.CurrencyFragment.class, choice[0]);

            assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof MoreFragment, 10000));
            // The server and the session both hold the code in lower case, while the More tab row
            // shows it as tapped.
            assertEquals(choice[0].toLowerCase(), customerField(name, "currency_code"));
            assertEquals(choice[0].toLowerCase(), SessionManager.getInstance().getCustomerInfo().getCurrency().getCode());
            assertEquals(choice[0], ((TextView) AppRun.currentScreen(home).getView().findViewById(R.id.currency_value)).getText().toString());
            ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
            // The tab at position 2 is where the cart price is searched for in the chosen format.
            assertTrue(AppRun.idleUntil(() -> AppRun.screenText(home).contains(choice[1]), 10000));
        }
    }

    @Test
    public void chosenLanguageIsShownOnTheMoreTab() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // Tapping the language value itself opens LanguageFragment.
        moreTab(home).getView().findViewById(R.id.language_value).performClick();
        AppRun.idleUntil(() -> false, 300);
        clickText(home, com.mirozo.app.screens.customer.profile.language.LanguageFragment.class, "English");

        // Picking a language returns to the More tab, whose value row must then show it.
        assertTrue(AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof MoreFragment, 5000));
        assertEquals("English", ((TextView) AppRun.currentScreen(home).getView().findViewById(R.id.language_value)).getText().toString());
    }

    @Test
    public void changePasswordSetsTheNewOne() throws IOException {
        // A fresh customer, since the password is changed for good.
        String name = newCustomer();
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        MoreFragment more = moreTab(home);
        AppRun.signIn(home, name, "secret123", true);
        View dialog = changePasswordDialog(more, "secret123", "newpass77", "newpass77");
        clickIn(dialog.findViewById(R.id.toolbar), R.id.save);

        // The dialog closes on success; its absence is the wait condition.
        assertTrue(AppRun.idleUntil(() -> shown(home, com.mirozo.app.screens.customer.profile.ChangePasswordFragment.class) == null, 10000));
        // Signing in through the API with the new password proves the server took it.
        assertEquals("success", status(AppRun.api("POST", "auth", null, "email", name, "password", "newpass77", "platform", "mobile")));
    }

    @Test
    public void changePasswordChecksTheConfirmationAndShowsTheServersRefusal() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        MoreFragment more = moreTab(home);
        AppRun.signIn(home, "maya", "secret123", true);
        // The confirmation differs from the new password, so the form stops the save before any
        // request.
        View dialog = changePasswordDialog(more, "secret123", "newpass77", "newpass78");
        clickIn(dialog.findViewById(R.id.toolbar), R.id.save);
        assertEquals(home.getString(R.string.error_validation_password_not_matching), error(dialog, R.id.confirm_pass_layout));

        ((EditText) dialog.findViewById(R.id.current_pass_field)).setText("not-my-password");
        ((EditText) dialog.findViewById(R.id.confirm_pass_field)).setText("newpass77");
        clickIn(dialog.findViewById(R.id.toolbar), R.id.save);
        // With the confirmation fixed but a wrong current password, the server's refusal is shown.
        assertEquals("The old password is wrong", alertMessage());
        // The original password still signs in, so the refused change altered nothing.
        assertEquals("success", status(AppRun.api("POST", "auth", null, "email", "maya", "password", "secret123", "platform", "mobile")));
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        moreTab(home).getView().findViewById(R.id.privacy_policy).performClick();
        // The policy row replaces the current screen with PrivacyPolicyFragment.
        AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof com.mirozo.app.screens.PrivacyPolicyFragment, 5000);
        android.webkit.WebView page = AppRun.currentScreen(home).getView().findViewById(R.id.privacy_policy_web_view);
        // The shadow web view records the last address handed to loadUrl, which is what is
        // compared.
        assertEquals("https://shop.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void connectAndDisconnectFacebook() throws IOException {
        // A fresh customer, so linking and unlinking Facebook leaves no trace on shared accounts.
        String name = newCustomer();
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        MoreFragment more = moreTab(home);
        AppRun.signIn(home, name, "secret123", true);
        TextView label = more.getView().findViewById(R.id.facebook_connect_btn);
        more.getView().findViewById(R.id.fb_connect_container).performClick();
        // The Facebook login is finished by hand with a token built from the unique name, so each
        // run sends a new token.
        com.facebook.login.widget.LoginButton.completeLogin("fb-token-" + name, null);
        // The label flipping to the disconnect text marks the end of the link request.
        assertTrue(AppRun.idleUntil(() -> home.getString(R.string.profile_disconnect_facebook).equals(label.getText().toString()), 10000));
        // The server now holds a Facebook id for the customer.
        assertNotNull(customerField(name, "facebook_id"));

        more.getView().findViewById(R.id.fb_connect_container).performClick();
        assertTrue(AppRun.idleUntil(() -> home.getString(R.string.profile_connect_facebook).equals(label.getText().toString()), 10000));
        // customerField returns null both when the field is absent and when it is JSON null, so
        // either counts as unlinked.
        assertNull(customerField(name, "facebook_id"));
    }

    @Test
    public void addingTheStoreAccountSwitchesToSellerMode() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        // Signs in before the More tab is shown, unlike most tests here.
        AppRun.signIn(home, "maya", "secret123", true);
        // The More tab's account list holds the customer, then "Add Account"; a touch, then a pick.
        android.widget.Spinner accounts = moreTab(home).getView().findViewById(R.id.spAccounts);
        assertEquals("Add Account", accounts.getItemAtPosition(1));
        // An ACTION_DOWN at (1, 1) with times 0 and no meta state reaches the spinner before its
        // selection is changed.
        accounts.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Selecting the add-account entry opens the sign-in dialog for a second account.
        accounts.setSelection(1);
        AppRun.idleUntil(() -> false, 300);
        View dialog = shown(home, com.mirozo.app.screens.customer.login.SignInFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.username_field)).setText("urbansteps");
        ((EditText) dialog.findViewById(R.id.password_field)).setText("store123");
        // Signing in with a store account starts the seller activity rather than returning to the
        // customer.
        dialog.findViewById(R.id.login_btn).performClick();

        // Another activity may come first; as in the store sign-up test, one more is taken before
        // the check.
        Activity seller = AppRun.next(10000);
        if (!(seller instanceof com.mirozo.app.screens.store.StoreToolbarActivity)) {
            seller = AppRun.next(10000);
        }
        assertTrue(seller instanceof com.mirozo.app.screens.store.StoreToolbarActivity);
        assertEquals("urbansteps", SessionManager.getInstance().getStoreCredentials().getUsername());
    }

    @Test
    public void logOutSignsTheCustomerOut() throws IOException {
        FragmentActivity home = (FragmentActivity) AppRun.launch(new Intent());
        MoreFragment more = moreTab(home);
        AppRun.signIn(home, "maya", "secret123", true);
        more.getView().findViewById(R.id.logout_btn).performClick();
        // Gives the confirmation dialog time to show before its positive button is pressed.
        AppRun.idleUntil(() -> false, 200);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Credentials are cleared only after the logout completes, hence the wait.
        assertTrue(AppRun.idleUntil(() -> SessionManager.getInstance().getCustomerCredentials() == null, 10000));
        // Lets the More tab redraw for the signed-out state before its rows are checked.
        AppRun.idleUntil(() -> false, 300);
        assertEquals(View.VISIBLE, more.getView().findViewById(R.id.sign_in_register_cont).getVisibility());
        assertEquals(View.GONE, more.getView().findViewById(R.id.logout_btn).getVisibility());
        // The customer's profile data goes with the credentials.
        assertNull(SessionManager.getInstance().getCustomerInfo());
        // The accounts list no longer names the customer who left.
        android.widget.Adapter accounts = ((android.widget.Spinner) more.getView().findViewById(R.id.spAccounts)).getAdapter();
        // Only the add-account entry is left.
        assertEquals(1, accounts.getCount());
        assertEquals("Add Account", accounts.getItem(0));
    }

    /**
     * Opens the change-password dialog from the More tab and fills its three fields, leaving the
     * save tap to the caller.
     */
    private static View changePasswordDialog(MoreFragment more, String current, String next, String confirm) {
        more.getView().findViewById(R.id.change_password).performClick();
        AppRun.idleUntil(() -> false, 300);
        // The dialog fragment is looked up in the More tab's activity, where it is added.
        View dialog = shown(more.getActivity(), com.mirozo.app.screens.customer.profile.ChangePasswordFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.current_pass_field)).setText(current);
        ((EditText) dialog.findViewById(R.id.new_pass_field)).setText(next);
        ((EditText) dialog.findViewById(R.id.confirm_pass_field)).setText(confirm);
        return dialog;
    }

    /** Taps the view with this id under the given view (a toolbar's action item). */
    private static void clickIn(View parent, int id) {
        // A one-element array lets the lambda hand back the found view, since it can only capture
        // effectively final locals.
        View[] item = new View[1];
        // Toolbar action items may appear only after the menu is built, so the lookup is retried
        // until the view exists and is shown.
        assertTrue("no item", AppRun.idleUntil(() -> (item[0] = parent.findViewById(id)) != null && item[0].isShown(), 3000));
        item[0].performClick();
        // Lets the tap's work run before the caller goes on.
        AppRun.idleUntil(() -> false, 200);
    }

    /**
     * Depth-first search in child order; returns the first AdapterView, the view itself included,
     * or null if the tree has none.
     */
    private static android.widget.AdapterView<?> findList(View view) {
        if (view instanceof android.widget.AdapterView) {
            return (android.widget.AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that is not an AdapterView, or a group whose children hold none.
        return null;
    }

    /** The sign-in dialog's "forgot password" dialog, sent with this email. */
    private static void resetPassword(FragmentActivity home, String email) {
        // The forgot-password link in the sign-in dialog opens an AppCompat alert with an email
        // field.
        signInDialog(moreTab(home)).findViewById(R.id.forgot_password_field).performClick();
        AppRun.idleUntil(() -> false, 200);
        // The latest dialog is taken as the reset dialog; the cast needs it to be an AppCompat
        // alert.
        androidx.appcompat.app.AlertDialog reset = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.email_field)).setText(email);
        // The positive button sends the reset request; the caller reads the reply with
        // alertMessage.
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The customer sign-up form, reached from the account type choice. */
    private static View signUpForm(FragmentActivity home) {
        // The user container in the chooser opens the customer form; the store container opens the
        // store form instead.
        chooseType(home).findViewById(R.id.user_container).performClick();
        AppRun.idleUntil(() -> false, 300);
        return shown(home, com.mirozo.app.signup.customer.SignUpFragment.class).getView();
    }

    /**
     * Taps the More tab's sign-in row and returns the sign-in dialog's view; it needs the tab
     * shown and signed out.
     */
    private static View signInDialog(MoreFragment more) {
        more.getView().findViewById(R.id.sign_in_register_cont).performClick();
        AppRun.idleUntil(() -> false, 200);
        return shown(more.getActivity(), com.mirozo.app.screens.customer.login.SignInFragment.class).getView();
    }

    /** From the More tab's sign-in row to the account type choice; its view. */
    private static View chooseType(FragmentActivity home) {
        // Each call starts again from the More tab, so it works from any screen of home.
        signInDialog(moreTab(home)).findViewById(R.id.signUp_btn).performClick();
        AppRun.idleUntil(() -> false, 300);
        return shown(home, com.mirozo.app.signup.customer.ChooseTypeFragment.class).getView();
    }

    /** Waits for a row with this text in the given dialog and taps it. */
    private static void clickText(FragmentActivity home, Class<? extends Fragment> dialog, String text) {
        // The lambda fills this slot with the matching view as it polls.
        View[] row = new View[1];
        assertTrue("no row " + text, AppRun.idleUntil(() -> {
            Fragment f = shown(home, dialog);
            // The fragment or its view may not exist yet, and its rows may load later, so all
            // three are retried for up to 10 seconds.
            return f != null && f.getView() != null && (row[0] = find(f.getView(), text)) != null;
        }, 10000));
        View target = row[0];
        // The matched text is often a child of the clickable row, so the walk climbs to the first
        // ancestor with a click listener, stopping at the root.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // If no ancestor had a listener, the root is tapped and nothing is expected to happen.
        target.performClick();
        AppRun.idleUntil(() -> false, 300);
    }

    private static View find(View view, String text) {
        // The whole text must match, case ignored; a substring does not count, and String.valueOf
        // turns a null text into "null".
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Depth-first in child order, so the first match in layout order wins when several rows
        // share a text.
        return null;
    }

    /** The error text of the TextInputLayout with this id under the view. */
    private static String error(View parent, int layoutId) {
        // String.valueOf turns a missing error into "null", so a layout without an error fails the
        // equality check rather than throwing.
        return String.valueOf(((com.google.android.material.textfield.TextInputLayout) parent.findViewById(layoutId)).getError());
    }

    /** Waits for a message dialog (Functions.showDialog) to show and returns its message. */
    private static String alertMessage() {
        // Waits until the latest alert is both present and showing, so a dismissed earlier one is
        // not read.
        AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no alert appeared within the wait; the idle result is not checked here.
        return latest == null ? null : String.valueOf(shadowOf(latest).getMessage());
    }

    /** A customer in Jounieh (city 4) made on the server for a test that changes the account; password secret123. */
    private static String newCustomer() throws IOException {
        // The nanoTime suffix keeps each customer's username and email unique across runs.
        String name = "c" + System.nanoTime();
        // Made straight through the API with no token, and the reply's status must be success
        // before the test goes on.
        assertEquals("success", status(AppRun.api("POST", "u", null, "username", name, "email", name + "@mail.example",
                "password", "secret123", "first_name", "rami", "last_name", "saad", "phone_number", "+96171000222",
                "citytown", "4")));
        return name;
    }

    /**
     * Reads one field of the customer's server record as a string, or null when the read fails.
     */
    private static String customerField(String username, String field) {
        try {
            // A missing field gives a null element and a NullPointerException; JSON null throws on
            // getAsString; both are caught below and give null.
            return get("u/" + username).get(field).getAsString();
        } catch (IOException | RuntimeException e) {
            // Network errors are swallowed too, so the polling waits that call this simply try
            // again.
            return null;
        }
    }

    /** The "data" of the server's answer to GET path. */
    private static JsonObject get(String path) throws IOException {
        // The request carries no token; the caller gets only the reply's data object.
        return AppRun.api("GET", path, null).getAsJsonObject("data");
    }

    private static String status(JsonObject reply) {
        // The reply's top-level status, compared with "success" by the callers.
        return reply.get("status").getAsString();
    }

    private static MoreFragment moreTab(FragmentActivity home) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // The wait's result is not checked; if another screen is current after 5 seconds, the cast
        // below throws.
        AppRun.idleUntil(() -> AppRun.currentScreen(home) instanceof MoreFragment, 5000);
        // The returned fragment is the live one, so callers can keep using its view across later
        // steps.
        return (MoreFragment) AppRun.currentScreen(home);
    }

    /** The added fragment of the given type in the activity's manager, or null. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Only the activity's own fragment manager is searched, not child managers.
        T found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments still listed but no longer added are skipped, so a closed dialog counts as
            // not shown.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                // The loop does not stop at a match, so with several added fragments of the type
                // the last listed wins.
                found = type.cast(fragment);
            }
        }
        return found;
    }
}
