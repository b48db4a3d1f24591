// The replacement server for the app's backend (see ShopServer): the state it keeps (accounts,
// tokens, products, feed, comments, carts, wishlists, orders, pictures) and the JSON shapes the
// app's models read. It starts from the seed data in seed.json beside this file.
package com.mirozo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Everything the server knows. Callers hold the object's lock while they read or change it.
 * Store ids and customer ids are user ids; timestamps are Unix seconds.
 */
final class ShopState {

    static final String[] ORDER_STATUS = {"", "awaiting payment", "in process", "completed"};
    static final String[] PRODUCT_STATUS = {"", "awaiting payment", "awaiting packaging", "awaiting shipping", "shipped", "delivered"};

    static final class User {
        long id;
        String type; // "C" customer, "S" store
        String username, email, password, phone_number, picture, address, currency_code, facebook_id;
        String first_name = "", last_name = "", gender = "";
        String name, description, delivery_email;
        double delivery_fees;
        long city_town_id;
        List<Long> categories = new ArrayList<>();
        boolean phone_verified;
        long registration_date, latest_update;
        Set<Long> follows = new LinkedHashSet<>();

        boolean isCustomer() {
            return "C".equals(type);
        }
    }

    static final class Picture {
        long id;
        String name;
    }

    static final class Product {
        long id, store_id, category_id;
        String name, description;
        double base_price, final_price;
        int sale, quantity, product_type = 1;
        boolean enabled = true, deleted;
        List<Picture> pictures = new ArrayList<>();
        JsonArray combinations; // its options (ProductCombination) as seeded; null when it has none
    }

    static final class FeedItem {
        long id, store_id, product_id, time;
    }

    static final class Comment {
        long id, feed_id, user_id, date;
        String content;
    }

    /** A cart or wishlist row, owned by a customer or, with customer_id 0, by a guest id. */
    static final class Row {
        long id, customer_id, product_id, store_id, date;
        long combination_id; // the chosen option, 0 for none
        String guest_id;
        int quantity;
        double price;
    }

    static final class Order {
        long id, customer_id, city_town_id, created_at, submitted_at;
        int status = 1, payment_method;
        String delivery_address;
        List<Line> lines = new ArrayList<>();
    }

    static final class Line {
        long id, product_id, store_id;
        long combination_id;
        int quantity, status = 1;
        double price;
    }

    final Map<String, Map<String, Object>> currencies = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> regions = new LinkedHashMap<>();
    final Map<Long, Map<String, Object>> cities = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, Product> products = new LinkedHashMap<>();
    final Map<Long, FeedItem> feed = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Row> cart = new LinkedHashMap<>();
    final Map<Long, Row> wishlist = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    /** Picture bytes keyed by folder and name, e.g. "products/a.png" (see ShopServer.picture). */
    final Map<String, byte[]> pictures = new HashMap<>();
    final Map<String, Long> fcmTokens = new HashMap<>();
    /** Pending phone verification per user: {phone number, code}. */
    final Map<Long, String[]> phoneCodes = new HashMap<>();
    /** The last code "sent" by SMS, as a gateway's outbox would show it. */
    String lastVerificationCode;
    /** Set by ShopServer; told about every new feed item. */
    FeedSocket socket;

    private final Map<String, Long> lastIds = new HashMap<>();

