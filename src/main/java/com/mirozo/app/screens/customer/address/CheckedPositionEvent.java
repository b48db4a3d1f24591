/*
 * EventBus message holding the list position of a changed address row.
 */
package com.mirozo.app.screens.customer.address;

public class CheckedPositionEvent {
    private final int position;

    public CheckedPositionEvent(int position) {
        this.position = position;
    }
}
