/*
 * Serializable profile of a customer: names, contact data, two verification flags, city, currency,
 * language, three timestamps and an unread notification count. Besides plain getters and setters
 * it has int bridges for the flags, getters returning 1 or 0 and FromDB setters taking them back,
 * matching the INTEGER columns IS_EMAIL_VERIFIED and IS_PHONE_NUMBER_VERIFIED of DaoMaster's
 * CUSTOMER_INFO table. City and currency are each kept both as an id or code and as a full object.
 */
package com.mirozo.app.generated_dao;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

    /**
     * Fixed id: instances serialized before a compatible field change still read, with new fields
     * at their defaults; an incompatible change makes reading them throw.
     */
    private static final long serialVersionUID = -5137488912299600811L;
    /**
     * currency_code and currency are set separately and nothing here keeps them in step, so a code
     * can sit beside a null currency or a currency with another code.
     */
    private String currency_code;
    private Currency currency;

    private String first_name;
    private String last_name;
    private String full_name;
    private String email;
    private String username;
    private String user_type;
    private String picture;
    private String gender;
    private String language_code;
    private boolean is_email_verified;
    private boolean is_phone_number_verified;
    private String address;
    private String facebook_id;
    private String phone_number;
    /**
     * Primitive longs default to 0, so an unset id, timestamp or count reads as 0 rather than as
     * absent.
     */
    private long id;
    private long registration_date;
    private long latest_update;
    private long last_visit;
    private long city_town_id;
    /**
     * Same split as currency: city_town_id and city_town are separate fields, and DaoMaster keeps
     * the object as a serialized BLOB.
     */
    private Citytown city_town;
    private long unread_notifications_count;

    public String getAddress() {
        return address;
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

    public String getEmail() {
        return email;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    /**
     * Encodes the flag as 1 for true and 0 for false for the INTEGER column;
     * getIs_phone_number_verified below gives the same 1 or 0, and the boolean reads are
     * is_email_verified() and is_phone_number_verified().
     */
    public int getIs_email_verifiedDB() {
        return is_email_verified ? 1 : 0;
    }

    public int getIs_phone_number_verified() {
        return is_phone_number_verified?1:0;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getLast_name() {
        return last_name;
    }

    public long getLast_visit() {
        return last_visit;
    }

    public long getLatest_update() {
        return latest_update;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPicture() {
        return picture;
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

    public boolean is_email_verified() {
        return is_email_verified;
    }

    public boolean is_phone_number_verified() {
        return is_phone_number_verified;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_email_verified(boolean is_email_verified) {
        this.is_email_verified = is_email_verified;
    }

    /**
     * Only exactly 1 sets true; 0 or any other value, such as 2 or -1, sets false.
     */
    public void setIs_email_verifiedFromDB(int x){
        if (x == 1){
            is_email_verified = true;
        }else {
            is_email_verified = false;
        }
    }

    public void setIs_phone_number_verified(boolean is_phone_number_verified) {
        this.is_phone_number_verified = is_phone_number_verified;
    }

    /**
     * Same rule as the email flag: 1 gives true, every other value false.
     */
    public void setIs_phone_number_verifiedFromDB(int x){
        if (x == 1){
            is_phone_number_verified = true;
        }else {
            is_phone_number_verified = false;
        }
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLast_visit(long last_visit) {
        this.last_visit = last_visit;
    }

    public void setLatest_update(long latest_update) {
        this.latest_update = latest_update;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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

    /**
     * Lists every field, printing city_town and currency through their own toString or as "null";
     * full_name and the unread count come last.
     */
    @Override
    public String toString() {
        return "CustomerInfo{" +
                "address='" + address + '\'' +
                ", city_town=" + city_town +
                ", city_town_id=" + city_town_id +
                ", currency=" + currency +
                ", currency_code='" + currency_code + '\'' +
                ", email='" + email + '\'' +
                ", facebook_id='" + facebook_id + '\'' +
                ", first_name='" + first_name + '\'' +
                ", gender='" + gender + '\'' +
                ", id=" + id +
                ", is_email_verified=" + is_email_verified +
                ", is_phone_number_verified=" + is_phone_number_verified +
                ", language_code='" + language_code + '\'' +
                ", last_name='" + last_name + '\'' +
                ", last_visit=" + last_visit +
                ", latest_update=" + latest_update +
                ", phone_number='" + phone_number + '\'' +
                ", picture='" + picture + '\'' +
                ", registration_date=" + registration_date +
                ", user_type='" + user_type + '\'' +
                ", username='" + username + '\'' +
                ", full_name='" + full_name + '\'' +
                ", unread_notifications_count=" + unread_notifications_count +
                '}';
    }
}
