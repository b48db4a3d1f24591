package com.mirozo.app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import com.mirozo.app.AppController;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.helpers.Utils;

import e.D;
import e.H;
import e.M;

import h.w;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Each create call rebuilds the client and replaces the shared retrofit field, so the last call
 * wins.
 */
public class MyRetrofitInterceptor {

    public static w retrofit;
    private static final String TAG = "MyRetrofitInterceptor";
    private static String headerValue;
    private static String guestIdValue;
    private static String currency;

    /**
     * Only mobile and Wi-Fi are checked, so any other network type reports false even when
     * connected.
     */
    public static boolean checkConnectivity() {

        ConnectivityManager cm = (ConnectivityManager) AppController.a().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // either network type may be absent on the device
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);

    }

    /**
     * Returns null if building fails, so callers must check the result before use.
     */
    public static <T> T create(Class<T> classname) {
        // The header code reads these statics at request time. A later create or createFbTest call
        // therefore also changes the headers sent by clients built earlier.
        headerValue = getBasicHeaderValue();
        guestIdValue = getGuestIdHeaderValue();
        currency = getCurrency();
        try {

            e.b.a_2 interceptor = new e.b.a_2();
            interceptor.a(e.b.a_2.a_3.BODY);

            H.a_2 client = new H.a_2()
                    .a(interceptor)
                    .b(100, TimeUnit.SECONDS)
                    .a(100, TimeUnit.SECONDS)
                    .a(true)
                    .a(new D() {
                        //usefull for intercept all the request and add the header.
                        @Override
                        public e.T intercept(D.a_2 chain) throws IOException {
                            // This client always sends currency lbp. The currency field is only
                            // sent by createFbTest.
                            M original = chain.b();

                            // Request customization: add request headers
                            M.a_2 requestBuilder = original.f()
                                    .a("Accept", "application/json")
                                    .a("X-Api-Auth", headerValue)
                                    .a("Guest-Id", guestIdValue)
                                    .a("currency", "lbp");
                            M request = requestBuilder.a();
                            Log.d(TAG, "intercept: auth headers added");


                            return chain.a(request);
                        }
                    });


            w.a_2 builder = new w.a_2()
                    .a("https://api.shop.example/")
                    .a(h.a.a.a_2.a())
                    .a(client.a());

            retrofit = builder.a();

            return retrofit.a(classname);


        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Same as create, but it uses another base URL and sends no Accept header. It also replaces
     * the shared retrofit field.
     */
    public static <T> T createFbTest(Class<T> classname) {
        headerValue = getBasicHeaderValue();
        guestIdValue = getGuestIdHeaderValue();
        currency = getCurrency();
        try {

            e.b.a_2 interceptor = new e.b.a_2();
            interceptor.a(e.b.a_2.a_3.BODY);

            H.a_2 client = new H.a_2()
                    .a(interceptor)
                    .b(100, TimeUnit.SECONDS)
                    .a(100, TimeUnit.SECONDS)
                    .a(true)
                    .a(new D() {
                        //usefull for intercept all the request and add the header.
                        @Override
                        public e.T intercept(D.a_2 chain) throws IOException {
                            M original = chain.b();

                            // Request customization: add request headers
                            M.a_2 requestBuilder = original.f()
                                    .a("X-Api-Auth", headerValue)
                                    .a("Guest-Id", guestIdValue)
                                    .a("currency", currency);
                            M request = requestBuilder.a();


                            return chain.a(request);
                        }
                    });


            w.a_2 builder = new w.a_2()
                    .a("https://dev-tunnel.example/")
                    .a(h.a.a.a_2.a())
                    .a(client.a());

            retrofit = builder.a();

            return retrofit.a(classname);


        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Computed once per process; later calls return the cached field.
     */
    private static String getBasicHeaderValue() {
        if (headerValue == null) {
            byte[] rawAuthorization = new byte[0];
            try {
                rawAuthorization = "<API_USERNAME>:<API_PASSWORD>".getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Base64.DEFAULT ends its output with a newline. The trim below removes it so the
            // header value stays on one line.
            headerValue = "Basic " + Base64.encodeToString(rawAuthorization, Base64.DEFAULT);
            headerValue = headerValue.trim();
        }
        return headerValue;
    }

    /**
     * The local variable shadows the static field of the same name, so that field is not touched
     * here.
     */
    private static String getGuestIdHeaderValue() {
        String headerValue = Functions.readFromSharedPreferencesString("Guest-Id");
        // A missing or empty stored id gets a fresh UUID that is saved, so the same Guest-Id is
        // sent on later launches.
        if (StringUtils.isEmpty(headerValue)) {
            headerValue = UUID.randomUUID().toString();
            Functions.saveToSharedPreferencesString("Guest-Id", headerValue);
        }
        Utils.printInConsole("Guest-Id", headerValue);
        return headerValue;
    }

    /**
     * Picks the customer or store currency depending on the current mode.
     */
    private static String getCurrency() {
        return Functions.isCustomerNow() ? Functions.getCurrencyCodeForCustomer() : Functions.getCurrencyCodeForStore();
    }
}
