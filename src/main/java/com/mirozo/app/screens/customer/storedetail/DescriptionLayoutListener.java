/*
 * Runs once, after the overlay text has been laid out. It moves the expandable description
 * container by the overlay's measured height and then unregisters itself.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.os.Build;
import android.view.ViewTreeObserver;

class DescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final StoreDetailFragment fragment;

    DescriptionLayoutListener(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // The overlay's height is known only after layout, which is why this work waits for a
        // global layout pass rather than running when the text is set.
        fragment.descriptionContainer.move(fragment.overlayText.getHeight(), 0, null);

        // The removal method was renamed at API 16, so older devices need the old name. Removing
        // the instance that showStoreInfo stored and registered stops the move from repeating on
        // every later layout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            fragment.overlayText.getViewTreeObserver().removeGlobalOnLayoutListener(fragment.layoutListener);
        }
        else
        {
            fragment.overlayText.getViewTreeObserver().removeOnGlobalLayoutListener(fragment.layoutListener);
        }
    }
}
