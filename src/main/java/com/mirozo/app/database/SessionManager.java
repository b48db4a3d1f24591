/*
 * Lazily created singleton facade over one DatabaseHelper that holds no data in memory: every
 * getter reads the tables anew, and every setter writes through at once. Credentials are kept per
 * role, and getUserCredentials picks one through Functions.isCustomerNow, so a caller that
 * switches roles sees the other credentials without saving again. Customer and store data sit in
 * separate tables and are deleted separately, which lets a sign-out clear one role and leave the
 * other.
 */
package com.mirozo.app.database;

import android.content.Context;

import com.mirozo.app.AppController;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.Region;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.generated_dao.UserCredentials;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;

import java.util.List;

/**
 * The session and local store: credentials per role ("C" customer, "S" store), the signed-in
 * profiles, cart, wish list, store products and orders, categories and regions. Every read and
 * write goes to the DatabaseHelper tables, so values survive a restart.
 */
public class SessionManager {

    private static SessionManager instance;

    /**
     * The only field; all state lives in the database, so the instance holds nothing that can go
     * stale.
     */
    private final DatabaseHelper databaseHelper;

    /**
     * Private, so getInstance is the only way in, which keeps a single helper over the database.
     */
    private SessionManager(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Made on first use with the application context, so it works before initialize() too.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            // Requires AppController.onCreate to have run, because before that
            // AppController.getInstance returns null and this line throws.
            instance = new SessionManager(AppController.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Run off the main thread at launch. Moves the profiles and credentials of the older
     * database "mirozo_db" into the current one when that file is still there, then opens the
     * current database so its tables exist before the first screen reads them.
     */
    public void initialize() {
        Context context = AppController.getInstance().getApplicationContext();
        // Checked by looking for the file on disk, so a fresh install skips the migration
        // entirely.
        if (context.getDatabasePath("mirozo_db").exists()) {
            databaseHelper.migrateLegacyData();
        }
        // Done here, on the launch thread, so that table creation does not fall to the first
        // screen that reads.
        databaseHelper.getWritableDatabase();
    }

    //Credentials...
    /**
     * Null when no customer is signed in.
     */
    public UserCredentials getCustomerCredentials() {
        return databaseHelper.loadCredentialsByType("C");
    }

    /**
     * Null when no store is signed in.
     */
    public UserCredentials getStoreCredentials() {
        return databaseHelper.loadCredentialsByType("S");
    }

    /**
     * The credentials of the active role, picked by the isCustomerNow flag.
     */
    public UserCredentials getUserCredentials() {
        // Read on every call, so flipping the role flag switches the result at once; the result is
        // null when the active role is signed out.
        return Functions.isCustomerNow() ? getCustomerCredentials() : getStoreCredentials();
    }

    /**
     * Replaces the stored credentials of the same role.
     */
    public void saveCredentials(UserCredentials userCredentials) {
        databaseHelper.saveCredentials(userCredentials);
    }

    public void updateAccessToken(String accessToken, boolean isCustomer) {
        // isCustomer picks whose row is updated; the other role's token is left untouched.
        databaseHelper.updateAccessToken(accessToken, isCustomer);
    }

    /**
     * Signs the customer out by deleting its credentials and everything stored for it, and the
     * store's too when includeStore is true.
     */
    public void clearSession(boolean includeStore) {
        // Customer rows are deleted in every case; passing false leaves a signed-in store fully
        // intact.
        deleteCustomerData();
        if (includeStore) {
            deleteStoreData();
        }
    }

    public void deleteCustomerData() {
        // Credentials go first, then the profile, wish list, cart and orders; none of the store's
        // tables are touched.
        databaseHelper.deleteCredentialsByType("C");
        databaseHelper.clearTable("CustomerInfo");
        databaseHelper.clearTable("WishList");
        databaseHelper.clearTable("CartInfo");
        databaseHelper.clearTable("Orders");
    }

    public void deleteStoreData() {
        // Mirror of deleteCustomerData for the store role: credentials, profile, products and
        // store orders.
        databaseHelper.deleteCredentialsByType("S");
        databaseHelper.clearTable("StoreInfo");
        databaseHelper.clearTable("StoreProducts");
        databaseHelper.clearTable("StoreOrders");
    }

    //Profiles...
    /**
     * Null when no customer profile is stored.
     */
    public CustomerInfo getCustomerInfo() {
        return databaseHelper.loadCustomerInfo();
    }

    /**
     * The table holds one profile, so the stored one is removed before the new one is written.
     */
    public void saveCustomerInfo(CustomerInfo customerInfo) {
        databaseHelper.clearTable("CustomerInfo");
        databaseHelper.saveCustomerInfo(customerInfo);
    }

    /**
     * Null when no store profile is stored.
     */
    public StoreInfo getStoreInfo() {
        return databaseHelper.loadStoreInfo();
    }

    /**
     * The table holds one profile, so the stored one is removed before the new one is written.
     */
    public void saveStoreInfo(StoreInfo storeInfo) {
        // Same clear-then-write order as saveCustomerInfo, which keeps at most one store row.
        databaseHelper.clearTable("StoreInfo");
        databaseHelper.saveStoreInfo(storeInfo);
    }

    //Categories...
    /**
     * The bundled res/raw/categories list while none has been saved.
     */
    public List<Category> getCategories() {
        return databaseHelper.loadCategories();
    }

    /**
     * Null when no saved category has this id.
     */
    public Category getCategoryById(long categoryId) {
        return databaseHelper.loadCategory(categoryId);
    }

    public void saveCategories(List<Category> categories) {
        databaseHelper.saveCategories(categories);
    }

    //Regions...
    /**
     * Empty, never null, while none has been saved.
     */
    public List<Region> getRegions() {
        return databaseHelper.loadRegions();
    }

    public void setRegions(List<Region> regions) {
        // Named set rather than save, but it writes through like the other savers.
        databaseHelper.saveRegions(regions);
    }

    //WishList...
    public List<WishListItem> getWishListItems() {
        // Rows of the WishList table, which deleteCustomerData empties.
        return databaseHelper.loadWishListItems();
    }

    public List<WishListItem> getWishList() {
        // Alias of getWishListItems; both read the same table.
        return getWishListItems();
    }

    public void saveWishListItems(List<WishListItem> wishListItems) {
        databaseHelper.saveWishList(wishListItems);
    }

    public void addWishListItem(WishListItem wishListItem) {
        databaseHelper.saveWishListItem(wishListItem);
    }

    /**
     * Takes the wish-list entry's own id.
     */
    public void removeWishListItem(long wishListId) {
        databaseHelper.deleteWishListItem(wishListId);
    }

    /**
     * Takes a product id and removes every wish-list entry for that product.
     */
    public void removeFromWishList(long productId) {
        // Loads the whole list once and deletes matching rows by entry id, so duplicate entries
        // for one product all go; no match deletes nothing.
        for (WishListItem wishListItem : databaseHelper.loadWishListItems()) {
            // Compares product ids, not entry ids; for example, entries 4 and 9 that are both for
            // product 12 are both removed by removeFromWishList(12).
            if (wishListItem.getProduct_id() == productId) {
                databaseHelper.deleteWishListItem(wishListItem.getId());
            }
        }
    }

    //Cart...
    public List<ShoppingCart> getShoppingCartItems() {
        // Rows of the CartInfo table, which is emptied when the customer data is deleted.
        return databaseHelper.loadCart();
    }

    public List<ShoppingCart> getCartItems() {
        // Alias of getShoppingCartItems.
        return getShoppingCartItems();
    }

    public void saveShoppingCartItems(List<ShoppingCart> shoppingCarts) {
        databaseHelper.saveCart(shoppingCarts);
    }

    public void removeShoppingCartItem(long cartId) {
        databaseHelper.deleteCartItem(cartId);
    }

    //Store products...
    public List<Product> getProducts() {
        // Products of the signed-in store, which deleteStoreData clears along with the store's
        // orders.
        return databaseHelper.loadProducts();
    }

    public void saveProducts(List<Product> products) {
        databaseHelper.saveProducts(products);
    }

    public void deleteProduct(long productId) {
        databaseHelper.deleteProduct(productId);
    }

    //Store orders...
    public List<StoreOrderedProduct> getStoreOrders() {
        // Rows of the StoreOrders table, which deleteStoreData empties; customer orders live in
        // the separate Orders table.
        return databaseHelper.loadStoreOrders();
    }

    public void setStoreOrders(List<StoreOrderedProduct> storeOrders) {
        databaseHelper.saveStoreOrders(storeOrders);
    }
}
