/*
 * Handles a tap on the store's phone number. If the fragment's PermissionChecker already has call
 * permission, the call is placed at once; otherwise the permission is requested, and the call then
 * depends on the permission result.
 */
package com.mirozo.app.screens.customer.storedetail;

import android.view.View;

class CallPermissionClickListener implements View.OnClickListener
{
    final StoreDetailFragment fragment;

    CallPermissionClickListener(StoreDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.permissionHelper.hasCallPermission())
        {
            fragment.callStorePhone();
        }
        else
        {
            fragment.permissionHelper.requestCallPermission();
        }
    }
}
