/*
 * Holds a store account's profile, settings and counters as a mutable serializable bean. Most
 * fields have plain getters and setters that store or return values as given. Four flags also have
 * setters ending in DB that take an int, and the email flag can be read back as an int, where only
 * 1 means true. Ids such as city_town_id and currency_code sit beside the Citytown and Currency
 * objects they name, and each is filled on its own. toString renders every field and nests the
 * text of the linked objects and categories.
 */
package com.mirozo.app.generated_dao;

import java.io.Serializable;
import java.util.List;

public class StoreInfo implements Serializable {



    private long id;

    private String email;
    private String name;
    private String description;
    private String phone_number;
    private String username;
    private String address;
    /**
     * user_type is a free string, and no value is checked here.
     */
    private String user_type;

    private String picture;


    /**
     * city_town_id and city_town, like currency_code and currency, are set independently. The
     * object stays null when only the id or code is filled, and the two are never compared.
     */
    private  long city_town_id;
    private Citytown city_town;
    private String language_code;
    private String currency_code;
    private Currency currency;
    private String delivery_email;
    /**
     * delivery_fees is a plain double that is never used in any calculation here.
     */
    private double delivery_fees;


    /**
     * The categories list is stored and returned by reference, so changes made through either side
     * show in this store. It is null until setCategories runs.
     */
    private List<Category> categories;

    private long registration_date;
    private long latest_update;
    private long last_visit;
    private long products_count;
    private long followers_count;
    /**
     * Starts false. Either setFollowing or setFollowingDB sets it, and no relation to
     * followers_count is kept.
     */
    private boolean following;

    /**
     * Only 1 gives true. Any other number, such as 0 or 2, sets full_working_time to false.
     */
    public void setFull_working_timeDB(int is){
        if (is==1)
            full_working_time=true;
        else
            full_working_time =false;
    }

    private boolean  full_working_time;

    /**
     * Converts the flag back to an int: true gives 1 and false gives 0. Of the four flags, only
     * the email flag has this int getter.
     */
    public int is_email_verifiedDB(){
        if (is_email_verified)
            return 1;
        else return 0;
    }

    /**
     * Only 1 sets the flag to true, so values do not always round-trip. setIs_email_verifiedDB(1)
     * followed by is_email_verifiedDB() gives 1, but setIs_email_verifiedDB(2) stores false and
     * then reads back as 0.
     */
    public void setIs_email_verifiedDB(int is_email_verified) {
        if (is_email_verified==1)
            this.is_email_verified = true;
        else
            this.is_email_verified = false;
    }

    /**
     * The comparison is the same 1-means-true rule as the other DB setters, written as one
     * expression.
     */
    public void setFollowingDB(int is) {
        this.following = is==1;
    }

    private boolean is_email_verified;
    private boolean is_phone_number_verified;

    /**
     * Any value other than 1, for example 0 or -1, marks the phone number as unverified.
     */
    public void setIs_phone_number_verifiedDB(int is_phone_number_verified) {
        this.is_phone_number_verified = is_phone_number_verified==1;
    }

    /**
     * A plain counter with no increment or reset logic here; callers set it directly.
     */
    private long unread_notifications_count;

    /**
     * Serialization uses this fixed value to accept stored StoreInfo data. Changing it makes older
     * serialized stores unreadable.
     */
    private static final long serialVersionUID = 87392595357680404L;

    public String getAddress() {
        return address;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Citytown getCity_town() {
        return city_town;
    }

    public long getCity_town_id() {
        return city_town_id;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getDelivery_email() {
        return delivery_email;
    }

    public double getDelivery_fees() {
        return delivery_fees;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public long getFollowers_count() {
        return followers_count;
    }

    public long getId() {
        return id;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public long getLast_visit() {
        return last_visit;
    }

    public long getLatest_update() {
        return latest_update;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPicture() {
        return picture;
    }

    public long getProducts_count() {
        return products_count;
    }

    public long getRegistration_date() {
        return registration_date;
    }

    public long getUnread_notifications_count() {
        return unread_notifications_count;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isFull_working_time() {
        return full_working_time;
    }

    public boolean is_email_verified() {
        return is_email_verified;
    }

    public boolean is_phone_number_verified() {
        return is_phone_number_verified;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setCity_town(Citytown city_town) {
        this.city_town = city_town;
    }

    public void setCity_town_id(long city_town_id) {
        this.city_town_id = city_town_id;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setDelivery_email(String delivery_email) {
        this.delivery_email = delivery_email;
    }

    public void setDelivery_fees(double delivery_fees) {
        this.delivery_fees = delivery_fees;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollowers_count(long followers_count) {
        this.followers_count = followers_count;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setFull_working_time(boolean full_working_time) {
        this.full_working_time = full_working_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_email_verified(boolean is_email_verified) {
        this.is_email_verified = is_email_verified;
    }

    public void setIs_phone_number_verified(boolean is_phone_number_verified) {
        this.is_phone_number_verified = is_phone_number_verified;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLast_visit(long last_visit) {
        this.last_visit = last_visit;
    }

    public void setLatest_update(long latest_update) {
        this.latest_update = latest_update;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProducts_count(long products_count) {
        this.products_count = products_count;
    }

    public void setRegistration_date(long registration_date) {
        this.registration_date = registration_date;
    }

    public void setUnread_notifications_count(long unread_notifications_count) {
        this.unread_notifications_count = unread_notifications_count;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // The currency object's text is wrapped in quotes while city_town's is not. The categories
        // list prints through the list's own toString, which nests each category's text.
        return "StoreInfo{" +
                "id=" + id +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", username='" + username + '\'' +
                ", address='" + address + '\'' +
                ", user_type='" + user_type + '\'' +
                ", picture='" + picture + '\'' +
                ", city_town_id=" + city_town_id +
                ", city_town=" + city_town +
                ", language_code='" + language_code + '\'' +
                ", currency_code='" + currency_code + '\'' +
                ", currency='" + currency + '\'' +
                ", delivery_email='" + delivery_email + '\'' +
                ", delivery_fees=" + delivery_fees +
                ", categories=" + categories +
                ", registration_date=" + registration_date +
                ", latest_update=" + latest_update +
                ", last_visit=" + last_visit +
                ", products_count=" + products_count +
                ", followers_count=" + followers_count +
                ", following=" + following +
                ", full_working_time=" + full_working_time +
                ", is_email_verified=" + is_email_verified +
                ", is_phone_number_verified=" + is_phone_number_verified +
                ", unread_notifications_count=" + unread_notifications_count +
                '}';
    }
}
