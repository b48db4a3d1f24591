package com.mirozo.app.screens.customer.address;

/**
 * One saved delivery address: its text and whether it is the chosen one. Gson keeps the list of
 * them in the shared preferences.
 */
public class CustomerAddress {

    public String text;
    public boolean selected;

    public CustomerAddress(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
