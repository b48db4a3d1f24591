/*
 * EventBus message carrying the whole address list after an add. It holds the very list object the
 * sender posted.
 */
package com.mirozo.app.screens.customer.address;

import java.util.ArrayList;

public class AddressesChangedEvent {
    private final ArrayList<CustomerAddress> addresses;

    public AddressesChangedEvent(ArrayList<CustomerAddress> addresses) {
        this.addresses = addresses;
    }

    public ArrayList<CustomerAddress> getAddresses() {
        return addresses;
    }
}
