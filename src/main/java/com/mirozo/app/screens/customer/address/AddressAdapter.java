/*
 * Feeds the address list into a ListView, one row per address, showing its text and a radio button
 * set from the address's selected flag. Rows are recycled, and each bind attaches a new
 * AddressSelectedListener that carries the row's position. AddressFragment replaces the
 * package-visible list and calls notifyDataSetChanged when addresses change.
 */
package com.mirozo.app.screens.customer.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.mirozo.app.R;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<CustomerAddress> addresses;

    public AddressAdapter(ArrayList<CustomerAddress> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than throwing.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {

        // The inflater is fetched once, from the first parent's context, and reused for later
        // rows.
        if (inflater == null) {
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (v == null) {
            v = inflater.inflate(R.layout.address_single_row, parent, false);
        }

        CustomerAddress address = addresses.get(position);

        TextView text = v.findViewById(R.id.tvAddress);
        text.setText(addresses.get(position).text);

        AppCompatRadioButton linearCheck = v.findViewById( R.id.address_selector);

         // The old listener is removed first because a recycled row still holds the listener for
         // its previous position, and setChecked would otherwise post that stale position.
         linearCheck.setOnCheckedChangeListener(null);

         //set checkbox state
        linearCheck.setChecked(address.selected);
        //set checkchange listener
        linearCheck.setOnCheckedChangeListener(new AddressSelectedListener(this, position));

        return v;
    }

}