    long nextId(String kind) {
        return lastIds.merge(kind, 1L, Long::sum);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static ShopState load(Path seedFile) throws IOException {
        ShopState s = new ShopState();
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("currencies")) {
            JsonObject c = e.getAsJsonObject();
            s.currencies.put(str(c, "code"), obj("code", str(c, "code"), "name", str(c, "name"), "symbol", str(c, "symbol"),
                    "one_usd_value", c.get("one_usd_value").getAsDouble(), "location", str(c, "location")));
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            s.categories.put(id, obj("id", id, "name", str(c, "name"), "icon", str(c, "icon"), "reference", str(c, "reference")));
        }
        for (JsonElement e : seed.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            long id = r.get("id").getAsLong();
            Map<String, Object> region = obj("id", id, "name", str(r, "name"), "reference", str(r, "reference"));
            s.regions.put(id, region);
            for (JsonElement ce : r.getAsJsonArray("cities")) {
                JsonObject c = ce.getAsJsonObject();
                long cid = c.get("id").getAsLong();
                s.cities.put(cid, obj("id", cid, "name", str(c, "name"), "reference", str(c, "reference"),
                        "region_id", id, "region", region));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject o = e.getAsJsonObject();
            User u = s.seedUser(o, "S");
            u.name = str(o, "name");
            u.description = str(o, "description");
            u.delivery_email = str(o, "delivery_email");
            u.delivery_fees = o.get("delivery_fees").getAsDouble();
            for (JsonElement c : o.getAsJsonArray("categories")) {
                u.categories.add(c.getAsLong());
            }
            for (JsonElement pe : o.getAsJsonArray("products")) {
                JsonObject po = pe.getAsJsonObject();
                Product p = new Product();
                p.id = s.nextId("product");
                p.store_id = u.id;
                p.category_id = po.get("category_id").getAsLong();
                p.name = str(po, "name");
                p.description = str(po, "description");
                p.base_price = po.get("base_price").getAsDouble();
                p.final_price = po.get("final_price").getAsDouble();
                p.sale = po.get("sale").getAsInt();
                p.quantity = po.get("quantity").getAsInt();
                for (JsonElement name : po.getAsJsonArray("pictures")) {
                    Picture pic = new Picture();
                    pic.id = s.nextId("picture");
                    pic.name = name.getAsString();
                    p.pictures.add(pic);
                }
                p.combinations = po.getAsJsonArray("combinations");
                for (JsonElement c : p.combinations == null ? new JsonArray() : p.combinations) {
                    c.getAsJsonObject().addProperty("product_id", p.id);
                }
                s.products.put(p.id, p);
                s.addFeedItem(p);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject o = e.getAsJsonObject();
            User u = s.seedUser(o, "C");
            u.first_name = str(o, "first_name");
            u.last_name = str(o, "last_name");
            u.gender = str(o, "gender");
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            s.pictures.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }
        return s;
    }

    private User seedUser(JsonObject o, String type) {
        User u = newUser(type);
        u.username = str(o, "username");
        u.email = str(o, "email");
        u.password = str(o, "password");
        u.phone_number = str(o, "phone_number");
        u.address = str(o, "address");
        u.city_town_id = o.get("city_town_id").getAsLong();
        u.currency_code = str(o, "currency_code");
        u.picture = str(o, "picture");
        return u;
    }

    User newUser(String type) {
        User u = new User();
        u.id = nextId("user");
        u.type = type;
        u.registration_date = u.latest_update = now();
        users.put(u.id, u);
        return u;
    }

    /** A new product's feed item ("added product"); the socket pushes it to the feed's readers. */
    FeedItem addFeedItem(Product p) {
        FeedItem f = new FeedItem();
        f.id = nextId("feed");
        f.store_id = p.store_id;
        f.product_id = p.id;
        f.time = now();
        feed.put(f.id, f);
        if (socket != null) {
            socket.push(f);
        }
        return f;
    }

    String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** By username or email, as the app sends either in its "email" field. */
    User userByLogin(String login) {
        for (User u : users.values()) {
            if (login != null && (login.equalsIgnoreCase(u.username) || login.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    User user(String type, String username) {
        for (User u : users.values()) {
            if (u.type.equals(type) && u.username.equalsIgnoreCase(username)) {
                return u;
            }
        }
        return null;
    }

    /** Feed audience: a customer who follows stores sees theirs; guests and others see every store. */
    boolean seesStore(User viewer, long storeId) {
        return viewer == null || !viewer.isCustomer() || viewer.follows.isEmpty() || viewer.follows.contains(storeId);
    }

    long regionOf(long cityId) {
        Map<String, Object> c = cities.get(cityId);
        return c == null ? 0 : (Long) c.get("region_id");
    }

    static ZonedDateTime date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault());
    }

    // ---- JSON shapes, named after the app's models ----

    static Map<String, Object> status(int code, String[] names) {
        return obj("code", code, "name", names[code]);
    }

    Map<String, Object> credentials(User u, String token) {
        return obj("user_id", u.id, "username", u.username, "user_type", u.type, "access_token", token,
                "phone_number", u.phone_number, "picture", u.picture);
    }

    Map<String, Object> customerInfo(User u) {
        return obj("id", u.id, "username", u.username, "user_type", u.type,
                "first_name", u.first_name, "last_name", u.last_name, "full_name", fullName(u),
                "email", u.email, "phone_number", u.phone_number, "picture", u.picture,
                "gender", u.gender == null ? "" : u.gender, "language_code", "en",
                "currency_code", u.currency_code, "currency", currencies.get(u.currency_code),
                "is_email_verified", false, "is_phone_number_verified", u.phone_verified,
                "address", u.address, "facebook_id", u.facebook_id,
                "city_town_id", u.city_town_id, "city_town", cities.get(u.city_town_id),
                "registration_date", u.registration_date, "latest_update", u.latest_update, "last_visit", u.latest_update,
                "unread_notifications_count", 0);
    }

    static String fullName(User u) {
        return ((u.first_name == null ? "" : u.first_name) + " " + (u.last_name == null ? "" : u.last_name)).trim();
    }

    Map<String, Object> storeInfo(User s, User viewer) {
        List<Object> cats = new ArrayList<>();
        for (long c : s.categories) {
            cats.add(categories.get(c));
        }
        long productsCount = products.values().stream().filter(p -> p.store_id == s.id && !p.deleted).count();
        long followers = users.values().stream().filter(u -> u.follows.contains(s.id)).count();
        // Its notifications, all unread: its submitted orders and the others' comments on its products.
        long unread = orders.values().stream().filter(o -> o.status >= 2 && !linesOf(o, s.id).isEmpty()).count()
                + comments.values().stream().filter(c -> c.user_id != s.id && feed.get(c.feed_id).store_id == s.id).count();
        return obj("id", s.id, "username", s.username, "user_type", s.type,
                "name", s.name, "description", s.description, "email", s.email, "phone_number", s.phone_number,
                "address", s.address, "picture", s.picture,
                "city_town_id", s.city_town_id, "city_town", cities.get(s.city_town_id),
                "language_code", "en", "currency_code", s.currency_code, "currency", currencies.get(s.currency_code),
                "delivery_email", s.delivery_email, "delivery_fees", s.delivery_fees, "categories", cats,
                "registration_date", s.registration_date, "latest_update", s.latest_update, "last_visit", s.latest_update,
                "products_count", productsCount, "followers_count", followers,
                "following", viewer != null && viewer.follows.contains(s.id),
                "full_working_time", false, "is_email_verified", false, "is_phone_number_verified", s.phone_verified,
                "unread_notifications_count", unread);
    }

    static List<Object> pictureList(Product p) {
        List<Object> list = new ArrayList<>();
        for (Picture pic : p.pictures) {
            list.add(obj("id", pic.id, "name", pic.name, "picture_name", pic.name));
        }
        return list;
    }

    /** generated_dao.Product, with its store; "combinations" (those in stock) only when it has options. */
    Map<String, Object> product(Product p, User viewer) {
        long ordered = orders.values().stream().filter(o -> o.status >= 2)
                .flatMap(o -> o.lines.stream()).filter(l -> l.product_id == p.id).count();
        long wished = wishlist.values().stream().filter(r -> r.product_id == p.id).count();
        Map<String, Object> m = obj("id", p.id, "name", p.name, "description", p.description,
                "base_price", p.base_price, "final_price", p.final_price, "min_price", p.final_price, "max_price", p.final_price,
                "sale", p.sale, "category_id", p.category_id, "product_type", p.product_type,
                "has_free_delivery", false, "is_enabled", p.enabled, "quantity", p.quantity,
                "orders_count", ordered, "wishlist_count", wished, "pictures", pictureList(p),
                "store_id", p.store_id, "store", storeInfo(users.get(p.store_id), viewer),
                "width", 0.0, "height", 0.0);
        if (p.combinations != null) {
            JsonArray inStock = new JsonArray();
            for (JsonElement c : p.combinations) {
                if (c.getAsJsonObject().get("quantity").getAsInt() > 0) inStock.add(c);
            }
            m.put("combinations", inStock);
        }
        return m;
    }

    /** The product's option with that id, or null. */
    JsonObject combination(long productId, long id) {
        JsonArray all = products.get(productId).combinations;
        for (JsonElement c : all == null ? new JsonArray() : all) {
            if (c.getAsJsonObject().get("id").getAsLong() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** A cart row (ShoppingCart) or a wishlist row (WishListItem): the same keys. */
    Map<String, Object> row(Row r, User viewer) {
        return obj("id", r.id, "customer_id", r.customer_id, "guest_id", r.guest_id,
                "product_id", r.product_id, "store_id", r.store_id, "price", r.price, "quantity", r.quantity,
                "date_of_adding", r.date, "product_combination_id", r.combination_id,
                "product_combination", combination(r.product_id, r.combination_id),
                "product", product(products.get(r.product_id), viewer), "store", storeInfo(users.get(r.store_id), viewer));
    }

    Map<String, Object> orderProduct(Line l, User viewer) {
        return obj("id", l.id, "product_id", l.product_id, "product", product(products.get(l.product_id), viewer),
                "product_combination_id", l.combination_id, "product_combination", combination(l.product_id, l.combination_id),
                "quantity", l.quantity, "price", l.price,
                "status_code", l.status, "status", status(l.status, PRODUCT_STATUS),
                "store_id", l.store_id, "store", storeInfo(users.get(l.store_id), viewer));
    }

    double deliveryFees(Order o) {
        return o.lines.stream().map(l -> l.store_id).distinct().mapToDouble(id -> users.get(id).delivery_fees).sum();
    }

    static double linesTotal(List<Line> lines) {
        return lines.stream().mapToDouble(l -> l.price * l.quantity).sum();
    }

    /** generated_dao.Order: the customer's view. */
    Map<String, Object> order(Order o, User viewer) {
        List<Object> lines = new ArrayList<>();
        for (Line l : o.lines) {
            lines.add(orderProduct(l, viewer));
        }
        double fees = deliveryFees(o);
        double total = linesTotal(o.lines) + fees;
        return obj("id", o.id, "customer_id", o.customer_id, "created_at", o.created_at,
                "status_code", o.status, "status", status(o.status, ORDER_STATUS), "payment_method", o.payment_method,
                "delivery_address", o.delivery_address, "delivery_city_town_id", o.city_town_id,
                "delivery_city_town", cities.get(o.city_town_id), "delivery_fees", fees,
                "total_price", total, "price_after_sale", total, "products", lines);
    }

    static List<Line> linesOf(Order o, long storeId) {
        List<Line> list = new ArrayList<>();
        for (Line l : o.lines) {
            if (l.store_id == storeId) {
                list.add(l);
            }
        }
        return list;
    }

    /** generated_dao.StoreOrderedProduct: one store's lines of a submitted order; its id is the order id. */
    Map<String, Object> storeOrder(Order o, User store) {
        List<Line> mine = linesOf(o, store.id);
        List<Object> lines = new ArrayList<>();
        int status = 5;
        for (Line l : mine) {
            lines.add(orderProduct(l, store));
            status = Math.min(status, l.status);
        }
        return obj("id", o.id, "created_at", o.submitted_at, "customer_id", o.customer_id,
                "customer", customerInfo(users.get(o.customer_id)),
                "delivery_address", o.delivery_address, "delivery_city_town_id", o.city_town_id,
                "delivery_city_town", cities.get(o.city_town_id), "payment_method", o.payment_method,
                "products", lines, "products_status_code", status, "products_status", status(status, PRODUCT_STATUS),
                "total_price", linesTotal(mine), "delivery_fees", store.delivery_fees, "paid_in", 0);
    }

    Map<String, Object> shopFeedProduct(Product p) {
        return obj("id", p.id, "name", p.name, "description", p.description, "base_price", p.base_price,
                "final_price", p.final_price, "quantity", p.quantity, "sale", p.sale, "pictures", pictureList(p));
    }

    long commentCount(FeedItem f) {
        return comments.values().stream().filter(c -> c.feed_id == f.id).count();
    }

    /** api.shopfeeds.FeedItems: the customer's (and the websocket's) shape, "action" an int. */
    Map<String, Object> feedItem(FeedItem f, User viewer) {
        boolean wished = false;
        for (Row r : wishlist.values()) {
            wished |= viewer != null && r.customer_id == viewer.id && r.product_id == f.product_id;
        }
        return obj("id", f.id, "likes", 0, "comments", commentCount(f), "action", 2, "time_of_occurence", f.time,
                "store", storeInfo(users.get(f.store_id), viewer), "product", shopFeedProduct(products.get(f.product_id)),
                "is_liked", false, "isAddedToWishlist", wished);
    }

    /** api.notifications.store.NotificationFeedItem: the store's shape, "action" an object. */
    Map<String, Object> storeFeedItem(FeedItem f, User viewer) {
        Product p = products.get(f.product_id);
        Map<String, Object> product = product(p, viewer);
        List<String> names = new ArrayList<>();
        for (Picture pic : p.pictures) {
            names.add(pic.name);
        }
        product.put("pictures_names", names);
        return obj("id", f.id, "likes", 0, "comments", commentCount(f),
                "action", obj("code", 2, "name", "added product"), "action_code", 2, "time_of_occurence", f.time,
                "product_id", p.id, "product", product, "store_id", f.store_id, "store", storeInfo(users.get(f.store_id), viewer));
    }

    Map<String, Object> comment(Comment c) {
        User u = users.get(c.user_id);
        String name = u.isCustomer() ? fullName(u) : u.name;
        return obj("id", c.id, "shop_feed_item_id", c.feed_id, "user_id", c.user_id, "content", c.content, "date", c.date,
                "user", obj("id", u.id, "name", name.isEmpty() ? u.username : name, "username", u.username,
                        "picture", u.picture, "user_type", u.type));
    }
}
