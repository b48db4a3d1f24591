/*
 * Serializable holder for the inputs of a new store account: login details, store name and
 * description, location, phone, numeric category ids and a Facebook token. Callers fill it through
 * setters and read it back through getters. No setter checks or converts its value, so any field
 * never set stays null.
 */
package com.mirozo.app.api.createstore;

import java.io.Serializable;

public class CreateStorePayload implements Serializable {

    /**
     * Fixed serialization id, so saved instances still read back after rebuilds as long as the
     * field layout stays compatible; change it only when that layout changes incompatibly.
     */
    private static final long serialVersionUID = 1625380686543872691L;
    private String username;
    private String email;
    private String password;
    /**
     * Unlike the other fields, this name differs from its CreateStore part key, which is "name".
     */
    private String storeName;
    private String description;
    private String region;
    private String citytown;
    private String address;
    private String phone_number;
    /**
     * Category ids held as long values, while CreateStore takes categories as a List of
     * RequestBody, one per part.
     */
    private long categories[];
    private String fb_access_token;


    public String getAddress() {
        return address;
    }

    public long[] getCategories() {
        return categories;
    }

    public String getCitytown() {
        return citytown;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getFb_access_token() {
        return fb_access_token;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getRegion() {
        return region;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUsername() {
        return username;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later writes to that array show
     * through getCategories.
     */
    public void setCategories(long[] categories) {
        this.categories = categories;
    }

    public void setCitytown(String citytown) {
        this.citytown = citytown;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFb_access_token(String fb_access_token) {
        this.fb_access_token = fb_access_token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string of the fields in declaration order. categories goes
        // through the array's own toString, which yields its type and hash code, not the ids it
        // holds.
        return "CreateStorePayload{" +
                "username='" + username + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", storeName='" + storeName + '\'' +
                ", description='" + description + '\'' +
                ", region='" + region + '\'' +
                ", citytown='" + citytown + '\'' +
                ", address='" + address + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", categories=" + categories +
                ", fb_access_token=" + fb_access_token +
                '}';
    }
}
