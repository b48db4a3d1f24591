/*
 * Shows the stored addresses and lets the user add one. onCreateView loads the list through
 * Functions, hands it to an AddressAdapter and wires the add button. The button opens
 * AddAddressDialog, which saves the extended list and posts an AddressesChangedEvent. While
 * started, the fragment stays registered on the EventBus and swaps that list into the adapter.
 */
package com.mirozo.app.screens.customer.address;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class AddressFragment extends BaseFragment{

    View rootView;
    ListView listView;
    ArrayList<CustomerAddress> addresses;
    AddressAdapter adapter;
    AddAddressDialog addDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; registering the same subscriber twice without it makes
        // EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * AddAddressDialog posts the whole saved list after an add; the list shows it at once.
     */
    @Subscribe
    public void onAddressesChanged(AddressesChangedEvent event) {
        // Both fields are set so the fragment and the adapter keep pointing at the same list
        // object.
        addresses = event.getAddresses();
        adapter.addresses = addresses;
        adapter.notifyDataSetChanged();
    }


    void openAddDialog() {
        // A new dialog is built on every tap, so each one reads the stored list afresh in its own
        // onCreateView.
        this.addDialog = new AddAddressDialog();
        this.addDialog.setListener(this);
        Functions.openDialogFragment(getActivity(), this.addDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_address, viewGroup, false);
        rootView = view;


        // This literal key must match AddAddressDialog's addressesKey, or addresses saved by the
        // dialog would not appear here when the view is rebuilt.
        this.addresses = Functions.getAddresstosharedPref("addresses");

        this.listView = rootView.findViewById(R.id.lvAddresses);

        this.adapter = new AddressAdapter(this.addresses);

        this.listView.setAdapter(this.adapter);

        this.rootView.findViewById(R.id.btAdd)
        .setOnClickListener(new AddButtonClickListener(this));

        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("AddressFragment", "onResume: ");

    }
}
