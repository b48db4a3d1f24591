/*
 * Toggles the store description between expanded and collapsed on each tap of the see-more button.
 * The fragment's descriptionExpanded flag holds the current state. Expanding hides the overlay
 * text and shows the see-less label, and collapsing reverses both.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.view.View;

import com.mirozo.app.R;

class SeeMoreClickListener implements View.OnClickListener
{
    final StoreDetailFragment fragment;

    SeeMoreClickListener(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (!fragment.descriptionExpanded)
        {
            fragment.descriptionExpanded = true;
            fragment.descriptionContainer.expand();
            fragment.seeMoreButton.setText(R.string.see_less);
            fragment.overlayText.setVisibility(View.GONE);
        }
        else
        {
            fragment.descriptionExpanded = false;
            fragment.descriptionContainer.collapse();
            fragment.seeMoreButton.setText(R.string.see_more);
            fragment.overlayText.setVisibility(View.VISIBLE);
        }
    }
}
