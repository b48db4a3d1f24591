/*
 * Static helpers shared across the app cover fragment and dialog display, date and price
 * formatting, image loading into views with Picasso and Glide, and storage in one private
 * SharedPreferences file and in image files. Most methods reach global state through
 * AppController's application context and SessionManager's singleton. The isCustomerNow
 * preference, written by overrideCredentials, decides whether getAccessToken and deleteUserData
 * use the customer or the store credentials. Prices pass through round_off and a DecimalFormat
 * pattern chosen by currency code. Remote logo loaders fall back to bundled icons through
 * loadStoreCategoryImage, and one static progressDialog ties showProgressDialog to
 * hideLoadingDialog.
 */
package com.mirozo.app.helpers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.mirozo.app.AppController;
import com.mirozo.app.R;
import com.mirozo.app.api.notifications.Action;
import com.mirozo.app.api.notifications.store.NotificationFeedItem;
import com.mirozo.app.api.orders.ProductStatus;
import com.mirozo.app.api.orders.Status;
import com.mirozo.app.api.shopfeeds.comments.Comment;
import com.mirozo.app.api.utilities.categories.CategoriesResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.fcm.FcmDataResponse;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.screens.customer.address.CustomerAddress;
import com.mirozo.app.screens.customer.profile.language.Language;
import com.mirozo.app.screens.store.operator.Operator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Every member is static and the class keeps no instance state; the only mutable field is
 * progressDialog.
 */
public class Functions {

    /**
     * Pattern in which order dates arrive; getOrderDate uses it both to parse them and as the
     * 24-hour display form, with HH giving hours 00 to 23.
     */
    public static final String ORDER_DATE_FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * 12-hour display form of ORDER_DATE_FORMAT; with hh and the aa marker under the English
     * locale, 14:05 is shown as 02:05 PM.
     */
    public static final String ORDER_DATE_FORMAT_12 = "yyyy-MM-dd hh:mm aa";
    public static final String DOB_FORMAT = "dd/MM/yyyy";
    /**
     * Joined with APP_THUMBNAIL_PATH_SD_CARD under the external storage root to build the folder
     * saveImageToExternalStorage writes into, giving root + /marketapp/thumbnails.
     */
    public static final String APP_PATH_SD_CARD = "/marketapp/";
    private static final String TAG = "Functions";
    public static final String APP_THUMBNAIL_PATH_SD_CARD = "thumbnails";
    public static final String SIMPLE_DATE_FORMAT = "yyyy-MM-dd hh:mm:ss";
    /**
     * Format of server timestamps read by getCommentsDateDisplay; the trailing z parses a time
     * zone written after the seconds.
     */
    public static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssz";
    /**
     * Shared between showProgressDialog, which replaces it on each call, and hideLoadingDialog,
     * which dismisses whatever it holds at that moment.
     */
    private static Dialog progressDialog;


