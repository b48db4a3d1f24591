/*
 * Keeps a local SQLite copy of app data: categories, regions, login credentials, wish-list items,
 * store orders, cart entries, the signed-in customer or store profile, and store products. Each
 * row is mapped to and from a generated entity class. Every table is created in onCreate, and each
 * load method reads columns by position from SELECT *, so the index used in a load must match both
 * the column order in its CREATE statement and the keys its save writes. Nested objects and lists
 * are stored as BLOBs through Java serialization with SerializationUtils and cast back on load.
 * Each write method wraps its inserts in one transaction. migrateLegacyData reads an older
 * database, passes its rows through the same save methods, then deletes that older file.
 */
package com.mirozo.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirozo.app.AppController;
import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.api.orders.ProductStatus;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Citytown;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.helpers.converters.CategoriesConverter;
import com.mirozo.app.helpers.converters.CityTownConverter;
import com.mirozo.app.helpers.converters.CurrencyConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Every public method asks the helper for its own database handle, so a caller only has to
 * construct this with a Context before using any save or load method.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // The version is fixed at 1 and onUpgrade is empty, so a change to a CREATE statement
        // below reaches only a database file created after that change. Files that already exist
        // keep their old schema.
        super(context, "mirozo", null, 1);
    }

    /**
     * Runs once, when the database file is first created. IF NOT EXISTS lets every statement run
     * without error even if its table is already present.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SELECT * returns columns in this order, and loadCategory and loadCategories read id,
        // name, icon and reference at indices 0 to 3. Append any new column at the end so existing
        // indices stay valid.
        String create_categories_table = "create table IF NOT EXISTS Categories (id INTEGER primary key, name TEXT, icon TEXT, reference TEXT);";
        db.execSQL(create_categories_table);

        String create_regions_table = "create table IF NOT EXISTS Regions (id INTEGER primary key, name TEXT, reference TEXT);";
        db.execSQL(create_regions_table);

        // Rows are keyed by user_id but looked up by user_type. saveCredentials deletes every row
        // of a type before inserting, so after a successful save that type has exactly one row.
        String create_user_credentials_table = "create table IF NOT EXISTS UserCredentials (user_id INTEGER primary key, username TEXT, phone_number TEXT, picture TEXT, user_type TEXT, access_token TEXT, password TEXT);";
        db.execSQL(create_user_credentials_table);

        // product and store hold serialized Product and StoreInfo objects, which loadWishListItems
        // reads back at indices 8 and 9.
        String create_wishlist_table = "create table IF NOT EXISTS WishList (id INTEGER primary key, customer_id INTEGER, product_id INTEGER, guest_id TEXT, store_id INTEGER, price REAL, date_of_adding INTEGER, quantity INTEGER, product BLOB, store TEXT);";
        db.execSQL(create_wishlist_table);

        String create_orders_table = "create table IF NOT EXISTS Orders (id INTEGER primary key, customer_id INTEGER, customer BLOB, delivery_address TEXT, delivery_city_town BLOB, delivery_city_town_id INTEGER, delivery_fees REAL, products BLOB, status_code INTEGER, status BLOB, total_price REAL, created_at INTEGER);";
        db.execSQL(create_orders_table);

        // The customer, delivery city/town, product list and product status are stored as
        // serialized BLOBs next to their plain ids and codes. loadStoreOrders depends on this
        // exact 14-column order, indices 0 to 13.
        String create_store_orders_table = "create table IF NOT EXISTS StoreOrders (id INTEGER primary key, customer_id INTEGER, customer BLOB, delivery_city_town_id INTEGER, delivery_city_town BLOB, delivery_address TEXT, delivery_fees REAL, payment_method INTEGER, products BLOB, products_status_code INTEGER, products_status BLOB, total_price REAL, paid_in INTEGER, created_at INTEGER);";
        db.execSQL(create_store_orders_table);

        // There are 12 columns; loadCart reads them at indices 0 to 11. product,
        // product_combination and store are serialized objects, so each cart row carries its own
        // snapshot of them.
        String create_cart_info_table = "create table IF NOT EXISTS CartInfo (id INTEGER primary key, customer_id INTEGER, guest_id TEXT, price REAL, product_id INTEGER, product BLOB, product_combination_id INTEGER, product_combination BLOB, quantity INTEGER, store_id INTEGER, store BLOB, date_of_adding INTEGER);";
        db.execSQL(create_cart_info_table);

        // The two verification flags default to 0 only when an insert leaves them out.
        // loadCustomerInfo reads all 22 columns by position, from id at 0 to latest_update at 21.
        String create_customer_info_table = "create table IF NOT EXISTS CustomerInfo (id INTEGER primary key, username TEXT, first_name TEXT, last_name TEXT, gender TEXT, phone_number TEXT, email TEXT, picture TEXT, user_type TEXT, address TEXT, city_town_id INTEGER, city_town BLOB, language_code TEXT, currency_code TEXT, currency BLOB, facebook_id TEXT, is_email_verified INTEGER DEFAULT 0, is_phone_number_verified INTEGER DEFAULT 0, registration_date INTEGER, unread_notifications_count INTEGER, last_visit INTEGER, latest_update INTEGER);";
        db.execSQL(create_customer_info_table);

        // There are 27 columns; loadStoreInfo reads them at indices 0 to 26. categories, city_town
        // and currency are serialized BLOBs, and the flag columns are read back as ints.
        String create_store_info_table = "create table IF NOT EXISTS StoreInfo (id INTEGER primary key, username TEXT, name TEXT, user_type TEXT, categories BLOB, description TEXT, phone_number TEXT, email TEXT, address TEXT, picture TEXT, city_town_id INTEGER, city_town BLOB, followers_count INTEGER, is_email_verified INTEGER DEFAULT 0, is_phone_number_verified INTEGER DEFAULT 0, delivery_email  TEXT, delivery_fees  REAL, following INTEGER DEFAULT 0, full_working_time INTEGER DEFAULT 0, currency_code TEXT, currency BLOB, language_code TEXT, products_count INTEGER, unread_notifications_count INTEGER, registration_date INTEGER, latest_update INTEGER, last_visit INTEGER);";
        db.execSQL(create_store_info_table);

        // There are 18 columns; loadProducts reads them at indices 0 to 17. pictures and store are
        // serialized BLOBs, and has_free_delivery and is_enabled are read back as ints.
        String create_store_products_table = "create table IF NOT EXISTS StoreProducts (id INTEGER primary key, name TEXT, description TEXT, base_price REAL, final_price REAL, category_id INTEGER, has_free_delivery INTEGER DEFAULT 0, is_enabled INTEGER DEFAULT 0, max_price REAL, min_price REAL, sale REAL, orders_count INTEGER, pictures BLOB, product_type INTEGER, quantity INTEGER, store_id INTEGER, store BLOB, wishlist_count INTEGER);";
        db.execSQL(create_store_products_table);

    }

    /**
     * Nothing is migrated between versions here. Because the version passed to the helper stays at
     * 1, this callback is not reached. Legacy data is moved separately by migrateLegacyData.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //Categories...
    public void saveCategories(List<Category> categories) {
        // A null or empty list returns before the table is touched, so the stored categories
        // survive rather than being wiped by an empty refresh.
        if (categories == null || categories.size() <= 0) return;
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row. Each key is overwritten on every pass, so a
        // column added here must be put on every iteration or it would carry the previous row's
        // value into the next insert.
        ContentValues contentValues = new ContentValues();
        db.beginTransaction();
        // The delete runs after beginTransaction. If an insert throws, endTransaction without
        // setTransactionSuccessful rolls the delete back and the old categories remain. On success
        // the table is fully replaced by the list.
        db.execSQL("delete from Categories");
        try {
            for (Category category : categories) {
                contentValues.put("id", category.getId());
                contentValues.put("name", category.getName());
                contentValues.put("icon", category.getIcon());
                contentValues.put("reference", category.getReference());
                // insert reports a constraint failure by returning -1 rather than throwing. A
                // duplicate id inside the list therefore keeps the first row with that id, and the
                // loop goes on.
                db.insert("Categories", null, contentValues);
            }
            // This is reached only when every insert call has returned, so the delete and all
            // inserts commit together.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    //Regions....
    public void saveRegions(List<Region> regions) {
        // Unlike saveCategories, this does not clear Regions first, so it adds to the stored rows.
        // A region whose id is already stored is not inserted (insert returns -1) and keeps its
        // earlier name and reference.
        if (regions == null || regions.size() <= 0) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        db.beginTransaction();
        try {
            for (Region region : regions) {
                // The same ContentValues is reused for every region; all three keys are put on
                // each pass, so no value leaks from one row to the next.
                contentValues.put("id", region.getId());
                contentValues.put("name", region.getName());
                contentValues.put("reference", region.getReference());
                db.insert("Regions", null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    //Credentials...
    public void deleteCredentialsByType(String user_type) {
        // Removes all rows whose user_type equals the argument. The value is bound as a parameter,
        // so its text is compared literally. With no matching rows nothing happens.
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL("DELETE FROM UserCredentials WHERE user_type = ?", new Object[]{user_type});
    }

    public void saveCredentials(UserCredentials userCredentials) {
        if (userCredentials != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            // Any type other than C, compared case-insensitively, clears the S rows. For example,
            // type c clears C rows and type X clears S rows. getUser_type must be non-null here.
            // This delete runs before beginTransaction, so it is committed on its own even if the
            // insert below does not happen.
            deleteCredentialsByType(!userCredentials.getUser_type().equalsIgnoreCase("C") ? "S" : "C");
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                // All seven columns are written. Fields the object leaves null, such as
                // phone_number and picture for rows built by migrateLegacyData, are stored as SQL
                // NULL.
                contentValues.put("user_id", userCredentials.getUser_id());
                contentValues.put("username", userCredentials.getUsername());
                contentValues.put("phone_number", userCredentials.getPhone_number());
                contentValues.put("picture", userCredentials.getPicture());
                contentValues.put("user_type", userCredentials.getUser_type());
                contentValues.put("access_token", userCredentials.getAccess_token());
                contentValues.put("password", userCredentials.getPassword());
                db.insert("UserCredentials", null, contentValues);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Returns null when no row has the given type. If several rows matched, only the first row the
     * cursor yields is used. Indices 0 to 6 follow the UserCredentials CREATE order.
     */
    public UserCredentials loadCredentialsByType(String user_type) {
        String selectQuery = "SELECT * FROM UserCredentials WHERE user_type = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The read runs inside a transaction that is always marked successful. Nothing is written,
        // so there is nothing to roll back.
        db.beginTransaction();
        UserCredentials userCredentials = null;
        try {
            // String.valueOf turns a null argument into the text null, so a null type only matches
            // rows stored with that literal text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_type)});

            if (cursor.moveToFirst()) {
                userCredentials = new UserCredentials();
                userCredentials.setUser_id(cursor.getLong(0));
                userCredentials.setUsername(cursor.getString(1));
                userCredentials.setPhone_number(cursor.getString(2));
                userCredentials.setPicture(cursor.getString(3));
                userCredentials.setUser_type(cursor.getString(4));
                userCredentials.setAccess_token(cursor.getString(5));
                userCredentials.setPassword(cursor.getString(6));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return userCredentials;

    }

    /**
     * Maps the flag to the stored type code, true to C and false to S, and rewrites access_token
     * on every row of that type. With no matching row nothing changes and no row is created, so
     * saveCredentials must have stored that type first for the new token to persist.
     */
    public void updateAccessToken(String access_token, boolean isCustomer) {
        String user_type = isCustomer ? "C" : "S";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("access_token", access_token);
            db.update("UserCredentials", contentValues, "user_type = ?",
                    new String[]{user_type});
            // The update is the only statement in this transaction, so marking it successful
            // commits just the new token.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //WishList...
    public void saveWishListItem(WishListItem wishListItem) {
        // Acts as an upsert by id: the existing row is removed first, then the new one is
        // inserted. Re-saving an edited item therefore replaces it instead of being rejected by
        // the primary key.
        if (wishListItem != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            // This delete runs before the transaction begins, so it commits even when the insert
            // below fails.
            deleteWishListItem(wishListItem.getId());
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", wishListItem.getId());
                contentValues.put("customer_id", wishListItem.getCustomer_id());
                contentValues.put("product_id", wishListItem.getProduct_id());
                contentValues.put("guest_id", wishListItem.getGuest_id());
                contentValues.put("store_id", wishListItem.getStore_id());
                contentValues.put("price", wishListItem.getPrice());
                contentValues.put("date_of_adding", wishListItem.getDate_of_adding());
                contentValues.put("quantity", wishListItem.getQuantity());
                // serialize accepts a null product or store and stores a blob that deserializes
                // back to null, so both may be absent on an item.
                contentValues.put("product", SerializationUtils.serialize(wishListItem.getProduct()));
                contentValues.put("store", SerializationUtils.serialize(wishListItem.getStore()));
                db.insert("WishList", null, contentValues);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * The id is a long appended into the SQL, so it always forms a numeric literal. An id with no
     * stored row deletes nothing.
     */
    public void deleteWishListItem(long wishListID) {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL("DELETE FROM WishList WHERE id = " + wishListID);
    }

    /**
     * Bulk insert with no delete first. Rows whose id is already stored are skipped by insert (it
     * returns -1), so replacing a single changed item goes through saveWishListItem instead.
     */
    public void saveWishList(List<WishListItem> wishListItems) {
        if (wishListItems == null || wishListItems.size() <= 0) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        db.beginTransaction();
        try {
            // All ten keys are put on each pass, so the shared ContentValues never leaks one
            // item's fields into the next.
            for (WishListItem wishListItem : wishListItems) {
                contentValues.put("id", wishListItem.getId());
                contentValues.put("customer_id", wishListItem.getCustomer_id());
                contentValues.put("product_id", wishListItem.getProduct_id());
                contentValues.put("guest_id", wishListItem.getGuest_id());
                contentValues.put("store_id", wishListItem.getStore_id());
                contentValues.put("price", wishListItem.getPrice());
                contentValues.put("date_of_adding", wishListItem.getDate_of_adding());
                contentValues.put("quantity", wishListItem.getQuantity());
                contentValues.put("product", SerializationUtils.serialize(wishListItem.getProduct()));
                contentValues.put("store", SerializationUtils.serialize(wishListItem.getStore()));
                db.insert("WishList", null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Returns every stored item in cursor order. When the table is empty it returns an empty list,
     * never null. Indices 0 to 9 follow the WishList CREATE order.
     */
    public List<WishListItem> loadWishListItems() {
        List<WishListItem> wishList = new ArrayList<>();
        String selectQuery = "SELECT * FROM WishList";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    WishListItem wishListItem = new WishListItem();
                    wishListItem.setId(cursor.getLong(0));
                    wishListItem.setCustomer_id(cursor.getLong(1));
                    wishListItem.setProduct_id(cursor.getLong(2));
                    wishListItem.setGuest_id(cursor.getString(3));
                    wishListItem.setStore_id(cursor.getLong(4));
                    // price is a REAL column read with getFloat, so it comes back at float
                    // precision.
                    wishListItem.setPrice(cursor.getFloat(5));
                    wishListItem.setDate_of_adding(cursor.getLong(6));
                    wishListItem.setQuantity(cursor.getInt(7));
                    // The blob is cast to Product; a blob that holds another type would throw
                    // ClassCastException at this point. The store blob at index 9 is cast to
                    // StoreInfo the same way.
                    wishListItem.setProduct((Product) SerializationUtils.deserialize(cursor.getBlob(8)));
                    wishListItem.setStore((StoreInfo) SerializationUtils.deserialize(cursor.getBlob(9)));
                    wishList.add(wishListItem);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return wishList;
    }

    //Store Orders...
    public void saveStoreOrders(List<StoreOrderedProduct> storeOrderedProductList) {
        // A null or empty list returns before opening a handle. Otherwise every order is inserted
        // without clearing StoreOrders, so an order whose id is already stored is skipped (insert
        // returns -1) and keeps its old values.
        if (storeOrderedProductList == null || storeOrderedProductList.size() <= 0) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        db.beginTransaction();
        try {
            for (StoreOrderedProduct storeOrderedProduct : storeOrderedProductList) {
                contentValues.put("id", storeOrderedProduct.getId());
                contentValues.put("customer_id", storeOrderedProduct.getCustomer_id());
                contentValues.put("customer", SerializationUtils.serialize(storeOrderedProduct.getCustomer()));
                contentValues.put("delivery_city_town_id", storeOrderedProduct.getDelivery_city_town_id());
                contentValues.put("delivery_city_town", SerializationUtils.serialize(storeOrderedProduct.getDelivery_city_town()));
                contentValues.put("delivery_address", storeOrderedProduct.getDelivery_address());
                contentValues.put("delivery_fees", storeOrderedProduct.getDelivery_fees());
                contentValues.put("payment_method", storeOrderedProduct.getPayment_method());
                // getProducts is cast to Serializable for SerializationUtils. The list's runtime
                // type, such as ArrayList, must implement Serializable or this cast throws
                // ClassCastException. Every element must also be serializable, or serialize throws
                // SerializationException and the whole batch rolls back.
                contentValues.put("products", SerializationUtils.serialize((Serializable) storeOrderedProduct.getProducts()));
                contentValues.put("products_status_code", storeOrderedProduct.getProducts_status_code());
                // The status object is serialized whole, while products_status_code keeps a plain
                // int copy next to it in the same row.
                contentValues.put("products_status", SerializationUtils.serialize(storeOrderedProduct.getProducts_status()));
                contentValues.put("total_price", storeOrderedProduct.getTotal_price());
                contentValues.put("paid_in", storeOrderedProduct.getPaid_in());
                contentValues.put("created_at", storeOrderedProduct.getCreated_at());
                db.insert("StoreOrders", null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Rebuilds each order from its 14 columns in cursor order. The result is an empty list, never
     * null, when the table has no rows.
     */
    public List<StoreOrderedProduct> loadStoreOrders() {
        List<StoreOrderedProduct> storeOrderedProductList = new ArrayList<>();
        String selectQuery = "SELECT * FROM StoreOrders";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    StoreOrderedProduct storeOrderedProduct = new StoreOrderedProduct();
                    storeOrderedProduct.setId(cursor.getLong(0));
                    storeOrderedProduct.setCustomer_id(cursor.getLong(1));
                    storeOrderedProduct.setCustomer((CustomerInfo) SerializationUtils.deserialize(cursor.getBlob(2)));
                    storeOrderedProduct.setDelivery_city_town_id(cursor.getLong(3));
                    storeOrderedProduct.setDelivery_city_town((Citytown) SerializationUtils.deserialize(cursor.getBlob(4)));
                    storeOrderedProduct.setDelivery_address(cursor.getString(5));
                    storeOrderedProduct.setDelivery_fees(cursor.getDouble(6));
                    storeOrderedProduct.setPayment_method(cursor.getInt(7));
                    // The product list comes back through a raw List cast, so its element type is
                    // whatever was serialized into the blob by saveStoreOrders.
                    storeOrderedProduct.setProducts((List) SerializationUtils.deserialize(cursor.getBlob(8)));
                    storeOrderedProduct.setProducts_status_code(cursor.getInt(9));
                    // The status blob must hold a ProductStatus (or null), since it is cast to
                    // that type here.
                    storeOrderedProduct.setProducts_status((ProductStatus) SerializationUtils.deserialize(cursor.getBlob(10)));
                    storeOrderedProduct.setTotal_price(cursor.getDouble(11));
                    storeOrderedProduct.setPaid_in(cursor.getLong(12));
                    storeOrderedProduct.setCreated_at(cursor.getLong(13));
                    storeOrderedProductList.add(storeOrderedProduct);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return storeOrderedProductList;
    }

    //Cart Info...
    public void saveCart(List<ShoppingCart> shoppingCarts) {
        // Inserts every entry without clearing CartInfo. An entry already stored under the same id
        // is left unchanged (insert returns -1), and single rows are removed through
        // deleteCartItem.
        if (shoppingCarts == null || shoppingCarts.size() <= 0) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        db.beginTransaction();
        try {
            for (ShoppingCart shoppingCart : shoppingCarts) {
                contentValues.put("id", shoppingCart.getId());
                contentValues.put("customer_id", shoppingCart.getCustomer_id());
                contentValues.put("guest_id", shoppingCart.getGuest_id());
                contentValues.put("price", shoppingCart.getPrice());
                contentValues.put("product_id", shoppingCart.getProduct_id());
                contentValues.put("product", SerializationUtils.serialize(shoppingCart.getProduct()));
                contentValues.put("product_combination_id", shoppingCart.getProduct_combination_id());
                // A cart entry without a product combination serializes null here and reads back
                // as null in loadCart.
                contentValues.put("product_combination", SerializationUtils.serialize(shoppingCart.getProduct_combination()));
                contentValues.put("quantity", shoppingCart.getQuantity());
                contentValues.put("store_id", shoppingCart.getStore_id());
                contentValues.put("store", SerializationUtils.serialize(shoppingCart.getStore()));
                contentValues.put("date_of_adding", shoppingCart.getDate_of_adding());
                db.insert("CartInfo", null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Returns all cart rows in cursor order, or an empty list when the table is empty. Columns 0
     * to 11 map in CartInfo CREATE order.
     */
    public List<ShoppingCart> loadCart() {
        List<ShoppingCart> shoppingCartList = new ArrayList<>();
        String selectQuery = "SELECT * FROM CartInfo";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    ShoppingCart shoppingCart = new ShoppingCart();
                    shoppingCart.setId(cursor.getLong(0));
                    shoppingCart.setCustomer_id(cursor.getLong(1));
                    shoppingCart.setGuest_id(cursor.getString(2));
                    shoppingCart.setPrice(cursor.getDouble(3));
                    shoppingCart.setProduct_id(cursor.getLong(4));
                    // product, product_combination and store are each deserialized and cast to the
                    // type saveCart serialized: Product, ProductCombination and StoreInfo.
                    shoppingCart.setProduct((Product) SerializationUtils.deserialize(cursor.getBlob(5)));
                    shoppingCart.setProduct_combination_id(cursor.getLong(6));
                    shoppingCart.setProduct_combination((ProductCombination) SerializationUtils.deserialize(cursor.getBlob(7)));
                    shoppingCart.setQuantity(cursor.getInt(8));
                    shoppingCart.setStore_id(cursor.getLong(9));
                    shoppingCart.setStore((StoreInfo) SerializationUtils.deserialize(cursor.getBlob(10)));
                    shoppingCart.setDate_of_adding(cursor.getLong(11));
                    shoppingCartList.add(shoppingCart);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }
        return shoppingCartList;
    }

    /**
     * cartID is a long appended into the SQL, so it forms a numeric comparison. With no matching
     * row nothing is deleted.
     */
    public void deleteCartItem(long cartID) {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL("DELETE FROM CartInfo WHERE id = " + cartID);
    }

    //CustomerInfo...
    public void saveCustomerInfo(CustomerInfo customerInfo) {
        // Inserts one row without clearing CustomerInfo first. If a row with this id is already
        // stored, insert returns -1 and that row keeps its old values. A null argument does
        // nothing.
        if (customerInfo != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", customerInfo.getId());
                contentValues.put("username", customerInfo.getUsername());
                contentValues.put("first_name", customerInfo.getFirst_name());
                contentValues.put("last_name", customerInfo.getLast_name());
                contentValues.put("gender", customerInfo.getGender());
                contentValues.put("phone_number", customerInfo.getPhone_number());
                contentValues.put("email", customerInfo.getEmail());
                contentValues.put("picture", customerInfo.getPicture());
                contentValues.put("user_type", customerInfo.getUser_type());
                contentValues.put("address", customerInfo.getAddress());
                contentValues.put("city_town_id", customerInfo.getCity_town_id());
                // city_town and currency are stored as serialized blobs next to their plain id and
                // code. A null entity serializes to a blob that reads back as null.
                contentValues.put("city_town", SerializationUtils.serialize(customerInfo.getCity_town()));
                contentValues.put("language_code", customerInfo.getLanguage_code());
                contentValues.put("currency_code", customerInfo.getCurrency_code());
                contentValues.put("currency", SerializationUtils.serialize(customerInfo.getCurrency()));
                contentValues.put("facebook_id", customerInfo.getFacebook_id());
                // is_email_verified comes from getIs_email_verifiedDB and is_phone_number_verified
                // from getIs_phone_number_verified. loadCustomerInfo reads both back as ints at
                // indices 16 and 17.
                contentValues.put("is_email_verified", customerInfo.getIs_email_verifiedDB());
                contentValues.put("is_phone_number_verified", customerInfo.getIs_phone_number_verified());
                contentValues.put("registration_date", customerInfo.getRegistration_date());
                contentValues.put("unread_notifications_count", customerInfo.getUnread_notifications_count());
                contentValues.put("last_visit", customerInfo.getLast_visit());
                contentValues.put("latest_update", customerInfo.getLatest_update());
                db.insert("CustomerInfo", null, contentValues);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Reads only the first row of CustomerInfo, with no filter by id, and returns null when the
     * table is empty. Which row is first when several exist is up to SQLite's scan order.
     */
    public CustomerInfo loadCustomerInfo() {
        String selectQuery = "SELECT * FROM CustomerInfo";
        SQLiteDatabase db = this.getWritableDatabase();
        CustomerInfo customerInfo = null;
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                customerInfo = new CustomerInfo();
                customerInfo.setId(cursor.getLong(0));
                customerInfo.setUsername(cursor.getString(1));
                customerInfo.setFirst_name(cursor.getString(2));
                customerInfo.setLast_name(cursor.getString(3));
                customerInfo.setGender(cursor.getString(4));
                customerInfo.setPhone_number(cursor.getString(5));
                customerInfo.setEmail(cursor.getString(6));
                customerInfo.setPicture(cursor.getString(7));
                customerInfo.setUser_type(cursor.getString(8));
                customerInfo.setAddress(cursor.getString(9));
                customerInfo.setCity_town_id(cursor.getLong(10));
                customerInfo.setCity_town((Citytown) SerializationUtils.deserialize(cursor.getBlob(11)));
                customerInfo.setLanguage_code(cursor.getString(12));
                customerInfo.setCurrency_code(cursor.getString(13));
                customerInfo.setCurrency((Currency) SerializationUtils.deserialize(cursor.getBlob(14)));
                customerInfo.setFacebook_id(cursor.getString(15));
                // Columns 16 and 17 are passed as ints to the FromDB setters rather than to the
                // plain setters used for the other fields.
                customerInfo.setIs_email_verifiedFromDB(cursor.getInt(16));
                customerInfo.setIs_phone_number_verifiedFromDB(cursor.getInt(17));
                customerInfo.setRegistration_date(cursor.getLong(18));
                customerInfo.setUnread_notifications_count(cursor.getLong(19));
                customerInfo.setLast_visit(cursor.getLong(20));
                customerInfo.setLatest_update(cursor.getLong(21));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return customerInfo;
    }

    //StoreInfo...
    public void saveStoreInfo(StoreInfo storeInfo) {
        // Same insert-only pattern as saveCustomerInfo: a stored row with this id makes insert
        // return -1 and stay unchanged, and a null argument does nothing.
        if (storeInfo != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", storeInfo.getId());
                contentValues.put("username", storeInfo.getUsername());
                contentValues.put("name", storeInfo.getName());
                contentValues.put("user_type", storeInfo.getUser_type());
                // getCategories is cast to Serializable, so its runtime list type must implement
                // Serializable or this cast throws ClassCastException.
                contentValues.put("categories", SerializationUtils.serialize((Serializable) storeInfo.getCategories()));
                contentValues.put("description", storeInfo.getDescription());
                contentValues.put("phone_number", storeInfo.getPhone_number());
                contentValues.put("email", storeInfo.getEmail());
                contentValues.put("address", storeInfo.getAddress());
                contentValues.put("picture", storeInfo.getPicture());
                contentValues.put("city_town_id", storeInfo.getCity_town_id());
                contentValues.put("city_town", SerializationUtils.serialize(storeInfo.getCity_town()));
                contentValues.put("followers_count", storeInfo.getFollowers_count());
                // The verification flags come from is_-style getters and are read back in
                // loadStoreInfo as ints at indices 13 and 14.
                contentValues.put("is_email_verified", storeInfo.is_email_verified());
                contentValues.put("is_phone_number_verified", storeInfo.is_phone_number_verified());
                contentValues.put("delivery_email", storeInfo.getDelivery_email());
                contentValues.put("delivery_fees", storeInfo.getDelivery_fees());
                // following and full_working_time come from is-getters and are read back in
                // loadStoreInfo as ints through setFollowingDB and setFull_working_timeDB.
                contentValues.put("following", storeInfo.isFollowing());
                contentValues.put("full_working_time", storeInfo.isFull_working_time());
                contentValues.put("currency_code", storeInfo.getCurrency_code());
                contentValues.put("currency", SerializationUtils.serialize(storeInfo.getCurrency()));
                contentValues.put("language_code", storeInfo.getLanguage_code());
                contentValues.put("products_count", storeInfo.getProducts_count());
                contentValues.put("unread_notifications_count", storeInfo.getUnread_notifications_count());
                contentValues.put("registration_date", storeInfo.getRegistration_date());
                contentValues.put("latest_update", storeInfo.getLatest_update());
                contentValues.put("last_visit", storeInfo.getLast_visit());
                db.insert("StoreInfo", null, contentValues);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            db.close();
        }
    }

    /**
     * Returns the first StoreInfo row, or null when the table is empty. No id filter is applied.
     */
    public StoreInfo loadStoreInfo() {
        String selectQuery = "SELECT * FROM StoreInfo";
        SQLiteDatabase db = this.getWritableDatabase();
        StoreInfo storeInfo = null;
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                storeInfo = new StoreInfo();
                storeInfo.setId(cursor.getLong(0));
                storeInfo.setUsername(cursor.getString(1));
                storeInfo.setName(cursor.getString(2));
                storeInfo.setUser_type(cursor.getString(3));
                // categories comes back through a raw List cast, holding whatever element type
                // saveStoreInfo serialized.
                storeInfo.setCategories((List) SerializationUtils.deserialize(cursor.getBlob(4)));
                storeInfo.setDescription(cursor.getString(5));
                storeInfo.setPhone_number(cursor.getString(6));
                storeInfo.setEmail(cursor.getString(7));
                storeInfo.setAddress(cursor.getString(8));
                storeInfo.setPicture(cursor.getString(9));
                storeInfo.setCity_town_id(cursor.getLong(10));
                storeInfo.setCity_town((Citytown) SerializationUtils.deserialize(cursor.getBlob(11)));
                storeInfo.setFollowers_count(cursor.getLong(12));
                // The four flag columns (13, 14, 17 and 18) are passed as ints to the DB-suffixed
                // setters.
                storeInfo.setIs_email_verifiedDB(cursor.getInt(13));
                storeInfo.setIs_phone_number_verifiedDB(cursor.getInt(14));
                storeInfo.setDelivery_email(cursor.getString(15));
                storeInfo.setDelivery_fees(cursor.getDouble(16));
                storeInfo.setFollowingDB(cursor.getInt(17));
                storeInfo.setFull_working_timeDB(cursor.getInt(18));
                storeInfo.setCurrency_code(cursor.getString(19));
                storeInfo.setCurrency((Currency) SerializationUtils.deserialize(cursor.getBlob(20)));
                storeInfo.setLanguage_code(cursor.getString(21));
                storeInfo.setProducts_count(cursor.getLong(22));
                storeInfo.setUnread_notifications_count(cursor.getLong(23));
                storeInfo.setRegistration_date(cursor.getLong(24));
                storeInfo.setLatest_update(cursor.getLong(25));
                storeInfo.setLast_visit(cursor.getLong(26));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return storeInfo;
    }

    //StoreProducts...
    public void saveProducts(List<Product> products) {
        // Inserts every product without clearing StoreProducts. A product whose id is already
        // stored is skipped (insert returns -1), and single rows are removed with deleteProduct.
        if (products == null || products.size() <= 0) return;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        db.beginTransaction();
        try {
            for (Product product : products) {
                contentValues.put("id", product.getId());
                contentValues.put("name", product.getName());
                contentValues.put("description", product.getDescription());
                contentValues.put("base_price", product.getBase_price());
                contentValues.put("final_price", product.getFinal_price());
                contentValues.put("category_id", product.getCategory_id());
                contentValues.put("has_free_delivery", product.isHas_free_delivery());
                contentValues.put("is_enabled", product.is_enabled());
                contentValues.put("max_price", product.getMax_price());
                contentValues.put("min_price", product.getMin_price());
                contentValues.put("sale", product.getSale());
                contentValues.put("orders_count", product.getOrders_count());
                // getPictures is cast to Serializable, so the list's runtime type and its elements
                // must be serializable or the cast or serialize throws and the batch rolls back.
                contentValues.put("pictures", SerializationUtils.serialize((Serializable) product.getPictures()));
                contentValues.put("product_type", product.getProduct_type());
                contentValues.put("quantity", product.getQuantity());
                contentValues.put("store_id", product.getStore_id());
                // The store is serialized into each product row, so the row keeps a snapshot of
                // the store as it was at save time. Later saveStoreInfo calls do not change it.
                contentValues.put("store", SerializationUtils.serialize(product.getStore()));
                contentValues.put("wishlist_count", product.getWishlist_count());
                db.insert("StoreProducts", null, contentValues);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Returns all product rows in cursor order, or an empty list when the table is empty. Columns
     * 0 to 17 map in StoreProducts CREATE order.
     */
    public List<Product> loadProducts() {
        List<Product> products = new ArrayList<>();
        String selectQuery = "SELECT * FROM StoreProducts";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Product product = new Product();
                    product.setId(cursor.getLong(0));
                    product.setName(cursor.getString(1));
                    product.setDescription(cursor.getString(2));
                    product.setBase_price(cursor.getDouble(3));
                    product.setFinal_price(cursor.getDouble(4));
                    product.setCategory_id(cursor.getLong(5));
                    product.setHas_free_deliveryDB(cursor.getInt(6));
                    // Column 7 (is_enabled) is passed as an int to is_enabledDB, which has no set
                    // prefix, unlike the neighbouring setters.
                    product.is_enabledDB(cursor.getInt(7));
                    product.setMax_price(cursor.getDouble(8));
                    product.setMin_price(cursor.getDouble(9));
                    product.setSale(cursor.getDouble(10));
                    product.setOrders_count(cursor.getLong(11));
                    // pictures is restored through a raw List cast, holding whatever saveProducts
                    // serialized.
                    product.setPictures((List) SerializationUtils.deserialize(cursor.getBlob(12)));
                    product.setProduct_type(cursor.getInt(13));
                    product.setQuantity(cursor.getInt(14));
                    product.setStore_id(cursor.getLong(15));
                    product.setStore((StoreInfo) SerializationUtils.deserialize(cursor.getBlob(16)));
                    product.setWishlist_count(cursor.getInt(17));
                    products.add(product);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return products;
    }

    /**
     * product_id is a long, so the appended value always forms a numeric comparison. An id with no
     * row deletes nothing.
     */
    public void deleteProduct(long product_id) {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL("DELETE FROM StoreProducts WHERE id = " + product_id);
    }

    //Categories...
    public Category loadCategory(long category_id) {
        // category_id is a long, so the concatenated query compares id against a numeric literal.
        // Returns null when no row has that id. Unlike loadCategories, there is no fallback to
        // bundled categories.
        String selectQuery = "SELECT * FROM Categories WHERE id = " + category_id;
        SQLiteDatabase db = this.getWritableDatabase();
        Category category = null;
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                category = new Category();
                category.setId(cursor.getLong(0));
                category.setName(cursor.getString(1));
                category.setIcon(cursor.getString(2));
                category.setReference(cursor.getString(3));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return category;
    }

    /**
     * Because saveCategories returns early on an empty list, the table only becomes empty again
     * through clearTable or on a fresh database. Only in those cases does the fallback below
     * supply the categories.
     */
    public List<Category> loadCategories() {
        List<Category> categories = new ArrayList<>();
        String selectQuery = "SELECT * FROM Categories";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Category category = new Category();
                    category.setId(cursor.getLong(0));
                    category.setName(cursor.getString(1));
                    category.setIcon(cursor.getString(2));
                    category.setReference(cursor.getString(3));
                    categories.add(category);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Fall back to the bundled categories when none are stored
        return categories.size() == 0 ? Functions.getCategoriesFromLocal() : categories;
    }

    //Regions...
    public List<Region> loadRegions() {
        // There is no fallback here: an empty Regions table yields an empty list, never null.
        List<Region> regions = new ArrayList<>();
        String selectQuery = "SELECT * FROM Regions";
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Region region = new Region();
                    region.setId(cursor.getLong(0));
                    region.setName(cursor.getString(1));
                    region.setReference(cursor.getString(2));
                    regions.add(region);
                } while (cursor.moveToNext());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return regions;
    }

    /**
     * Deletes every row of the named table without dropping it, so its schema stays in place for
     * later saves.
     */
    public void clearTable(String table_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // table_name is placed into the SQL as-is, so it must be one of the tables created in
            // onCreate. An unknown name raises SQLException, which is printed here and not
            // rethrown.
            db.execSQL("delete from " + table_name);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the delete succeeded or failed, so the handle is always closed before
            // returning.
            db.close();
        }

    }

    //MergeOldDB to the new db...
    public void migrateLegacyData() {
        // Copies the signed-in customer, store and credentials from an older database into this
        // one. Each of the three legacy tables is read in its own transaction and mapped by its
        // old column positions. The results are then passed to saveCustomerInfo, saveStoreInfo and
        // saveCredentials before the old file is deleted.
        CustomerInfo customerInfo = null;
        StoreInfo storeInfo = null;
        List<UserCredentials> userCredentialsList = null;
        // The same name is later passed to deleteDatabase, so the opened file and the removed file
        // are always the same.
        final String oldDbName = "mirozo_db";
        String query_get_user_credentials = "SELECT * FROM USER_CREDENTIALS;";
        String query_get_customer_info = "SELECT * FROM CUSTOMER_INFO;";
        String query_get_store_info = "SELECT * FROM STORE_INFO;";
        // CREATE_IF_NECESSARY makes a missing old file be created empty rather than fail to open.
        // The queries below then expect the three legacy tables to exist. A missing table makes
        // rawQuery throw SQLiteException, which leaves this method before anything is saved or the
        // old file is deleted.
        final SQLiteDatabase oldDB = AppController.getInstance().getApplicationContext().openOrCreateDatabase(oldDbName, SQLiteDatabase.CREATE_IF_NECESSARY, null);
        oldDB.beginTransaction();
        try {
            Cursor cursor = oldDB.rawQuery(query_get_user_credentials, null);
            // The list stays null when the legacy table has no rows, which skips the credentials
            // loop at the end.
            if (cursor.moveToFirst()) {
                userCredentialsList = new ArrayList<>();
                do {
                    UserCredentials userCredentials = new UserCredentials();
                    // Legacy columns 0 to 4 are read as user id, username, user type, access token
                    // and password. Phone number and picture have no legacy source and are saved
                    // as null.
                    userCredentials.setUser_id(cursor.getLong(0));
                    userCredentials.setUsername(cursor.getString(1));
                    userCredentials.setUser_type(cursor.getString(2));
                    userCredentials.setAccess_token(cursor.getString(3));
                    userCredentials.setPassword(cursor.getString(4));
                    userCredentialsList.add(userCredentials);
                } while (cursor.moveToNext());
            }
            oldDB.setTransactionSuccessful();
        } finally {
            oldDB.endTransaction();
        }

        oldDB.beginTransaction();
        try {
            Cursor cursor = oldDB.rawQuery(query_get_customer_info, null);
            if (cursor.moveToFirst()) {
                customerInfo = new CustomerInfo();
                // The legacy customer table orders its columns differently from the new one.
                // Indices 4, 6, 17 and 18 are not read, so fields with no legacy source keep
                // whatever a new CustomerInfo holds when saved.
                customerInfo.setId(cursor.getLong(0));
                customerInfo.setEmail(cursor.getString(1));
                customerInfo.setFirst_name(cursor.getString(2));
                customerInfo.setLast_name(cursor.getString(3));
                customerInfo.setFacebook_id(cursor.getString(5));
                customerInfo.setGender(cursor.getString(7));
                customerInfo.setPhone_number(cursor.getString(8));
                customerInfo.setPicture(cursor.getString(9));
                customerInfo.setUsername(cursor.getString(10));
                customerInfo.setAddress(cursor.getString(11));
                customerInfo.setUser_type(cursor.getString(12));
                // The city/town comes from a BLOB and the currency from a string, each turned into
                // an entity by its converter. saveCustomerInfo then stores them again as
                // Java-serialized blobs.
                customerInfo.setCity_town(new CityTownConverter().convertToEntityProperty(cursor.getBlob(13)));
                customerInfo.setCurrency(new CurrencyConverter().convertToEntityProperty(cursor.getString(14)));
                customerInfo.setLanguage_code(cursor.getString(15));
                customerInfo.setCity_town_id(cursor.getLong(16));
                customerInfo.setLast_visit(cursor.getLong(19));
                customerInfo.setLatest_update(cursor.getLong(20));
                customerInfo.setRegistration_date(cursor.getLong(21));
                customerInfo.setCurrency_code(cursor.getString(22));
                customerInfo.setUnread_notifications_count(cursor.getLong(23));
            }
            oldDB.setTransactionSuccessful();
        } finally {
            oldDB.endTransaction();
        }

        oldDB.beginTransaction();
        try {
            Cursor cursor = oldDB.rawQuery(query_get_store_info, null);
            if (cursor.moveToFirst()) {
                // Only the first legacy store row is used. Indices 9, 15, 16, 25 and 26 are not
                // read, so those fields keep a new StoreInfo's values when saved.
                storeInfo = new StoreInfo();
                storeInfo.setId(cursor.getLong(0));
                storeInfo.setEmail(cursor.getString(1));
                storeInfo.setName(cursor.getString(2));
                storeInfo.setDescription(cursor.getString(3));
                storeInfo.setPhone_number(cursor.getString(4));
                storeInfo.setUsername(cursor.getString(5));
                storeInfo.setAddress(cursor.getString(6));
                storeInfo.setUser_type(cursor.getString(7));
                storeInfo.setPicture(cursor.getString(8));
                storeInfo.setCity_town_id(cursor.getLong(10));
                storeInfo.setCity_town(new CityTownConverter().convertToEntityProperty(cursor.getBlob(11)));
                storeInfo.setCurrency(new CurrencyConverter().convertToEntityProperty(cursor.getString(12)));
                storeInfo.setLanguage_code(cursor.getString(13));
                storeInfo.setCurrency_code(cursor.getString(14));
                // Categories are decoded from legacy BLOB column 17 by CategoriesConverter and
                // later serialized by saveStoreInfo as a list.
                storeInfo.setCategories(new CategoriesConverter().convertToEntityProperty(cursor.getBlob(17)));
                storeInfo.setRegistration_date(cursor.getLong(18));
                storeInfo.setLatest_update(cursor.getLong(19));
                storeInfo.setLast_visit(cursor.getLong(20));
                storeInfo.setProducts_count(cursor.getLong(21));
                storeInfo.setFollowers_count(cursor.getLong(22));
                // following and full_working_time come in as ints through the same DB setters that
                // loadStoreInfo uses.
                storeInfo.setFollowingDB(cursor.getInt(23));
                storeInfo.setFull_working_timeDB(cursor.getInt(24));
                storeInfo.setUnread_notifications_count(cursor.getLong(27));
            }
            oldDB.setTransactionSuccessful();
        } finally {
            oldDB.endTransaction();
        }
        System.out.println("Customer info: " + customerInfo);
        System.out.println("Store info: " + storeInfo);
        // The saves run in the order customer, store, credentials. Each one opens and closes its
        // own handle on this database, separate from oldDB.
        if (customerInfo != null) {
            this.saveCustomerInfo(customerInfo);
        }
        if (storeInfo != null) {
            this.saveStoreInfo(storeInfo);
        }
        if (userCredentialsList != null) {
            // saveCredentials deletes rows of the mapped type before inserting. When several
            // legacy rows map to the same type, only the last one in cursor order remains; for
            // example, two C rows leave just the second.
            for (UserCredentials user : userCredentialsList) {
                if (user != null) {
                    this.saveCredentials(user);
                }
            }
        }
        // Reached only after every read and save above has returned, so an exception earlier
        // leaves the old file in place.
        AppController.getInstance().getApplicationContext().deleteDatabase(oldDbName);
    }
}
