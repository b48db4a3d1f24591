/*
 * Serializable value object for one notification feed entry: what happened, as both an action
 * object and a numeric code, the product and store it concerns, each as an embedded object and as
 * an id, like and comment counts, and when it occurred. The accessors only read and write fields
 * with no checks, and toString prints every field.
 */
package com.mirozo.app.api.notifications.store;

import com.mirozo.app.api.notifications.Action;
import com.mirozo.app.api.notifications.Product;
import com.mirozo.app.generated_dao.StoreInfo;

import java.io.Serializable;

public class NotificationFeedItem implements Serializable {

    /**
     * Fixed serialization id, so previously serialized items still deserialize after compatible
     * field changes; changing it makes them unreadable.
     */
    private static final long serialVersionUID = 6043741729856077120L;
    /**
     * The action object and action_code are stored separately and never cross-checked, so either
     * may be set without the other.
     */
    private Action action;
    private long action_code;
    private long comments;
    private long id;
    private long likes;
    /**
     * The embedded product and product_id are independent fields that nothing keeps in sync, so a
     * null product may sit beside a non-zero id; the same holds for store and store_id.
     */
    private Product product;
    private long product_id;
    private StoreInfo store;
    private long store_id;
    /**
     * Raw long timestamp with no unit conversion applied here; like the other primitives it is 0
     * when never set.
     */
    private long time_of_occurence;

    public Action getAction() {
        return action;
    }

    public long getAction_code() {
        return action_code;
    }

    public long getComments() {
        return comments;
    }

    public long getId() {
        return id;
    }

    public long getLikes() {
        return likes;
    }

    public Product getProduct() {
        return product;
    }

    public long getProduct_id() {
        return product_id;
    }

    public StoreInfo getStore() {
        return store;
    }

    public long getStore_id() {
        return store_id;
    }

    public long getTime_of_occurence() {
        return time_of_occurence;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setAction_code(long action_code) {
        this.action_code = action_code;
    }

    public void setComments(long comments) {
        this.comments = comments;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public void setTime_of_occurence(long time_of_occurence) {
        this.time_of_occurence = time_of_occurence;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and string concatenation turns a null
        // action, product or store into the text null instead of failing.
        return "NotificationFeedItem{" +
                "action=" + action +
                ", action_code=" + action_code +
                ", comments=" + comments +
                ", id=" + id +
                ", likes=" + likes +
                ", product=" + product +
                ", product_id=" + product_id +
                ", store=" + store +
                ", store_id=" + store_id +
                ", time_of_occurence=" + time_of_occurence +
                '}';
    }
}
