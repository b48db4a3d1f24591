/*
 * Posts a CheckedPositionEvent with its fixed row position whenever a row's radio button changes,
 * whether it became checked or unchecked.
 */
package com.mirozo.app.screens.customer.address;

import android.widget.CompoundButton;

import org.greenrobot.eventbus.EventBus;

class AddressSelectedListener implements CompoundButton.OnCheckedChangeListener{

    final AddressAdapter adapter;
    final int position;

    AddressSelectedListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        //send Bus
        EventBus.getDefault().post(new CheckedPositionEvent(this.position));
    }
}