    /**
     * Swaps the given fragment into frame_container, tagged with its simple class name so it can
     * be looked up by that tag later; a null fragment or activity does nothing.
     */
    public static void OpenFragment(FragmentActivity activity, Fragment fragment, boolean addToBackStack) {

        if (fragment != null && activity != null) {
            String fragmentName = fragment.getClass().getSimpleName();
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

            // Slide animations are set only when the step is pushed onto the back stack under the
            // same class-name entry, so popping it plays the reverse slides.
            if (addToBackStack) {
                transaction.addToBackStack(fragmentName);
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.cust_slide_in_left, R.anim.cust_slide_out_right);
            }

            // A finishing activity gets no commit; commitAllowingStateLoss lets the commit go
            // through after state has been saved instead of throwing IllegalStateException, at the
            // cost that the change may be lost if the activity is restored.
            if (!activity.isFinishing()) {
                transaction.replace(R.id.frame_container, fragment, fragmentName);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Upper-cases only the first character and keeps the rest; null and strings of length 0 or 1
     * are returned unchanged, so hello becomes Hello but a stays a.
     */
    public static String capitalizeFirstLetter(String word) {
        if (word != null && word.length() > 1) {
            word = word.substring(0, 1).toUpperCase() + word.substring(1);
        }
        return word;
    }

    /**
     * Returns an empty string for null or empty input, the input itself when it does not match
     * oldFormat, and otherwise the same instant rewritten in newFormat, both read with the English
     * locale.
     */
    public static String changeDateFormat(String date, String oldFormat, String newFormat) {
        String newDate = "";
        if (date != null && !date.isEmpty()) {
            SimpleDateFormat spf = new SimpleDateFormat(oldFormat, Locale.ENGLISH);
            // Set before parsing so that a ParseException leaves the caller with the original text
            // rather than an empty string.
            newDate = date;
            try {
                Date dates = spf.parse(date);
                spf = new SimpleDateFormat(newFormat, Locale.ENGLISH);
                newDate = spf.format(dates);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return newDate;
    }

    /**
     * The \\A delimiter matches only at the start of input, so the whole stream becomes one token;
     * an empty stream yields an empty string.
     */
    public static String convertStreamToString(InputStream is) {
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Formats with the English locale so month and day names do not change with the device
     * language; a null date gives an empty string.
     */
    public static String dateToString(Date date, String dateFormat) {
        String formatedDate = "";
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            formatedDate = formatter.format(date);
            System.out.println("Current Date Time : " + formatedDate);
        }
        return formatedDate;
    }

    /**
     * Clears the stored data of whichever role the isCustomerNow preference marks as active; the
     * other role's data stays in place.
     */
    public static void deleteUserData() {
        if (isCustomerNow()) {
            SessionManager.getInstance().deleteCustomerData();
        } else {
            SessionManager.getInstance().deleteStoreData();
        }
    }

    /**
     * Reverses serializeObject with Java serialization; null or empty input, an unknown class or
     * any stream error all give null, so a caller cannot tell a failure from a stored null.
     */
    public static Object deserializeObject(byte[] object) {
        if (object != null && object.length > 0) {
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(new ByteArrayInputStream(object));
                Object data = objectInputStream.readObject();
                objectInputStream.close();
                return data;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Converts density-independent pixels to pixels with the given context's display metrics and
     * rounds to the nearest integer; at density 2.0, 8 dp gives 16.
     */
    public static int dpToPx(int dp, Context c) {
        Resources r = c.getResources();

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                r.getDisplayMetrics()));
    }

    /**
     * Fills the about_app_text format string with the current calendar year, then a fixed version
     * text and a fixed number, in that argument order.
     */
    public static String getAboutAppText() {
        Context c = AppController.getInstance().getApplicationContext();

        return c.getString(R.string.about_app_text, Calendar.getInstance().get(Calendar.YEAR), "0.0.10", 10);

    }

    /**
     * Chooses customer or store credentials from the isCustomerNow flag and prefixes the token
     * with Bearer and a space, the form of an HTTP Authorization header value.
     */
    public static String getAccessToken() {
        String access_token = null;
        if (isCustomerNow()) {
            UserCredentials credentials = SessionManager.getInstance().getCustomerCredentials();
            if (credentials != null) {
                access_token = credentials.getAccess_token();
            }
        } else {
            UserCredentials credentials = SessionManager.getInstance().getStoreCredentials();
            if (credentials != null) {
                access_token = credentials.getAccess_token();
            }
        }
        return "Bearer " + access_token;
    }

    /**
     * Only action code 4 produces text, a like message filled with the item's like count; every
     * other code, including values outside 1 to 6, gives an empty string.
     */
    public static String getActionDescription(Action action, NotificationFeedItem feedItem) {
        Context c = AppController.getInstance().getApplicationContext();

        String actionDesc = "";
        switch (action.getCode()) {

            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                actionDesc = c.getString(R.string.product_action_like, feedItem.getLikes());
                break;
            case 5:
                break;
            case 6:
                break;
        }
        // Html.fromHtml renders any markup in the resource string and toString drops the styling,
        // leaving plain text.
        return Html.fromHtml(actionDesc).toString();
    }

    /**
     * Reads the JSON list stored under key by saveAddresstosharedPref and rebuilds it with Gson; a
     * missing key gives an empty list rather than null.
     */
    public static ArrayList<CustomerAddress> getAddresstosharedPref(String key) {
        ArrayList<CustomerAddress> myArrList = new ArrayList<CustomerAddress>();
        SharedPreferences preferences;
        Context mContext = AppController.getInstance().getApplicationContext();
        preferences = mContext.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString(key, "");
        if (!json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic ArrayList<CustomerAddress> type,
            // so Gson builds CustomerAddress elements instead of plain maps.
            Type type = new TypeToken<ArrayList<CustomerAddress>>() {
            }.getType();
            myArrList = gson.fromJson(json, type);
        }
        return myArrList;
    }

    /**
     * Loads the bundled categories JSON from the raw resources, parses it into CategoriesResponse
     * and returns its data list, with no network call.
     */
    public static List<Category> getCategoriesFromLocal() {
        List<Category> categories;
        Context c = AppController.getInstance().getApplicationContext();
        InputStream localAddress = c.getResources().openRawResource(R.raw.categories);
        String json = Functions.convertStreamToString(localAddress);
        Gson gson = new Gson();
        Type collectionType = new TypeToken<CategoriesResponse>() {
        }.getType();
        CategoriesResponse summarizedCategory = gson.fromJson(json, collectionType);


        categories = summarizedCategory.getData();
        return categories;
    }

    /**
     * Parses a server timestamp in API_DATE_FORMAT and renders it relative to the current moment,
     * such as 5 minutes ago; stringToDate falls back to the current time, so unparsable input is
     * shown relative to now.
     */
    public static String getCommentsDateDisplay(String rawDate) {
        Date date = Functions.stringToDate(rawDate, API_DATE_FORMAT);
        long dateLong = date.getTime();
        CharSequence readableDate = DateUtils.getRelativeTimeSpanString(dateLong);

        return (String) readableDate;
    }

    /**
     * Prefers the currency code saved with the customer profile; without a stored profile it uses
     * the app-wide currency preference, which defaults to lbp.
     */
    public static String getCurrencyCodeForCustomer() {
        CustomerInfo customerInfo = SessionManager.getInstance().getCustomerInfo();
        if (customerInfo != null) {
            return customerInfo.getCurrency_code();
        } else {
            return getCurrencyFromLocalStorage();
        }
    }

    /**
     * Same lookup as getCurrencyCodeForCustomer but from the store profile; the store price
     * formatters switch on this value.
     */
    public static String getCurrencyCodeForStore() {
        StoreInfo storeInfo = SessionManager.getInstance().getStoreInfo();
        if (storeInfo != null) {
            return storeInfo.getCurrency_code();
        } else {
            return getCurrencyFromLocalStorage();
        }
    }

    /**
     * Reads the value written by saveCurrencyToLocalStorage, returning lbp when nothing has been
     * saved.
     */
    public static String getCurrencyFromLocalStorage() {
        return Functions.readFromSharedPreferencesString("currency", "lbp");
    }

    /**
     * Builds a centred dark grey label on white; setPadding takes raw pixels, so the padding of 10
     * is not scaled by density, while the text size of 20 is given in dp.
     */
    public static TextView getCustomTitleView(String title, Context context) {
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setText(title);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(Color.WHITE);

        return textView;
    }

    /**
     * Null when no customer credentials are stored, otherwise the password kept with them by
     * SessionManager.
     */
    public static String getCustomerPassword() {
        String pass = null;
        UserCredentials credentials = SessionManager.getInstance().getCustomerCredentials();
        if (credentials != null) {
            pass = credentials.getPassword();
        }
        return pass;
    }

    /**
     * Null when no customer credentials are stored, otherwise their username.
     */
    public static String getCustomerUsername() {
        String uName = null;
        UserCredentials credentials = SessionManager.getInstance().getCustomerCredentials();
        if (credentials != null) {
            uName = credentials.getUsername();
        }
        return uName;
    }

    /**
     * Multiplies the pixel count by the screen density and rounds to nearest: 10 at density 1.5
     * gives 15.5, truncated to 15; unlike dpToPx it always uses the application context.
     */
    public static int getDipsFromPixel(int pixel) {
        // Get the screen's density scale
        final float scale = AppController.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // Convert the value to a integer by adding 0.5f for the floor algorithm
        pixel = (int) (pixel * scale + 0.5f);
        return pixel;
    }

    /**
     * Returns the Firebase messaging token saved under fcmToken, or an empty string when none has
     * been stored.
     */
    public static String getFcmToken() {
        return readFromSharedPreferencesString("fcmToken", "");
    }

    /**
     * Only code 2 maps to text; the leading space lets callers append the phrase straight after a
     * name, and a null actionCode throws NullPointerException when unboxed for the switch.
     */
    public static String getFeedAction(Integer actionCode) {
        String text = "";
        Context c = AppController.getInstance().getApplicationContext();
        switch (actionCode) {
            case 1:
                break;
            case 2:
                text = " " + c.getString(R.string.feed_action_added_prod);
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
        }
        return text;
    }

    /**
     * Case-insensitive check for F; any other value, including an empty string, is shown as male,
     * and null throws NullPointerException.
     */
    public static String getGender(String gender) {
        Context c = AppController.getInstance().getApplicationContext();
        if (gender.equalsIgnoreCase("F")) {
            return c.getString(R.string.profile_female);
        } else {
            return c.getString(R.string.profile_male);
        }
    }

    /**
     * Expects the raw languages resource to be a JSON array of objects each holding string fields
     * code and name, kept in file order; a missing field makes getAsString throw
     * NullPointerException.
     */
    public static List<Language> getLanguagesInApp() {
        List<Language> languages = new ArrayList<>();
        Context c = AppController.getInstance().getApplicationContext();
        //get json from raw and convert it to string
        InputStream localAddress = c.getResources().openRawResource(R.raw.languages);
        String jsonposition = Functions.convertStreamToString(localAddress);

        JsonParser json = new JsonParser();
        // JsonParser reads the whole text; a top-level value that is not an array makes
        // getAsJsonArray throw IllegalStateException.
        JsonElement arrJson = json.parse(jsonposition);
        for (JsonElement arr : arrJson.getAsJsonArray()) {
            JsonObject obj = arr.getAsJsonObject();
            Language l = new Language();
            l.setCode(obj.get("code").getAsString());
            l.setName(obj.get("name").getAsString());
            languages.add(l);
        }
        return languages;
    }

    /**
     * Takes a Unix time in seconds, multiplies by 1000 to get milliseconds and formats it in the
     * device's current time zone; the product is computed as long, so large timestamps do not
     * overflow.
     */
    public static String getLocalDateFromTimeStamp(long timeStamp, String format) {
        String localDate = "";

        TimeZone timeZone = Calendar.getInstance().getTimeZone();

        SimpleDateFormat date = new SimpleDateFormat(format, Locale.ENGLISH);
        date.setTimeZone(timeZone);

        localDate = date.format(new java.util.Date(timeStamp * 1000));

        return localDate;

    }

    /**
     * Maps each of the six notification action codes to a phrase with a leading space for
     * appending after a name; any other code gives an empty string, and null throws
     * NullPointerException.
     */
    public static String getNotificationsAction(Integer actionCode) {

        String text = "";
        Context c = AppController.getInstance().getApplicationContext();
        switch (actionCode) {
            case 1:
                text = " " + c.getString(R.string.notification_new_order);
                break;
            case 2:
                text = " " + c.getString(R.string.notification_ordered_product_status_changed);
                break;
            case 3:
                text = " " + c.getString(R.string.notification_order_status_changed);
                break;
            case 4:
                text = " " + c.getString(R.string.notification_new_like);
                break;
            case 5:
                text = " " + c.getString(R.string.notification_store_followed);
                break;
            case 6:
                text = " " + c.getString(R.string.notification_new_comment);
                break;
        }
        return text;
    }

    /**
     * Rate used by priceByCurrencyForUser; without a customer profile it stays 1, so amounts pass
     * through unscaled.
     */
    private static double getOneUsdValue() {
        double oneUsdValue = 1;
        CustomerInfo customerInfo = SessionManager.getInstance().getCustomerInfo();
        if (customerInfo != null) {
            oneUsdValue = customerInfo.getCurrency().getOne_usd_value();
        }
        return oneUsdValue;
    }

    /**
     * Builds a new list on each call, in the fixed order None, Increase, Decrease, pairing each
     * label with its symbol =, + or -.
     */
    public static List<Operator> getOperators() {
        List<Operator> operators = new ArrayList<>();
        Operator operator1 = new Operator("None", "=");
        Operator operator2 = new Operator("Increase", "+");
        Operator operator3 = new Operator("Decrease", "-");

        operators.add(operator1); //None
        operators.add(operator2); //Increase
        operators.add(operator3); //Decrease

        return operators;
    }

    /**
     * Reformats an order date arriving in ORDER_DATE_FORMAT to match the device's 24-hour or
     * 12-hour setting; null input gives null, and text that fails to parse comes back unchanged
     * from changeDateFormat.
     */
    public static String getOrderDate(String rawDate) {
        String destinedDate = null;
        Context c = AppController.getInstance().getApplicationContext();
        if (rawDate != null) {
            String displayFormat = "";
            if (DateFormat.is24HourFormat(c)) {
                displayFormat = ORDER_DATE_FORMAT;
            } else {
                displayFormat = ORDER_DATE_FORMAT_12;
            }
            destinedDate = changeDateFormat(rawDate, ORDER_DATE_FORMAT, displayFormat);
        }
        return destinedDate;
    }

    /**
     * Queries the image's orientation column through the content resolver; a null cursor, no rows
     * or a null value all give 0, and the cursor is closed once read.
     */
    public static int getOrientation(FragmentActivity context, Uri photoUri) {
        Cursor cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);

        int orientation = 0;
        if (cursor != null) {
            final int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
            if (cursor.moveToFirst()) {
                if (cursor.isNull(columnIndex)) {
                    orientation = 0;
                } else {
                    orientation = cursor.getInt(columnIndex);
                }
            }
            cursor.close();
        }
        return orientation;
    }

    /**
     * The signed-in customer's access token; null when signed out.
     */
    public static String getSocketAccessToken() {

        // Unlike getAccessToken, this ignores the isCustomerNow flag and the store credentials and
        // adds no Bearer prefix.
        UserCredentials credentials = SessionManager.getInstance().getCustomerCredentials();
        String socketToken = credentials == null ? null : credentials.getAccess_token();

        return socketToken;
    }

    /**
     * Null when no store credentials are stored, otherwise their password.
     */
    public static String getStorePassword() {
        String pass = null;
        UserCredentials credentials = SessionManager.getInstance().getStoreCredentials();
        if (credentials != null) {
            pass = credentials.getPassword();
        }
        return pass;
    }

    /**
     * Null when no store credentials are stored, otherwise their username.
     */
    public static String getStoreUsername() {
        String uName = null;
        UserCredentials credentials = SessionManager.getInstance().getStoreCredentials();
        if (credentials != null) {
            uName = credentials.getUsername();
        }
        return uName;
    }

    /**
     * Dismisses only the dialog last created by showProgressDialog; with none showing it does
     * nothing, and any exception from dismiss is printed and swallowed.
     */
    public static void hideLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Compares user_type case-insensitively with C; a null user_type throws NullPointerException.
     */
    public static boolean isCustomer(UserCredentials userCredentials) {
        return userCredentials.getUser_type().equalsIgnoreCase("C");
    }

    /**
     * Reads the role flag written by overrideCredentials; before any sign-in it defaults to true,
     * so customer credentials are used.
     */
    public static boolean isCustomerNow() {
        return Functions.readFromSharedPreferencesBoolean("isCustomerNow", true);
    }

    /**
     * Signed in here only means customer credentials exist in SessionManager; their validity is
     * not checked.
     */
    public static boolean isCustomerSignedIn() {
        UserCredentials userCredentials = SessionManager.getInstance().getCustomerCredentials();
        if (userCredentials != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read from a boolean resource, so the value follows the resource set the system picks for the
     * current configuration.
     */
    public static boolean isRTL() {
        return AppController.getInstance().getApplicationContext().getResources().getBoolean(R.bool.is_rtl);
    }

    /**
     * Counterpart of isCustomer for the S user type; overrideCredentials relies on it to pick the
     * role.
     */
    public static boolean isStore(UserCredentials userCredentials) {
        return userCredentials.getUser_type().equalsIgnoreCase("S");
    }

    public static boolean isStoreSignedIn() {
        UserCredentials userCredentials = SessionManager.getInstance().getStoreCredentials();
        if (userCredentials != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejects null or empty input first, then requires a full match of the platform email pattern.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Builds the URL from the mirozo.pictures.url system property, or a built-in base when the
     * property is unset, plus the category pictures path and the pic code; every remote loader
     * below builds its URL the same way.
     */
    public static void loadCategoriesIcon(final Context context, String Category_pic_code, ImageView catImage) {
        Log.d("loadCategoriesIcon", System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/categories/pictures/normal/" + Category_pic_code);
        RequestCreator picassoBuilder = Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/categories/pictures/normal/" + Category_pic_code);
        // fit resizes to the ImageView's measured size and centerInside keeps the whole picture
        // visible without cropping.
        picassoBuilder.fit();
        picassoBuilder.centerInside();
        picassoBuilder.into(catImage);
    }

    /**
     * Loads from the products path with Glide and shows emptyimage as placeholder while the
     * request runs.
     */
    public static void loadProductImage(Context context, String image, ImageView productImageView) {
        System.out.println("product url: " + System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/products/small/" + image);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.emptyimage);

        RequestBuilder<Drawable> builder = Glide.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/products/" + image);
        builder.apply(requestOptions);

        builder.into(productImageView);

    }

    /**
     * Loads the small product variant with Picasso, with no placeholder and no fallback on
     * failure.
     */
    public static void loadProductImageSmall(Context c, String image, ImageView productImageView) {

        Picasso.with(c).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/products/small/" + image).into(productImageView);

    }

    /**
     * On a failed download the view gets the bundled ic_avatar drawable; on success nothing more
     * is done.
     */
    public static void loadProfileImage(Context context, String image, final ImageView productImageView) {
        Log.d("loadProfileImage", System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/customers/profile/medium/" + image);

        Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/customers/profile/medium/" + image).into(productImageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                productImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_avatar));
            }
        });
    }

    /**
     * Maps a category reference to a bundled vector icon tinted with the primary colour, or the
     * dark primary when isStore is set; a null category gives ic_cust_stores and an unrecognised
     * reference gives ic_create_account_store.
     */
    public static void loadStoreCategoryImage(Context context, Category categories, ImageView storeImageView, boolean isStore, boolean isSmall) {
        int image;
        String ref = "";
        int primary = R.color.mirozoPrimary;

        if (isStore) {
            primary = R.color.mirozoPrimaryDark;
        }

        if (categories != null) {
            ref = categories.getReference();
            // Switching on a String throws NullPointerException if the category's reference is
            // null.
            switch (ref) {
                case "computer-and-office":
                    image = R.drawable.cat_computer_office;

                    break;
                case "home-and-garden":
                    image = R.drawable.cat_home_garden;
                    break;
                case "jewelry-and-watches":
                    image = R.drawable.cat_jewelery_watches;
                    break;
                case "bags-and-shoes":
                    image = R.drawable.cat_shoes_bags;
                    break;
                case "phones-and-accessories":
                    image = R.drawable.cat_phone_accessories;
                    break;
                case "consumer-electronics":
                    image = R.drawable.cat_consumer_electronics;
                    break;
                case "health-and-beauty":
                    image = R.drawable.cat_health_beauty;
                    break;
                case "clothing":
                    image = R.drawable.cat_clothes;
                    break;
                case "books":
                    image = R.drawable.cat_books;
                    break;
                case "home-improvement":
                    image = R.drawable.cat_home_improvement;

                    break;
                default:
                    image = R.drawable.ic_create_account_store;

                    break;
            }
        } else {
            image = R.drawable.ic_cust_stores;
        }
        // VectorDrawableCompat inflates the vector against the context theme, and the colour
        // filter then tints the whole view, which is why the logo loaders clear it on success.
        storeImageView.setImageDrawable(VectorDrawableCompat.create(context.getResources(), image, context.getTheme()));
        storeImageView.setColorFilter(ContextCompat.getColor(context, primary));

    }

    /**
     * If the store cover fails to load, a second request loads the default cover from the assets
     * path into the same view.
     */
    public static void loadStoreCoverImage(final Context context, String coverImage, final ImageView storeCoverImageView) {
        Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/stores/cover/normal/" + coverImage).into(storeCoverImageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/assets/img/stores/cover/medium/default.png").into(storeCoverImageView);

            }
        });

    }

    /**
     * On failure the view falls back to the icon of the store's first category, or the generic
     * store icon when the list is null or empty; that fallback leaves a tint on the view.
     */
    public static void loadStoreLogoImage(final Context context, String logoImage, final List<Category> categories, final ImageView storeLogoImageView) {
        Log.d("Image url", System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/stores/brand/medium/" + logoImage);

        Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/stores/brand/medium/" + logoImage).into(storeLogoImageView, new Callback() {
            @Override
            public void onSuccess() {
                //Do nothing
            }

            @Override
            public void onError() {
                if (categories != null && categories.size() > 0) {
                    loadStoreCategoryImage(context, categories.get(0), storeLogoImageView, false, false);

                } else {
                    loadStoreCategoryImage(context, null, storeLogoImageView, false, false);
                }
            }
        });

    }

    /**
     * Same fallback as loadStoreLogoImage; on success it clears the colour filter so a tint left
     * by an earlier fallback on a reused view does not cover the real logo.
     */
    public static void loadStoreLogoImageSmall(final Context context, String logoImage, final List<Category> categories, final ImageView storeLogoImageView) {

        Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/stores/brand/medium/" + logoImage).into(storeLogoImageView, new Callback() {
            @Override
            public void onSuccess() {
                storeLogoImageView.clearColorFilter();
            }

            @Override
            public void onError() {
                if (categories != null && categories.size() > 0) {
                    loadStoreCategoryImage(context, categories.get(0), storeLogoImageView, false, true);

                } else {
                    loadStoreCategoryImage(context, null, storeLogoImageView, false, true);

                }

            }
        });

    }

