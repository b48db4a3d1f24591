// The replacement server for the app's backend: the REST API the app's screens call, the
// pictures they load (/public/up/...) and, through FeedSocket, the websocket feed. It binds
// 127.0.0.1 only and keeps its state in memory (ShopState), seeded from seed.json.
package com.mirozo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.time.ZonedDateTime;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.mirozo.server.ShopState.Comment;
import com.mirozo.server.ShopState.FeedItem;
import com.mirozo.server.ShopState.Line;
import com.mirozo.server.ShopState.Order;
import com.mirozo.server.ShopState.Picture;
import com.mirozo.server.ShopState.Product;
import com.mirozo.server.ShopState.Row;
import com.mirozo.server.ShopState.User;

import static com.mirozo.server.ShopState.obj;

/**
 * Start it with {@link #start(int)} (0 picks free ports), point the app at it with
 * {@link #setAppProperties()}, and read the last SMS code with {@link #lastVerificationCode()}.
 * Every reply is JSON with a non-empty "message"; errors carry "status": "error" and an HTTP
 * error code (401 for a missing or unknown token where an account is needed).
 */
public final class ShopServer {

    /** The system properties the app reads its REST base URL, websocket URL and picture host from. */
    public static final String API_URL_PROPERTY = "mirozo.api.url";
    public static final String SOCKET_URL_PROPERTY = "mirozo.socket.url";
    public static final String PICTURES_URL_PROPERTY = "mirozo.pictures.url";

    /** The seed data, read from the project directory (the working directory of tests and of the start command). */
    static final Path SEED = Path.of("stubs/server/com/mirozo/server/seed.json");

    private static final int PAGE = 10;

    private final ShopState state;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final FeedSocket socket;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();

