/*
 * Holds a user's login data as a mutable serializable bean: id, username, type, phone, picture,
 * access token and password. Three constructors fill different subsets of the fields, and plain
 * getters and setters read and change each one without checks. toString renders every field as
 * text.
 */
package com.mirozo.app.generated_dao;

import java.io.Serializable;

public class UserCredentials implements Serializable {

    private long user_id;

    private String phone_number;
    private String username;
    private String user_type;
    private String access_token;
    private String password;
    private String picture;

    private static final long serialVersionUID = 3220444664885365992L;

    /**
     * Leaves user_id at 0 and every string field null until the setters run.
     */
    public UserCredentials() {
    }

    /**
     * Sets only user_id, so all the string fields stay null.
     */
    public UserCredentials(long user_id) {
        this.user_id = user_id;
    }

    /**
     * phone_number and picture stay null here. The four string arguments share one type, so
     * passing them in the wrong order compiles and stores them in the wrong fields.
     */
    public UserCredentials(long user_id, String username, String user_type, String access_token, String password) {
        this.user_id = user_id;
        this.username = username;
        this.user_type = user_type;
        this.access_token = access_token;
        this.password = password;
    }


    public String getAccess_token() {
        return access_token;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getPicture() {
        return picture;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // All seven fields are written out, including the password and access_token values as they
        // are stored. Each string is wrapped in single quotes, and null appears as null.
        return "UserCredentials{" +
                "user_id=" + user_id +
                ", phone_number='" + phone_number + '\'' +
                ", username='" + username + '\'' +
                ", user_type='" + user_type + '\'' +
                ", access_token='" + access_token + '\'' +
                ", password='" + password + '\'' +
                ", picture='" + picture + '\'' +
                '}';
    }

}