    /**
     * Single-category variant; isStore passes through to choose the tint of the fallback icon.
     */
    public static void loadStoreLogoImageSquare(final Context context, final Category categories, String logoImage, final ImageView storeLogoImageView, final boolean isStore) {

        Picasso.with(context).load(System.getProperty("mirozo.pictures.url", "https://market.shopapp.example/") + "public/up/stores/brand/medium/" + logoImage).into(storeLogoImageView, new Callback() {
            @Override
            public void onSuccess() {
                storeLogoImageView.clearColorFilter();

            }

            @Override
            public void onError() {
                loadStoreCategoryImage(context, categories, storeLogoImageView, isStore, false);

            }
        });

    }

    /**
     * isAdded guards against showing the same fragment instance twice; every dialog shown this way
     * uses the same tag.
     */
    public static void openDialogFragment(FragmentActivity activity, DialogFragment dialogFragment) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (!dialogFragment.isAdded()) {

            dialogFragment.show(fm, "signInRegisterDialog");
        }
    }

    /**
     * Saves the credentials first, then starts the matching background profile load and records
     * the role in isCustomerNow; any user_type other than S is treated as a customer.
     */
    public static void overrideCredentials(UserCredentials userCredentials) {
        SessionManager.getInstance().saveCredentials(userCredentials);
        if (Functions.isStore(userCredentials)) {
            BackgroundCalls.loadStoreInfo();
            Functions.saveToSharedPreferencesBoolean("isCustomerNow", false);
        } else {
            BackgroundCalls.loadCustomerInfo();
            Functions.saveToSharedPreferencesBoolean("isCustomerNow", true);
        }
    }

    /**
     * Turns the FCM data map into FcmDataResponse by writing the map to JSON and reading it back
     * with Gson, then sets selected fields again from the raw string values.
     */
    public static FcmDataResponse parseRemoteMessage(RemoteMessage remoteMessage) {

        Gson gson = new Gson();

        FcmDataResponse fcmData = gson.fromJson(gson.toJson(remoteMessage.getData()), FcmDataResponse.class);

        Map<String, String> data = remoteMessage.getData();

        // Data payload values are strings, so numeric fields are parsed explicitly; a present but
        // non-numeric value throws NumberFormatException out of this method.
        if (data.containsKey("username")) {
            fcmData.setUsername(data.get("username"));
        }
        if (data.containsKey("shop_feed_item_id")) {
            fcmData.setShopFeedItemId(Long.parseLong(data.get("shop_feed_item_id")));
        }
        if (data.containsKey("action_code")) {
            fcmData.setActionCode(Integer.parseInt(data.get("action_code")));
        }
        if (data.containsKey("ordered_product_id")) {
            fcmData.setOrderedProductId(Integer.parseInt(data.get("ordered_product_id")));
        }
        if (data.containsKey("order_id")) {
            fcmData.setOrderId(Integer.parseInt(data.get("order_id")));
        }

        System.out.println(fcmData.toString());
        return fcmData;
    }

    /**
     * Formats with the symbol attached: usd and unknown codes get two decimals and a trailing
     * dollar sign, eur a trailing euro sign, and lbp rounds up to a whole thousand, so 1234.5
     * gives 1,234.50$ in usd and 2,000 LBP in lbp.
     */
    public static String priceByCurrencyForStore(double amount) {
        String currencyCode = Functions.getCurrencyCodeForStore();
        // NumberFormat.getInstance with the English locale returns a DecimalFormat, so the cast
        // holds, groups are split by commas and decimals follow a dot.
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        switch (currencyCode) {
            case "usd":
                df.applyPattern("##,##0.00$");
                break;
            case "eur":
                df.applyPattern("##,##0.00\u20ac");
                break;
            case "lbp":
                amount = round_off(amount);
                df.applyPattern("##,##0 LBP");
                break;
            default:
                df.applyPattern("##,##0.00$");
        }
        String value = df.format(amount);
        return value;
    }
    /**
     * Same rounding as priceByCurrencyForStore but with no symbol, so 1234.5 gives 1,234.50 in usd
     * or eur and 2,000 in lbp.
     */
    public static String priceByCurrencyForStoreCalculation(double amount) {
        String currencyCode = Functions.getCurrencyCodeForStore();
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        switch (currencyCode) {
            case "usd":
                df.applyPattern("##,##0.00");
                break;
            case "eur":
                df.applyPattern("##,##0.00");
                break;
            case "lbp":
                amount = round_off(amount);
                df.applyPattern("##,##0");
                break;
            default:
                df.applyPattern("##,##0.00");
        }
        String value = df.format(amount);
        return value;
    }


    /**
     * Gives the same output as priceByCurrencyForStoreCalculation for every currency code.
     */
    public static String priceByCurrencyForStoreDisplay(double amount) {
        String currencyCode = Functions.getCurrencyCodeForStore();
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);

        switch (currencyCode) {
            case "usd":
                df.applyPattern("##,##0.00");
                break;
            case "eur":
                df.applyPattern("##,##0.00");
                break;
            case "lbp":
                amount = round_off(amount);
                df.applyPattern("##,##0");
                break;
            default:
                df.applyPattern("##,##0.00");
        }
        String value = df.format(amount);
        return value;
    }

    /**
     * Converts the amount with the customer's one-USD rate, rounds up to a whole thousand and
     * formats as LBP; with a rate of 1500, 2.5 becomes 3750, then 4000, shown as 4,000 LBP.
     */
    public static String priceByCurrencyForUser(double amount) {

        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        String currencyCode = Functions.getCurrencyCodeForCustomer();
        amount = amount * getOneUsdValue();
        amount = round_off(amount);
        df.applyPattern("##,##0 LBP");
        String value = df.format(amount);
        Log.d(TAG, "priceByCurrencyForUser: value" + value);
        return value;
    }


    /**
     * Formats the amount as is, without rate conversion, by the customer's currency: usd and
     * unknown codes get a space before the dollar sign, eur a euro sign, and lbp is rounded up to
     * a thousand; 1234.5 gives 1,234.50 $ in usd.
     */
    public static String priceByCurrencyForUserPattern(double amount) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        String currencyCode = Functions.getCurrencyCodeForCustomer();


        switch (currencyCode) {
            case "usd":
                df.applyPattern("##,##0.00 $");

                break;
            case "eur":
                amount *= 1;
                df.applyPattern("##,##0.00€");

                break;
            case "lbp":
                amount = round_off(amount);
                df.applyPattern("##,##0 LBP");

                break;
            default:
                df.applyPattern("##,##0.00 $");
        }
        String value = df.format(amount);
        Log.d(TAG, "priceByCurrencyForUser: value" + value);
        return value;
    }


    /**
     * All preference helpers share the private file named PREFERENCE_FILE_KEY, so keys must be
     * unique across them.
     */
    public static boolean readFromSharedPreferencesBoolean(String key, boolean defaultValue) {
        SharedPreferences sharedPref;
        Context c = AppController.getInstance().getApplicationContext();

        sharedPref = c.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, defaultValue);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static long readFromSharedPreferencesLong(String key) {
        SharedPreferences sharedPref;
        Context c = AppController.getInstance().getApplicationContext();

        sharedPref = c.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        return sharedPref.getLong(key, 0);
    }

    /**
     * Returns null when the key is absent, unlike the overload that takes a default value.
     */
    public static String readFromSharedPreferencesString(String key) {
        SharedPreferences sharedPref;
        Context c = AppController.getInstance().getApplicationContext();

        sharedPref = c.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    /**
     * Rounds up to the next multiple of 1000 when the whole-number remainder is positive: 12345.6
     * gives j 12 and k 345, so 13000, and 12000 stays 12000. A fractional part alone leaves k at
     * 0, so 12000.5 comes back unchanged and the format pattern then rounds the fraction away.
     */
    public static Double round_off(double amount) {
        int j = (int) (amount / 1000);
        Log.d(TAG, "round_off: " + j);


        int k = (int) (amount % 1000);
        Log.d(TAG, "round_off: " + k);

        if (k > 0) {
            amount = (j * 1000) + 1000;
        }

        return amount;
    }

    /**
     * Stores the whole list as one JSON string under key, which getAddresstosharedPref reads back.
     */
    public static void saveAddresstosharedPref(String key, ArrayList<CustomerAddress> myArrList) {
        SharedPreferences.Editor editor;
        SharedPreferences preferences;
        Context mContext = AppController.getInstance().getApplicationContext();
        preferences = mContext.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Gson gson = new Gson();

        String json = gson.toJson(myArrList);

        editor.putString(key, json);
        editor.apply();
        editor.commit();
    }

    /**
     * Read back by getCurrencyFromLocalStorage and by the currency lookups when no profile is
     * stored.
     */
    public static void saveCurrencyToLocalStorage(String currency) {
        saveToSharedPreferencesString("currency", currency);
    }

    /**
     * Writes the bitmap as a lossless PNG into the thumbnails folder on external storage, creating
     * the folder if needed, then adds it to the MediaStore images collection; any failure returns
     * null.
     */
    public static File saveImageToExternalStorage(Bitmap finalBitmap) {
        Context c = AppController.getInstance().getApplicationContext();

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathOnSDCard = root + APP_PATH_SD_CARD + APP_THUMBNAIL_PATH_SD_CARD;

        try {
            File storageDir = new File(pathOnSDCard);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            // The file is named by the current time to the second, so two saves in the same second
            // target one name; createNewFile then leaves the existing file and the stream
            // overwrites it.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

            File file = new File(pathOnSDCard, timeStamp + ".png");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // insertImage copies the file into the shared image store with its file name as title
            // and description; the returned File is the one in the thumbnails folder.
            MediaStore.Images.Media.insertImage(c.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same PNG naming as the external variant but in the app's cache directory, which the system
     * may clear; returns null on any exception.
     */
    public static File saveImageToInternalStorage(Bitmap bitmap) {
        Context c = AppController.getInstance().getApplicationContext();
        try {

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
            File mypath = new File(c.getCacheDir(), timeStamp + ".png");

            mypath.createNewFile();
            FileOutputStream fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return mypath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * commit writes synchronously, so the value is stored when this returns; a null Boolean throws
     * NullPointerException when unboxed for putBoolean.
     */
    public static void saveToSharedPreferencesBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor;
        SharedPreferences shredPref;
        Context mContext = AppController.getInstance().getApplicationContext();
        shredPref = mContext.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        editor = shredPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Writes synchronously through commit on a fresh editor.
     */
    public static void saveToSharedPreferencesLong(String key, long value) {
        SharedPreferences shredPref;
        Context mContext = AppController.getInstance().getApplicationContext();
        shredPref = mContext.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        shredPref.edit().putLong(key, value).commit();
    }

    /**
     * Writes synchronously; getCurrencyFromLocalStorage and getFcmToken read values stored here.
     */
    public static void saveToSharedPreferencesString(String key, String value) {
        SharedPreferences.Editor editor;
        SharedPreferences shredPref;
        Context mContext = AppController.getInstance().getApplicationContext();
        shredPref = mContext.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        editor = shredPref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Uses Java serialization, so the object and everything it references must be Serializable;
     * otherwise NotSerializableException, an IOException, is caught and null is returned.
     */
    public static byte[] serializeObject(Object object) {
        if (object != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutput out = null;
            try {
                out = new ObjectOutputStream(bos);
                out.writeObject(object);

                // Closing before toByteArray flushes any buffered block data into bos.
                out.close();
                // Get the bytes of the serialized object
                byte[] buf = bos.toByteArray();
                return buf;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }
    }

    /**
     * Pairs the delivered colour with the received text when the balance is paid, and the
     * awaiting-payment colour with the unreceived text otherwise.
     */
    public static void setBalanceStatus(boolean balancePaid, TextView transactionBalanceStatusTV) {
        String text;
        Context c = AppController.getInstance().getApplicationContext();
        if (balancePaid) {
            transactionBalanceStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_delivered));
            text = c.getString(R.string.balance_received);
        } else {
            transactionBalanceStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_awaiting_payment));
            text = c.getString(R.string.balance_unreceived);
        }

        transactionBalanceStatusTV.setText(text);
    }

    /**
     * Only sets the text, capitalising the first letter of each whitespace-separated word, so home
     * garden becomes Home Garden.
     */
    public static void setCategoryTextWithIcon(String name, TextView categoryTV) {
        categoryTV.setText(WordUtils.capitalize(name));

    }

    /**
     * Shows the next step a store can take on a product: codes 2 and 3 get a packed or shipped
     * label with its colour, codes 1, 4 and 5 hide the view, and other codes leave it as it was.
     */
    public static void setOrderNextStatus(ProductStatus status, TextView orderStatusTV) {
        Context c = AppController.getInstance().getApplicationContext();

        switch (status.getCode()) {
            case 1:
                orderStatusTV.setVisibility(View.GONE);
                break;
            case 2:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_awaiting_shipping));
                orderStatusTV.setText(c.getString(R.string.store_order_set_packed));

                break;
            case 3:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_shipped));
                orderStatusTV.setText(c.getString(R.string.store_order_set_shipped));

                break;
            case 4:
                orderStatusTV.setVisibility(View.GONE);

                break;
            case 5:
                orderStatusTV.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets one of five progress background drawables by product status code; codes outside 1 to 5
     * keep the current background.
     */
    public static void setOrderStatus(ProductStatus status, LinearLayout orderStatusTV) {
        Context c = AppController.getInstance().getApplicationContext();

        switch (status.getCode()) {

            case 1:
                orderStatusTV.setBackgroundDrawable(ContextCompat.getDrawable(c, R.drawable.product_status_awainting_for_payment));
                break;
            case 2:
                orderStatusTV.setBackgroundDrawable(ContextCompat.getDrawable(c, R.drawable.product_status_awaiting_for_packaging));
                break;
            case 3:
                orderStatusTV.setBackgroundDrawable(ContextCompat.getDrawable(c, R.drawable.product_status_in_progress));

                break;
            case 4:
                orderStatusTV.setBackgroundDrawable(ContextCompat.getDrawable(c, R.drawable.product_status_shipping));

                break;
            case 5:
                orderStatusTV.setBackgroundDrawable(ContextCompat.getDrawable(c, R.drawable.product_status_shipped));
                break;
        }
    }

    /**
     * Wraps the context in AppTheme so the AlertDialog takes its style from it; a null context or
     * a null or empty message shows nothing, and the message is trimmed and its first letter
     * capitalised.
     */
    public static void showDialog(Context context, String message) {
        if (context != null) {
            ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.AppTheme);

            AlertDialog.Builder builder = new AlertDialog.Builder(ctw);

            if (message != null && !message.isEmpty()) {
                message = capitalizeFirstLetter(message.trim());
                builder.setMessage(message);
                builder.setPositiveButton(context.getString(R.string.general_dismiss),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                builder.show();
            }
        }
    }

    /**
     * Creates a new untitled dialog with a transparent window and the progress_custom layout on
     * each call and stores it in progressDialog, replacing the previous reference, so
     * hideLoadingDialog can dismiss only the latest one.
     */
    public static Dialog showProgressDialog(Context context, boolean isCancelable) {
        progressDialog = null;
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setContentView(R.layout.progress_custom);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // show may throw, for example when the activity window is no longer valid; the exception
        // is printed and the dialog is still returned.
        try {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progressDialog;
    }

    /**
     * Sorts the given list in place, newest date first, and returns the same list; an empty list
     * is returned untouched.
     */
    public static List<Comment> sortComments(List<Comment> list) {

        if (list.size() > 0) {
            Collections.sort(list, new Comparator<Comment>() {
                @Override
                public int compare(final Comment object1, final Comment object2) {
                    long date1 = object1.getDate();
                    long date2 = object2.getDate();
                    // Returning 1 when the first date is smaller puts larger dates first, so dates
                    // 5 and 9 end up ordered 9, 5.
                    if (date1 < date2) return 1;
                    else if (date1 > date2) return -1;
                    return 0;
                }

            });
        }
        return list;

    }

    /**
     * Returns the current time for null, empty or unparsable input, so callers never get null but
     * cannot tell a failed parse from now.
     */
    public static Date stringToDate(String myDate, String format) {
        Date date = new Date();
        if (myDate != null && !myDate.equalsIgnoreCase("")) {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

            try {
                date = sdf.parse(myDate);
                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Parses the number with the region taken from the network country and returns the original
     * string only when the phone library judges it valid; otherwise, or when parsing fails, it
     * returns null.
     */
    public static String validatePhoneNumber(Context context, String phoneNumber) {
        String validatedPhone = null;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // getNetworkCountryIso gives a lowercase ISO country code, upper-cased here for the
            // region argument.
            String countryCode = tm.getNetworkCountryIso().toUpperCase();
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, countryCode);
            boolean isValid = phoneUtil.isValidNumber(numberProto);

            Log.d(TAG, "validatePhoneNumber: " + countryCode + " Number" + phoneNumber + " NumberProto" + numberProto);
            if (isValid) {
                validatedPhone = phoneNumber;
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return validatedPhone;
    }

    /**
     * Returns defaultValue when the key is absent; the currency and FCM token lookups go through
     * this overload.
     */
    public static String readFromSharedPreferencesString(String key, String defaultValue) {
        SharedPreferences sharedPref;
        Context c = AppController.getInstance().getApplicationContext();

        sharedPref = c.getSharedPreferences("PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
        return sharedPref.getString(key, defaultValue);
    }

    /**
     * Colours the order label by status code, keeping the colour for codes outside 1 to 5, and
     * always sets the text to the status name with each word capitalised.
     */
    public static void setOrderStatus(Status status, TextView orderStatusTV) {
        Context c = AppController.getInstance().getApplicationContext();

        switch (status.getCode()) {
            case 1:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_awaiting_payment));

                break;
            case 2:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_awaiting_packaging));

                break;
            case 3:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_awaiting_shipping));

                break;
            case 4:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_shipped));

                break;
            case 5:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_delivered));

                break;
        }
        orderStatusTV.setText(WordUtils.capitalize(status.getName()));
    }

    /**
     * Order-level counterpart of the ProductStatus overload: the same codes show or hide the
     * label, but code 2 uses the awaiting-packaging colour instead of awaiting-shipping.
     */
    public static void setOrderNextStatus(Status status, TextView orderStatusTV) {
        Context c = AppController.getInstance().getApplicationContext();

        switch (status.getCode()) {
            case 1:
                orderStatusTV.setVisibility(View.GONE);
                break;
            case 2:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_awaiting_packaging));
                orderStatusTV.setText(c.getString(R.string.store_order_set_packed));

                break;
            case 3:
                orderStatusTV.setBackgroundColor(ContextCompat.getColor(c, R.color.order_product_awaiting_shipping));
                orderStatusTV.setText(c.getString(R.string.store_order_set_shipped));
                break;
            case 4:
                orderStatusTV.setVisibility(View.GONE);
                break;
            case 5:
                orderStatusTV.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Helper method to contain the logic for relating the
     * ExifInterface Orientation constant to the clockwise
     * rotation in degrees. Returns {@code 0}
     * if the {@code orientation} is unknown.
     *
     * @param orientation an Exif orientation, e.g. ExifInterface.ORIENTATION_ROTATE_90.
     * @return the clockwise rotation in degrees.
     */
    public static int exifToDegrees(int orientation) {
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        // ORIENTATION_NORMAL, ORIENTATION_UNDEFINED and the flip and transpose values all reach
        // this line and count as no rotation.
        return 0;
    }
}
