/*
 * Builds Retrofit service proxies whose requests all carry basic-auth, guest-id and currency
 * headers. create and createFbTest each refresh three static header fields, then build a new
 * OkHttpClient with a logging interceptor followed by a header interceptor. Each stores the
 * resulting Retrofit in the static retrofit field and returns a proxy for the requested interface,
 * or null if building throws. The auth value is computed once and cached, the guest id comes from
 * shared preferences, and the currency follows the current role.
 */
package com.mirozo.app.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import com.mirozo.app.AppController;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.helpers.Utils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MyRetrofitInterceptor {

    /**
     * Holds the Retrofit from the most recent create or createFbTest call; each call replaces it,
     * so its base URL is whichever was built last.
     */
    public static Retrofit retrofit;
    private static final String TAG = "MyRetrofitInterceptor";
    /**
     * Shared by every interceptor built here: each create call overwrites these, and interceptors
     * read them at request time, so clients built earlier also send the latest values.
     */
    private static String headerValue;
    private static String guestIdValue;
    private static String currency;

    public static boolean checkConnectivity() {

        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // either network type may be absent on the device
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only mobile and wifi are checked, so a device connected through any other network type
        // gets false.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);

    }

    public static <T> T create(Class<T> classname) {
        // Refreshing the statics first lets the interceptor send the current guest id and
        // currency; the auth value is computed only on the first call.
        headerValue = getBasicHeaderValue();
        guestIdValue = getGuestIdHeaderValue();
        currency = getCurrency();
        try {

            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            interceptor.setLevel(getLogLevel());

            // The logging interceptor is added before the header interceptor, so logs show each
            // request without the headers added below. Both timeouts are 100 seconds.
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new Interceptor() {
                        //usefull for intercept all the request and add the header.
                        @Override
                        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                            // Sends the currency of the active role, read when the client was built.
                            Request original = chain.request();

                            // Request customization: add request headers
                            Request.Builder requestBuilder = original.newBuilder()
                                    .header("Accept", "application/json")
                                    .header("X-Api-Auth", headerValue)
                                    .header("Guest-Id", guestIdValue)
                                    .header("currency", currency);
                            // header() replaces any same-named header set by the caller, and
                            // OkHttp rejects a null value, so each of the three statics must be
                            // non-null here.
                            Request request = requestBuilder.build();
                            Log.d(TAG, "intercept: auth headers added");


                            return chain.proceed(request);
                        }
                    });


            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(System.getProperty("mirozo.api.url", "https://api.shop.example/"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(client.build());

            retrofit = builder.build();

            return retrofit.create(classname);


        } catch (Exception e) {
            // Any exception while building, such as an invalid base URL, is printed and the method
            // returns null, so callers must check the result.
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Same as create except that the base URL is a fixed development host, no Accept header is set
     * and nothing is logged in intercept; it overwrites the same static fields.
     */
    public static <T> T createFbTest(Class<T> classname) {
        headerValue = getBasicHeaderValue();
        guestIdValue = getGuestIdHeaderValue();
        currency = getCurrency();
        try {

            okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
            interceptor.setLevel(getLogLevel());

            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(100, TimeUnit.SECONDS)
                    .connectTimeout(100, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new Interceptor() {
                        //usefull for intercept all the request and add the header.
                        @Override
                        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                            Request original = chain.request();

                            // Request customization: add request headers
                            Request.Builder requestBuilder = original.newBuilder()
                                    .header("X-Api-Auth", headerValue)
                                    .header("Guest-Id", guestIdValue)
                                    .header("currency", currency);
                            Request request = requestBuilder.build();


                            return chain.proceed(request);
                        }
                    });


            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://dev-tunnel.example/")
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(client.build());

            retrofit = builder.build();

            return retrofit.create(classname);


        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    private static String getBasicHeaderValue() {
        // Computed once per process and then cached; create and createFbTest reassign the field to
        // this same value.
        if (headerValue == null) {
            byte[] rawAuthorization = new byte[0];
            try {
                // Every Java platform must support UTF-8, so the catch is not expected to run.
                rawAuthorization = "<API_USERNAME>:<API_PASSWORD>".getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            headerValue = "Basic " + Base64.encodeToString(rawAuthorization, Base64.DEFAULT);
            // Base64.DEFAULT ends its output with a newline, which trim() strips before the value
            // is used as a header.
            headerValue = headerValue.trim();
        }
        return headerValue;
    }

    private static String getGuestIdHeaderValue() {
        // This local shadows the static auth field, so the cached authorization value is
        // untouched. StringUtils.isEmpty treats null and empty alike, and in either case a random
        // UUID is made and saved under the same key.
        String headerValue = Functions.readFromSharedPreferencesString("Guest-Id");
        if (StringUtils.isEmpty(headerValue)) {
            headerValue = UUID.randomUUID().toString();
            Functions.saveToSharedPreferencesString("Guest-Id", headerValue);
        }
        Utils.printInConsole("Guest-Id", headerValue);
        return headerValue;
    }

    /**
     * Requests and replies, with their headers and bodies, go to the log only in a debuggable
     * build.
     */
    private static okhttp3.logging.HttpLoggingInterceptor.Level getLogLevel() {
        boolean debuggable = (AppController.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
    }

    private static String getCurrency() {
        // Picks the customer's currency code when Functions.isCustomerNow() is true and the
        // store's otherwise; it is read again on each create call.
        return Functions.isCustomerNow() ? Functions.getCurrencyCodeForCustomer() : Functions.getCurrencyCodeForStore();
    }
}
