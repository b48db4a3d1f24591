/*
 * Hides the soft keyboard for the fragment reached through the click listener; DobClickListener
 * posts it to a Handler.
 */
package com.mirozo.app.screens.customer.account.update;

class ShowDatePickerRunnable implements Runnable {
    final DobClickListener listener;

    ShowDatePickerRunnable(DobClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.profile.hideKeyboard(listener.profile.getContext());
    }
}
