package com.mirozo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirozo.app.database.SessionManager;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.login.SignInFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirozo.server.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as the device would: the replacement server on this machine, the launcher activity,
 * and each activity the app starts, with the main looper run while replies arrive.
 */
public final class AppRun {

    private static ShopServer server;

    private AppRun() {
    }

    /** Starts the replacement server once per JVM on a free port and points the app at it. */
    public static synchronized ShopServer server() throws IOException {
        // Retrofit hands replies to the main thread only on Android's VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = ShopServer.start(0);
            server.setAppProperties();
        }
        return server;
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** As idleUntil, moving the app's clock on as well: the picture loader hands its loads over in timed batches. */
    public static boolean idleWithClockUntil(BooleanSupplier condition, long millis) {
        return idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, millis);
    }

    /** Waits for the next activity the app starts and creates, starts and resumes it. */
    public static Activity next(long millis) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        if (started[0] == null) {
            throw new AssertionError("the app started no activity");
        }
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the launcher with the given intent extras and follows the app to its home screen. */
    public static Activity launch(Intent launcherIntent) throws IOException {
        server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.mirozo.app.screens.SplashActivity.class);
        intent.putExtras(launcherIntent);
        Robolectric.buildActivity(com.mirozo.app.screens.SplashActivity.class, intent).setup();
        Activity main = next(10000);
        return main.isFinishing() ? next(10000) : main;
    }

    /** The text of every shown TextView under the activity's window, one per line. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The shown fragment of the activity's main container that is one of the app's screens. */
    public static BaseFragment currentScreen(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return (BaseFragment) fragment;
    }

    /**
     * Signs in from the current screen through the app's sign-in dialog, as a person would, and
     * waits until the role's credentials are saved.
     */
    public static void signIn(FragmentActivity activity, String username, String password, boolean customer) {
        currentScreen(activity).showSignInDialog();
        shadowOf(Looper.getMainLooper()).idle();
        SignInFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SignInFragment) {
                dialog = (SignInFragment) fragment;
            }
        }
        View root = dialog.getView();
        ((EditText) root.findViewById(R.id.username_field)).setText(username);
        ((EditText) root.findViewById(R.id.password_field)).setText(password);
        root.findViewById(R.id.login_btn).performClick();
        SessionManager session = SessionManager.getInstance();
        if (!idleUntil(() -> (customer ? session.getCustomerInfo() : session.getStoreInfo()) != null, 10000)) {
            throw new AssertionError("sign-in of " + username + " did not complete");
        }
        idleUntil(() -> false, 500);
    }

    /**
     * A form request to the replacement server, as another device would send it, with the access
     * token if any; the server's JSON reply, an error's too ("status": "error").
     */
    public static JsonObject api(String method, String path, String token, String... form) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        return json(send(method, path, token == null ? null : "Authorization", "Bearer " + token,
                form.length == 0 ? null : "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The access token the server gives for these credentials. */
    public static String token(String username, String password) {
        return api("POST", "auth", null, "email", username, "password", password)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    /**
     * A store adds a product with these form fields and one picture (a seeded one), as the store's
     * own device would; the server's JSON reply.
     */
    public static JsonObject addProduct(String token, String... fields) {
        String boundary = "b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i += 2) {
            body.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        body.writeBytes(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pictures\"; filename=\"p.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.writeBytes(send("GET", "public/up/products/red-sneakers.png", null, null, null, null));
        body.writeBytes(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return json(send("POST", "products", "Authorization", "Bearer " + token,
                "multipart/form-data; boundary=" + boundary, body.toByteArray()));
    }

    /** One request to the replacement server with one header (or none); the reply's bytes, an error's too. */
    public static byte[] send(String method, String path, String header, String value, String contentType, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().apiUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (header != null) {
                connection.setRequestProperty(header, value);
            }
            if (contentType != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject json(byte[] reply) {
        return JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
