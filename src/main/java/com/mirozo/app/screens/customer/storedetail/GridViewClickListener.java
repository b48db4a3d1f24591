/*
 * Switches the store's product list to grid mode. It swaps the two toggle icons to their on and
 * off drawables, sets view type 3 on the shared products adapter and rebinds the rows.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.view.View;

import com.mirozo.app.R;

class GridViewClickListener implements View.OnClickListener
{
    final StoreDetailFragment fragment;

    GridViewClickListener(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.listViewIcon.setBackground(fragment.getResources().getDrawable(R.drawable.listviewoff));
        fragment.gridViewIcon.setBackground(fragment.getResources().getDrawable(R.drawable.gridviewiconon));
        fragment.productAdapter.setViewType(3);
        // Without this full refresh, rows that are already bound would keep their old layout until
        // they are recycled.
        fragment.productAdapter.notifyDataSetChanged();
    }
}
