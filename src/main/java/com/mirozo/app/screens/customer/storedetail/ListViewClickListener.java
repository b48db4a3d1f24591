/*
 * Switches the store's product list back to list mode. It turns the list icon on and the grid icon
 * off, sets view type 0 on the products adapter and rebinds every row so the new type applies.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.view.View;

import com.mirozo.app.R;

class ListViewClickListener implements View.OnClickListener
{
    final StoreDetailFragment fragment;

    ListViewClickListener(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.listViewIcon.setBackground(fragment.getResources().getDrawable(R.drawable.listviewon));
        fragment.gridViewIcon.setBackground(fragment.getResources().getDrawable(R.drawable.gridviewiconoff));
        fragment.productAdapter.setViewType(0);
        // The whole data set is refreshed because every visible row has to be rebuilt with the new
        // view type.
        fragment.productAdapter.notifyDataSetChanged();
    }
}