    private ShopServer(int port, int socketPort) throws IOException {
        state = ShopState.load(SEED);
        socket = new FeedSocket(socketPort, state);
        state.socket = socket;
        socket.startAndWait();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts the server on the given HTTP port (0: a free one) and the websocket on a free port. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port, 0);
    }

    public static ShopServer start(int port, int socketPort) throws IOException {
        return new ShopServer(port, socketPort);
    }

    /** Base URL of the REST API, with a trailing slash. */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The websocket URL, without the access_token query the app appends. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/connect";
    }

    /** Host root the app puts "public/up/..." after. */
    public String picturesUrl() {
        return apiUrl();
    }

    /** Points the app (in this JVM) at this server. */
    public void setAppProperties() {
        System.setProperty(API_URL_PROPERTY, apiUrl());
        System.setProperty(SOCKET_URL_PROPERTY, socketUrl());
        System.setProperty(PICTURES_URL_PROPERTY, picturesUrl());
    }

    /** The code of the last phone verification SMS the server "sent", or null. */
    public String lastVerificationCode() {
        synchronized (state) {
            return state.lastVerificationCode;
        }
    }

    /** The username of the account a device's push token is registered for, or null. */
    public String fcmTokenUser(String token) {
        synchronized (state) {
            Long id = state.fcmTokens.get(token);
            return id == null ? null : state.users.get(id).username;
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Standalone start: {@code ShopServer [port [socket port]]}, by default 8080 and the next port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        ShopServer server = start(port, socketPort);
        System.out.println("REST API:  " + server.apiUrl());
        System.out.println("websocket: " + server.socketUrl());
        System.out.println("pictures:  " + server.picturesUrl() + "public/up/...");
        System.out.println("app settings: -D" + API_URL_PROPERTY + "=" + server.apiUrl()
                + " -D" + SOCKET_URL_PROPERTY + "=" + server.socketUrl()
                + " -D" + PICTURES_URL_PROPERTY + "=" + server.picturesUrl());
    }

    // ---- HTTP plumbing ----

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class FilePart {
        String name, filename;
        byte[] bytes;
    }

    /** One request: its path segments, query, form or multipart fields, files and headers. */
    static final class Req {
        String method;
        List<String> seg = new ArrayList<>();
        List<String> args = new ArrayList<>();
        Map<String, List<String>> query = new HashMap<>();
        Map<String, List<String>> fields = new HashMap<>();
        List<FilePart> files = new ArrayList<>();
        String token, guestId;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null ? null : v.get(0);
        }

        /** A form or multipart text field; null when absent. */
        String f(String name) {
            List<String> v = fields.get(name);
            return v == null ? null : v.get(0);
        }

        /** A number field or query value; null when absent or empty ("not given"). */
        Long number(String value) {
            if (value == null || value.isEmpty()) {
                return null;
            }
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "not a number: " + value);
            }
        }

        List<Long> qNumbers(String name) {
            List<Long> list = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                list.add(number(v));
            }
            return list;
        }

        long arg(int i) {
            try {
                return Long.parseLong(args.get(i));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not found: " + args.get(i));
            }
        }
    }

    private static void parsePairs(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Splits a multipart/form-data body into text fields and file parts. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                FilePart file = new FilePart();
                file.name = name;
                file.filename = filename;
                file.bytes = content;
                r.files.add(file);
            } else if (name != null) {
                r.fields.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().substring(1).split("/", -1)) {
                r.seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            parsePairs(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType, r);
            } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(body, StandardCharsets.UTF_8), r.fields);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            r.guestId = ex.getRequestHeaders().getFirst("Guest-Id");
            synchronized (state) {
                if (r.method.equals("GET") && r.seg.size() > 3 && r.seg.get(0).equals("public") && r.seg.get(1).equals("up")) {
                    out = picture(r);
                    String name = r.seg.get(r.seg.size() - 1).toLowerCase();
                    type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
                } else {
                    out = gson.toJson(route(r)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            code = e.status;
            out = gson.toJson(obj("status", "error", "message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = gson.toJson(obj("status", "error", "message", "server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An uploaded or seeded picture: /public/up/FOLDER/.../NAME is kept as "FOLDER/NAME". */
    private byte[] picture(Req r) {
        byte[] bytes = state.pictures.get(r.seg.get(2) + "/" + r.seg.get(r.seg.size() - 1));
        if (bytes == null) {
            throw new ApiError(404, "no such picture");
        }
        return bytes;
    }

    /** Matches the method and a path pattern where "*" takes any one segment (kept in r.args). */
    private static boolean is(Req r, String method, String pattern) {
        String[] p = pattern.split("/", -1);
        if (!r.method.equals(method) || p.length != r.seg.size()) {
            return false;
        }
        List<String> args = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("*")) {
                args.add(r.seg.get(i));
            } else if (!p[i].equals(r.seg.get(i))) {
                return false;
            }
        }
        r.args = args;
        return true;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return obj("status", "success", "message", message, "data", data);
    }

    private Object route(Req r) {
        if (is(r, "POST", "auth") || is(r, "POST", "auth/refresh")) return login(r);
        if (is(r, "POST", "auth/facebook")) return facebookLogin(r);
        if (is(r, "POST", "account/send-reset-email")) return resetPassword(r);
        if (is(r, "POST", "account/change-password")) return changePassword(r);
        if (is(r, "POST", "account/facebook/connect")) return facebookConnect(r);
        if (is(r, "POST", "account/facebook/disconnect")) return facebookDisconnect(r);
        if (is(r, "POST", "account/phone-number/send-verification-code")) return sendCode(r);
        if (is(r, "POST", "account/phone-number/verify")) return verifyCode(r);
        if (is(r, "POST", "u")) return signUpCustomer(r);
        if (is(r, "GET", "u/*")) return customerInfo(r);
        if (is(r, "POST", "u/*")) return updateCustomer(r);
        if (is(r, "POST", "u/*/follow")) return follow(r, true);
        if (is(r, "POST", "u/*/unfollow")) return follow(r, false);
        if (is(r, "POST", "u/*/change-picture")) return changePicture(r, "C", "customers");
        if (is(r, "POST", "store")) return signUpStore(r);
        if (is(r, "GET", "store/*")) return storeDetail(r);
        if (is(r, "POST", "store/*/change-picture")) return changePicture(r, "S", "stores");
        if (is(r, "GET", "stores")) return stores(r);
        if (is(r, "GET", "products")) return products(r);
        if (is(r, "POST", "products")) return addProduct(r);
        if (is(r, "GET", "products/*")) return productDetail(r);
        if (is(r, "DELETE", "products/*")) return deleteProduct(r);
        if (is(r, "POST", "products/*/enable")) return enableProduct(r, true);
        if (is(r, "POST", "products/*/disable")) return enableProduct(r, false);
        if (is(r, "POST", "products/*/information")) return productInformation(r);
        if (is(r, "POST", "products/*/quantity")) return productQuantity(r);
        if (is(r, "POST", "shopping-cart")) return addToCart(r);
        if (is(r, "GET", "shopping-cart")) return rows(r, state.cart, "your cart");
        if (is(r, "DELETE", "shopping-cart/*")) return removeRow(r, state.cart, "cart");
        if (is(r, "POST", "wishlist")) return addToWishlist(r);
        if (is(r, "GET", "wishlist")) return rows(r, state.wishlist, "your wishlist");
        if (is(r, "DELETE", "wishlist/*")) return removeRow(r, state.wishlist, "wishlist");
        if (is(r, "POST", "wishlist/to-shopping-cart")) return wishlistToCart(r);
        if (is(r, "POST", "orders")) return createOrder(r);
        if (is(r, "GET", "orders")) return orders(r);
        if (is(r, "GET", "orders/*")) return order(r);
        if (is(r, "POST", "orders/*")) return submitOrder(r);
        if (is(r, "POST", "orders/*/*")) return changeOrderStatus(r);
        if (is(r, "GET", "balance")) return balance(r);
        if (is(r, "GET", "shop-feed")) return feed(r);
        if (is(r, "GET", "shop-feed/*")) return feedItem(r);
        if (is(r, "GET", "shop-feed/*/comments")) return comments(r);
        if (is(r, "POST", "shop-feed/*/comments")) return postComment(r);
        if (is(r, "GET", "regions")) return ok("regions", new ArrayList<>(state.regions.values()));
        if (is(r, "GET", "regions/*/citiestowns")) return cities(r);
        if (is(r, "GET", "categories")) return ok("categories", new ArrayList<>(state.categories.values()));
        if (is(r, "POST", "currency/default")) return setCurrency(r);
        if (is(r, "POST", "fcm")) return registerFcm(r);
        if (is(r, "DELETE", "fcm/*")) return unregisterFcm(r);
        throw new ApiError(404, "no such endpoint: " + r.method + " /" + String.join("/", r.seg));
    }

    // ---- accounts ----

    private User user(Req r) {
        return state.userByToken(r.token);
    }

    private User signedIn(Req r) {
        User u = user(r);
        if (u == null) {
            throw new ApiError(401, "please sign in first");
        }
        return u;
    }

    private User signedIn(Req r, String type) {
        User u = signedIn(r);
        if (!u.type.equals(type)) {
            throw new ApiError(403, type.equals("S") ? "only a store can do this" : "only a customer can do this");
        }
        return u;
    }

    private void checkFree(String username, String email, User except) {
        for (User u : state.users.values()) {
            if (u != except && username != null && username.equalsIgnoreCase(u.username)) {
                throw new ApiError(422, "the username " + username + " is taken");
            }
            if (u != except && email != null && email.equalsIgnoreCase(u.email)) {
                throw new ApiError(422, "the email " + email + " is taken");
            }
        }
    }

    private long city(Req r, Long cityId) {
        if (cityId == null) {
            return 0;
        }
        if (!state.cities.containsKey(cityId)) {
            throw new ApiError(400, "unknown city or town");
        }
        return cityId;
    }

    private Object login(Req r) {
        User u = state.userByLogin(r.f("email"));
        if (u == null || !u.password.equals(r.f("password"))) {
            throw new ApiError(401, "wrong username or password");
        }
        if (u.isCustomer() && r.guestId != null) {
            // What the guest put in the cart and wishlist on this device becomes the customer's.
            for (Row row : state.cart.values()) adopt(row, r.guestId, u);
            for (Row row : state.wishlist.values()) adopt(row, r.guestId, u);
        }
        return ok("welcome " + u.username, state.credentials(u, state.newToken(u)));
    }

    private static void adopt(Row row, String guestId, User u) {
        if (row.customer_id == 0 && guestId.equals(row.guest_id)) {
            row.customer_id = u.id;
            row.guest_id = null;
        }
    }

    /** Facebook is not reachable here: a Facebook user is identified by a digest of the token. */
    private static String facebookId(Req r) {
        String token = r.f("fb_access_token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "a facebook access token is needed");
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("fb_");
            for (int i = 0; i < 8; i++) sb.append(String.format("%02x", d[i]));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object facebookLogin(Req r) {
        String fb = facebookId(r);
        for (User u : state.users.values()) {
            if (fb.equals(u.facebook_id)) {
                return ok("welcome " + u.username, state.credentials(u, state.newToken(u)));
            }
        }
        throw new ApiError(404, "no account is connected to this facebook user");
    }

    private Object facebookConnect(Req r) {
        User u = signedIn(r);
        String fb = facebookId(r);
        for (User other : state.users.values()) {
            if (other != u && fb.equals(other.facebook_id)) {
                throw new ApiError(409, "this facebook user is connected to another account");
            }
        }
        u.facebook_id = fb;
        return ok("your account is connected to facebook", null);
    }

    private Object facebookDisconnect(Req r) {
        signedIn(r).facebook_id = null;
        return ok("your account is disconnected from facebook", null);
    }

    private Object resetPassword(Req r) {
        User u = state.userByLogin(r.f("email_username"));
        if (u == null) {
            throw new ApiError(404, "no account has this email or username");
        }
        // Nothing is mailed here: the account is only looked up and a line is printed to standard
        // output, yet the reply still tells the app that an email was sent.
        System.out.println("ShopServer mail to " + u.email + ": reset your password");
        return ok("we sent you an email to reset your password", null);
    }

    private Object changePassword(Req r) {
        User u = signedIn(r);
        if (!u.password.equals(r.f("old_password"))) {
            throw new ApiError(400, "the old password is wrong");
        }
        String pw = r.f("new_password");
        if (pw == null || pw.length() < 6) {
            throw new ApiError(400, "the new password needs at least 6 characters");
        }
        u.password = pw;
        return ok("your password was changed", null);
    }

    private Object sendCode(Req r) {
        User u = signedIn(r);
        String phone = r.f("phone_number");
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(400, "a phone number is needed");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        state.phoneCodes.put(u.id, new String[]{phone, code});
        state.lastVerificationCode = code;
        // No SMS goes out from this server: the code is only printed to standard output and kept
        // in lastVerificationCode, which is how a test gets the code it must send back to verify.
        System.out.println("ShopServer SMS to " + phone + ": your verification code is " + code);
        return ok("we sent a verification code to " + phone, null);
    }

    private Object verifyCode(Req r) {
        User u = signedIn(r);
        String[] pending = state.phoneCodes.get(u.id);
        if (pending == null || !pending[0].equals(r.f("phone_number")) || !pending[1].equals(r.f("code"))) {
            throw new ApiError(400, "the verification code is wrong");
        }
        state.phoneCodes.remove(u.id);
        u.phone_number = pending[0];
        u.phone_verified = true;
        return ok("your phone number is verified", null);
    }

    private User newAccount(Req r, String type) {
        String username = r.f("username"), email = r.f("email"), password = r.f("password");
        if (username == null || username.isEmpty() || email == null || email.isEmpty()) {
            throw new ApiError(422, "a username and an email are needed");
        }
        if (password == null || password.length() < 6) {
            throw new ApiError(422, "the password needs at least 6 characters");
        }
        checkFree(username, email, null);
        long cityId = city(r, r.number(r.f("citytown")));
        User u = state.newUser(type);
        u.username = username;
        u.email = email;
        u.password = password;
        u.city_town_id = cityId;
        u.address = r.f("address");
        u.phone_number = r.f("phone_number");
        return u;
    }

    private Object signUpCustomer(Req r) {
        User u = newAccount(r, "C");
        u.first_name = r.f("first_name") == null ? "" : r.f("first_name");
        u.last_name = r.f("last_name") == null ? "" : r.f("last_name");
        u.gender = r.f("gender") == null ? "" : r.f("gender");
        u.currency_code = "lbp";
        return ok("your account was created", state.customerInfo(u));
    }

    private Object signUpStore(Req r) {
        if (r.f("name") == null || r.f("name").isEmpty()) {
            throw new ApiError(422, "the store needs a name");
        }
        List<Long> cats = new ArrayList<>();
        for (String c : r.fields.getOrDefault("categories", List.of())) {
            Long id = r.number(c);
            if (id == null || !state.categories.containsKey(id)) {
                throw new ApiError(422, "unknown category " + c);
            }
            cats.add(id);
        }
        User u = newAccount(r, "S");
        u.name = r.f("name");
        u.description = r.f("description");
        u.categories = cats;
        u.delivery_email = u.email;
        u.currency_code = "usd";
        return ok("your store was created", state.storeInfo(u, null));
    }

    private Object customerInfo(Req r) {
        User u = state.user("C", r.args.get(0));
        if (u == null) {
            throw new ApiError(404, "no customer " + r.args.get(0));
        }
        return ok("customer " + u.username, state.customerInfo(u));
    }

    private Object updateCustomer(Req r) {
        User u = signedIn(r, "C");
        if (!u.username.equalsIgnoreCase(r.args.get(0))) {
            throw new ApiError(403, "you can only change your own account");
        }
        String email = r.f("email"), first = r.f("first_name"), last = r.f("last_name"), gender = r.f("gender");
        if (email != null && !email.isEmpty()) {
            checkFree(null, email, u);
            u.email = email;
        }
        if (first != null) u.first_name = first;
        if (last != null) u.last_name = last;
        if (gender != null) u.gender = gender;
        if (r.f("address") != null) u.address = r.f("address");
        if (r.f("phone_number") != null) u.phone_number = r.f("phone_number");
        Long cityId = r.number(r.f("citytown"));
        if (cityId != null) u.city_town_id = city(r, cityId);
        if (state.currencies.containsKey(r.f("currency"))) u.currency_code = r.f("currency");
        u.latest_update = ShopState.now();
        return ok("your account was updated", state.customerInfo(u));
    }

    private Object follow(Req r, boolean follow) {
        User u = signedIn(r, "C");
        if (!u.username.equalsIgnoreCase(r.args.get(0))) {
            throw new ApiError(403, "you can only follow stores for yourself");
        }
        Long storeId = r.number(r.f("store_id"));
        User store = storeId == null ? null : state.users.get(storeId);
        if (store == null || store.isCustomer()) {
            throw new ApiError(404, "no such store");
        }
        if (follow) {
            u.follows.add(store.id);
            return ok("you are following " + store.name, null);
        }
        u.follows.remove(store.id);
        return ok("you stopped following " + store.name, null);
    }

    /** Stores an uploaded picture under a new name in the given folder; returns the name. */
    private String savePicture(FilePart file, String folder) {
        String original = file.filename == null ? "" : file.filename;
        int dot = original.lastIndexOf('.');
        String ext = dot >= 0 ? original.substring(dot).toLowerCase() : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        state.pictures.put(folder + "/" + name, file.bytes);
        return name;
    }

    private Object changePicture(Req r, String type, String folder) {
        User u = signedIn(r, type);
        if (!u.username.equalsIgnoreCase(r.args.get(0))) {
            throw new ApiError(403, "you can only change your own picture");
        }
        if (r.files.isEmpty()) {
            throw new ApiError(400, "no picture was sent");
        }
        u.picture = savePicture(r.files.get(0), folder);
        return ok("your picture was changed", obj("picture", u.picture));
    }

    private Object storeDetail(Req r) {
        User s = state.user("S", r.args.get(0));
        if (s == null) {
            throw new ApiError(404, "no store " + r.args.get(0));
        }
        return ok("store " + s.username, state.storeInfo(s, user(r)));
    }

    private Object setCurrency(Req r) {
        User u = signedIn(r);
        String code = r.f("currency_code");
        if (!state.currencies.containsKey(code)) {
            throw new ApiError(400, "unknown currency " + code);
        }
        u.currency_code = code;
        return ok("your currency is " + state.currencies.get(code).get("name"), null);
    }

    private Object registerFcm(Req r) {
        User u = signedIn(r);
        String token = r.q("token");
        if (token == null || token.isEmpty()) {
            throw new ApiError(400, "a token is needed");
        }
        // The token is only recorded, so that fcmTokenUser can report it; this server sends no
        // notification to any registered device.
        state.fcmTokens.put(token, u.id);
        return ok("this device gets notifications", null);
    }

    private Object unregisterFcm(Req r) {
        state.fcmTokens.remove(r.args.get(0));
        return ok("this device gets no more notifications", null);
    }

    private Object cities(Req r) {
        long region = r.arg(0);
        if (!state.regions.containsKey(region)) {
            throw new ApiError(404, "no such region");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : state.cities.values()) {
            if ((Long) c.get("region_id") == region) list.add(c);
        }
        return ok("cities and towns", list);
    }

    // ---- lists ----

    /** One page (1-based) of a list, or the items below since_id when the query has one. */
    private static <T> Map<String, Object> page(Req r, List<T> newestFirst, ToLongFunction<T> id,
                                                int size, String key, Function<T, Object> view) {
        List<T> items = newestFirst;
        int from = 0;
        Long since = r.number(r.q("since_id"));
        if (since != null && since > 0) {
            items = newestFirst.stream().filter(t -> id.applyAsLong(t) < since).toList();
        } else if (r.q("page") != null) {
            from = (int) Math.max(0, (r.number(r.q("page")) - 1) * size);
        }
        List<Object> out = new ArrayList<>();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            out.add(view.apply(items.get(i)));
        }
        return obj("has_more", items.size() > from + size, key, out);
    }

    private static boolean contains(String text, String search) {
        return text != null && text.toLowerCase().contains(search.toLowerCase());
    }

    private Object stores(Req r) {
        String search = r.q("search");
        List<Long> cats = r.qNumbers("category"), regions = r.qNumbers("region");
        User viewer = user(r);
        List<User> list = state.users.values().stream()
                .filter(s -> !s.isCustomer())
                .filter(s -> search == null || contains(s.name, search) || contains(s.username, search) || contains(s.description, search))
                .filter(s -> cats.isEmpty() || s.categories.stream().anyMatch(cats::contains))
                .filter(s -> regions.isEmpty() || regions.contains(state.regionOf(s.city_town_id)))
                .sorted(Comparator.comparingLong((User s) -> s.id).reversed()).toList();
        return ok("stores", page(r, list, s -> s.id, PAGE, "stores", s -> state.storeInfo(s, viewer)));
    }

    private Object products(Req r) {
        User viewer = user(r);
        String search = r.q("search");
        Long store = r.number(r.q("store"));
        boolean all = store != null && "false".equals(r.q("only_enabled")) && viewer != null && viewer.id == store;
        Long except = r.number(r.q("except"));
        List<Product> list = state.products.values().stream()
                .filter(p -> !p.deleted && (p.enabled || all))
                .filter(p -> store == null || p.store_id == store)
                .filter(p -> search == null || contains(p.name, search) || contains(p.description, search))
                .filter(p -> except == null || p.id != except)
                .sorted(Comparator.comparingLong((Product p) -> p.id).reversed()).toList();
        int size = PAGE;
        Long limit = r.number(r.q("limit"));
        if (limit != null && limit > 0) {
            size = (int) Math.min(limit, 20);
        }
        return ok("products", page(r, list, p -> p.id, size, "products", p -> state.product(p, viewer)));
    }

    // ---- products ----

    private Product product(long id) {
        Product p = state.products.get(id);
        if (p == null || p.deleted) {
            throw new ApiError(404, "no such product");
        }
        return p;
    }

    private Product ownProduct(Req r) {
        User store = signedIn(r, "S");
        Product p = product(r.arg(0));
        if (p.store_id != store.id) {
            throw new ApiError(403, "this product belongs to another store");
        }
        return p;
    }

    private Object productDetail(Req r) {
        return ok("product", state.product(product(r.arg(0)), user(r)));
    }

    private Object addProduct(Req r) {
        User store = signedIn(r, "S");
        String name = r.f("name");
        if (name == null || name.isEmpty()) {
            throw new ApiError(400, "the product needs a name");
        }
        Long category = r.number(r.f("category"));
        if (category != null && !state.categories.containsKey(category)) {
            throw new ApiError(400, "unknown category");
        }
        Long quantity = r.number(r.f("quantity"));
        if (quantity == null || quantity < 0) {
            throw new ApiError(400, "the quantity is missing");
        }
        double price;
        try {
            price = Double.parseDouble(r.f("base_price"));
        } catch (NullPointerException | NumberFormatException e) {
            throw new ApiError(400, "the price is missing");
        }
        if (r.files.isEmpty()) {
            throw new ApiError(400, "the product needs a picture");
        }
        Product p = new Product();
        p.id = state.nextId("product");
        p.store_id = store.id;
        p.category_id = category == null ? 0 : category;
        p.name = name;
        p.description = r.f("description");
        p.base_price = p.final_price = price;
        p.quantity = quantity.intValue();
        Long type = r.number(r.f("product_type"));
        p.product_type = type == null ? 1 : type.intValue();
        for (FilePart file : r.files) {
            Picture pic = new Picture();
            pic.id = state.nextId("picture");
            pic.name = savePicture(file, "products");
            p.pictures.add(pic);
        }
        state.products.put(p.id, p);
        state.addFeedItem(p);
        return ok(name + " was added to your products", state.product(p, store));
    }

    private Object deleteProduct(Req r) {
        Product p = ownProduct(r);
        p.deleted = true; // order lines still show it
        state.feed.values().removeIf(f -> {
            if (f.product_id != p.id) return false;
            state.comments.values().removeIf(c -> c.feed_id == f.id);
            return true;
        });
        state.cart.values().removeIf(row -> row.product_id == p.id);
        state.wishlist.values().removeIf(row -> row.product_id == p.id);
        return ok(p.name + " was deleted", null);
    }

    private Object enableProduct(Req r, boolean enabled) {
        Product p = ownProduct(r);
        p.enabled = enabled;
        return ok(p.name + (enabled ? " is enabled" : " is disabled"), null);
    }

    private Object productInformation(Req r) {
        Product p = ownProduct(r);
        if (r.f("name") != null && !r.f("name").isEmpty()) p.name = r.f("name");
        if (r.f("description") != null) p.description = r.f("description");
        return ok("the product information was saved", state.product(p, user(r)));
    }

    private Object productQuantity(Req r) {
        Product p = ownProduct(r);
        Long quantity = r.number(r.f("quantity"));
        if (quantity == null || quantity < 0) {
            throw new ApiError(400, "the quantity can't be negative");
        }
        p.quantity = quantity.intValue();
        return ok("the quantity of " + p.name + " is " + p.quantity, null);
    }

    // ---- cart and wishlist, a customer's or a guest's (by Guest-Id) ----

    /** Whose cart and wishlist: the signed-in customer, else the guest (customer null). */
    private User owner(Req r) {
        User u = user(r);
        if (u != null && u.isCustomer()) {
            return u;
        }
        if (r.guestId == null || r.guestId.isEmpty()) {
            throw new ApiError(401, "please sign in first");
        }
        return null;
    }

    private static boolean owns(Row row, User customer, Req r) {
        return customer != null ? row.customer_id == customer.id : row.customer_id == 0 && r.guestId.equals(row.guest_id);
    }

    private Product available(Long productId) {
        Product p = product(productId == null ? 0 : productId);
        if (!p.enabled) {
            throw new ApiError(400, p.name + " is not available");
        }
        if (p.quantity < 1) {
            throw new ApiError(400, p.name + " is out of stock");
        }
        return p;
    }

    private Row newRow(Map<Long, Row> table, String kind, Product p, User customer, Req r) {
        Row row = new Row();
        row.id = state.nextId(kind);
        row.customer_id = customer == null ? 0 : customer.id;
        row.guest_id = customer == null ? r.guestId : null;
        row.product_id = p.id;
        row.store_id = p.store_id;
        row.price = p.final_price;
        row.date = ShopState.now();
        table.put(row.id, row);
        return row;
    }

    /** Adds to the owner's cart row of the product and option (0: none); never more than the stock of either. */
    private Row putInCart(Product p, long option, int quantity, User customer, Req r) {
        Row row = null;
        for (Row c : state.cart.values()) {
            if (owns(c, customer, r) && c.product_id == p.id && c.combination_id == option) row = c;
        }
        int stock = option == 0 ? p.quantity : state.combination(p.id, option).get("quantity").getAsInt();
        if ((row == null ? 0 : row.quantity) + quantity > stock) {
            throw new ApiError(400, "only " + stock + " of " + p.name + " are left");
        }
        if (row == null) {
            row = newRow(state.cart, "cart", p, customer, r);
            row.combination_id = option;
        }
        row.quantity += quantity;
        return row;
    }

    private Object addToCart(Req r) {
        User customer = owner(r);
        Product p = available(r.number(r.f("product_id")));
        Long combination = r.number(r.f("product_combination_id"));
        long option = combination == null ? 0 : combination;
        if (option != 0 && state.combination(p.id, option) == null) {
            throw new ApiError(400, p.name + " has no such option");
        }
        Long quantity = r.number(r.f("quantity"));
        if (quantity == null || quantity < 1) {
            throw new ApiError(400, "the quantity must be at least 1");
        }
        Row row = putInCart(p, option, quantity.intValue(), customer, r);
        // The app shows this message as the product's name.
        return ok(p.name, state.row(row, customer));
    }

    private Object addToWishlist(Req r) {
        User customer = owner(r);
        Long productId = r.number(r.f("product_id"));
        Product p = product(productId == null ? 0 : productId);
        Long quantity = r.number(r.f("quantity"));
        Row row = null;
        for (Row w : state.wishlist.values()) {
            if (owns(w, customer, r) && w.product_id == p.id) row = w;
        }
        if (row == null) {
            row = newRow(state.wishlist, "wishlist", p, customer, r);
        }
        row.quantity = quantity == null || quantity < 1 ? 1 : quantity.intValue();
        return ok(p.name + " is in your wishlist", state.row(row, customer));
    }

    private Object rows(Req r, Map<Long, Row> table, String message) {
        User customer = owner(r);
        List<Object> list = new ArrayList<>();
        List<Row> all = new ArrayList<>(table.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (owns(all.get(i), customer, r)) list.add(state.row(all.get(i), customer));
        }
        return ok(message, list);
    }

    /** Removes the owner's row with that id (for the cart, else the rows of that product id). */
    private Object removeRow(Req r, Map<Long, Row> table, String where) {
        User customer = owner(r);
        long id = r.arg(0);
        Row row = table.get(id);
        List<Row> gone = new ArrayList<>();
        if (row != null && owns(row, customer, r)) {
            gone.add(row);
        } else if (table == state.cart) {
            for (Row c : table.values()) {
                if (owns(c, customer, r) && c.product_id == id) gone.add(c);
            }
        }
        if (gone.isEmpty()) {
            throw new ApiError(404, "this item is not in your " + where);
        }
        for (Row g : gone) table.remove(g.id);
        return ok(state.products.get(gone.get(0).product_id).name + " was removed from your " + where, null);
    }

    /** Reads the app's {"row id": quantity} JSON text. */
    private static Map<Long, Integer> idsAndQuantities(String json) {
        Map<Long, Integer> map = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                map.put(Long.parseLong(e.getKey()), e.getValue().getAsInt());
            }
        } catch (RuntimeException e) {
            throw new ApiError(400, "the list of items can't be read");
        }
        if (map.isEmpty()) {
            throw new ApiError(400, "no items were chosen");
        }
        return map;
    }

    private Object wishlistToCart(Req r) {
        User customer = owner(r);
        Map<Long, Integer> chosen = idsAndQuantities(r.f("wishlist"));
        for (Map.Entry<Long, Integer> e : chosen.entrySet()) {
            Row w = state.wishlist.get(e.getKey());
            if (w == null || !owns(w, customer, r)) {
                throw new ApiError(400, "an item is not in your wishlist");
            }
            available(w.product_id);
            if (e.getValue() < 1) {
                throw new ApiError(400, "the quantity must be at least 1");
            }
        }
        for (Map.Entry<Long, Integer> e : chosen.entrySet()) {
            putInCart(state.products.get(state.wishlist.get(e.getKey()).product_id), 0, e.getValue(), customer, r);
            state.wishlist.remove(e.getKey());
        }
        return ok(chosen.size() == 1 ? "the item was moved to your cart" : chosen.size() + " items were moved to your cart", null);
    }

    // ---- orders ----

    private Object createOrder(Req r) {
        User u = user(r);
        if (u == null || !u.isCustomer()) {
            throw new ApiError(401, "please sign in to order");
        }
        Map<Long, Integer> chosen = idsAndQuantities(r.f("shopping_cart"));
        for (Map.Entry<Long, Integer> e : chosen.entrySet()) {
            Row c = state.cart.get(e.getKey());
            if (c == null || c.customer_id != u.id) {
                throw new ApiError(400, "an item is not in your cart");
            }
            Product p = available(c.product_id);
            if (e.getValue() < 1 || e.getValue() > p.quantity) {
                throw new ApiError(400, "only " + p.quantity + " of " + p.name + " are left");
            }
        }
        if (!state.cities.containsKey(u.city_town_id)) {
            throw new ApiError(400, "please choose your city in your account first");
        }
        Order o = new Order();
        o.id = state.nextId("order");
        o.customer_id = u.id;
        o.created_at = ShopState.now();
        o.delivery_address = u.address == null ? "" : u.address;
        o.city_town_id = u.city_town_id;
        for (Map.Entry<Long, Integer> e : chosen.entrySet()) {
            Row c = state.cart.remove(e.getKey());
            Line l = new Line();
            l.id = state.nextId("line");
            l.product_id = c.product_id;
            l.combination_id = c.combination_id;
            l.store_id = c.store_id;
            l.quantity = e.getValue();
            l.price = c.price;
            o.lines.add(l);
        }
        state.orders.put(o.id, o);
        return ok("your order was created", obj("order_id", o.id));
    }

    private Object orders(Req r) {
        User u = signedIn(r);
        List<Order> list = state.orders.values().stream()
                .filter(o -> u.isCustomer() ? o.customer_id == u.id : o.status >= 2 && !ShopState.linesOf(o, u.id).isEmpty())
                .sorted(Comparator.comparingLong((Order o) -> o.id).reversed()).toList();
        return ok("orders", page(r, list, o -> o.id, PAGE, "orders",
                o -> u.isCustomer() ? state.order(o, u) : state.storeOrder(o, u)));
    }

    /** The customer's own order, or for a store its part of a submitted order. */
    private Order visibleOrder(Req r, User u) {
        Order o = state.orders.get(r.arg(0));
        boolean visible = o != null && (u.isCustomer() ? o.customer_id == u.id : o.status >= 2 && !ShopState.linesOf(o, u.id).isEmpty());
        if (!visible) {
            throw new ApiError(404, "no such order");
        }
        return o;
    }

    private Object order(Req r) {
        User u = signedIn(r);
        Order o = visibleOrder(r, u);
        return ok("order " + o.id, u.isCustomer() ? state.order(o, u) : state.storeOrder(o, u));
    }

    private Object submitOrder(Req r) {
        User u = signedIn(r, "C");
        Order o = visibleOrder(r, u);
        if (o.status != 1) {
            throw new ApiError(400, "this order was already submitted");
        }
        Long payment = r.number(r.f("payment_method"));
        if (payment == null || payment < 1 || payment > 2) {
            throw new ApiError(400, "please choose a payment method");
        }
        Long cityId = r.number(r.f("citytown"));
        long city = cityId == null || cityId == 0 ? o.city_town_id : city(r, cityId);
        for (Line l : o.lines) {
            Product p = state.products.get(l.product_id);
            if (p.deleted || p.quantity < l.quantity) {
                throw new ApiError(400, "only " + (p.deleted ? 0 : p.quantity) + " of " + p.name + " are left");
            }
        }
        for (Line l : o.lines) {
            state.products.get(l.product_id).quantity -= l.quantity;
            l.status = 2;
        }
        if (r.f("address") != null && !r.f("address").isEmpty()) o.delivery_address = r.f("address");
        o.city_town_id = city;
        o.payment_method = payment.intValue();
        o.status = 2;
        o.submitted_at = ShopState.now();
        return ok("your order was submitted", null);
    }

    private Object changeOrderStatus(Req r) {
        User store = signedIn(r, "S");
        Order o = visibleOrder(r, store);
        String next = r.args.get(1);
        int from = next.equals("packed") ? 2 : next.equals("shipped") ? 3 : 0;
        if (from == 0) {
            throw new ApiError(400, "unknown order status '" + next + "'");
        }
        List<Line> mine = ShopState.linesOf(o, store.id);
        for (Line l : mine) {
            if (l.status != from) {
                throw new ApiError(400, "this order is " + ShopState.PRODUCT_STATUS[l.status] + ", it can't be set " + next);
            }
        }
        for (Line l : mine) l.status = from + 1;
        if (o.lines.stream().allMatch(l -> l.status >= 4)) {
            o.status = 3;
        }
        return ok("the order is " + next, null);
    }

    /**
     * The store's submitted orders summed by month: per year (month 0) when no period is given,
     * per month of the given year and/or month otherwise.
     */
    private Object balance(Req r) {
        User store = signedIn(r, "S");
        Long year = r.number(r.q("year")), month = r.number(r.q("month"));
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        List<Order> list = state.orders.values().stream().filter(o -> o.status >= 2)
                .sorted(Comparator.comparingLong((Order o) -> o.submitted_at).reversed()).toList();
        for (Order o : list) {
            List<Line> mine = ShopState.linesOf(o, store.id);
            ZonedDateTime d = ShopState.date(o.submitted_at);
            if (mine.isEmpty() || (year != null && d.getYear() != year) || (month != null && d.getMonthValue() != month)) {
                continue;
            }
            int m = year == null && month == null ? 0 : d.getMonthValue();
            Map<String, Object> row = rows.computeIfAbsent(d.getYear() + "-" + m,
                    k -> obj("balance", 0.0, "month", m, "year", d.getYear(), "store_id", store.id, "was_paid", false));
            row.put("balance", (Double) row.get("balance") + ShopState.linesTotal(mine));
        }
        return ok("balance", new ArrayList<>(rows.values()));
    }

    // ---- feed and comments ----

    private FeedItem feedItem(long id) {
        FeedItem f = state.feed.get(id);
        if (f == null) {
            throw new ApiError(404, "no such feed item");
        }
        return f;
    }

    private Object feed(Req r) {
        User viewer = user(r);
        Long count = r.number(r.q("count"));
        List<FeedItem> list = state.feed.values().stream()
                .filter(f -> state.products.get(f.product_id).enabled && state.seesStore(viewer, f.store_id))
                .sorted(Comparator.comparingLong((FeedItem f) -> f.id).reversed()).toList();
        Map<String, Object> page = page(r, list, f -> f.id, count == null || count < 1 ? PAGE : count.intValue(), "feed_items",
                f -> state.feedItem(f, viewer));
        // The app reads a missing list as the end of the feed, and as an empty feed on the first page.
        if (((List<?>) page.get("feed_items")).isEmpty()) {
            page.remove("feed_items");
        }
        return ok("feed", page);
    }

    private Object feedItem(Req r) {
        User viewer = user(r);
        FeedItem f = feedItem(r.arg(0));
        return ok("feed item", viewer != null && !viewer.isCustomer() ? state.storeFeedItem(f, viewer) : state.feedItem(f, viewer));
    }

    private Object comments(Req r) {
        FeedItem f = feedItem(r.arg(0));
        List<Comment> list = state.comments.values().stream().filter(c -> c.feed_id == f.id)
                .sorted(Comparator.comparingLong((Comment c) -> c.id).reversed()).toList();
        Map<String, Object> reply = ok("comments", page(r, list, c -> c.id, PAGE, "comments", state::comment));
        reply.put("action", "get-comments");
        return reply;
    }

    private Object postComment(Req r) {
        User u = signedIn(r);
        FeedItem f = feedItem(r.arg(0));
        String content = r.q("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "the comment is empty");
        }
        Comment c = new Comment();
        c.id = state.nextId("comment");
        c.feed_id = f.id;
        c.user_id = u.id;
        c.content = content;
        c.date = ShopState.now();
        state.comments.put(c.id, c);
        return ok("your comment was posted", obj("id", c.id, "shop_feed_item_id", f.id, "user_id", u.id, "content", content));
    }
}
