package com.mirozo.app.screens.store.more;

import android.view.View;

/**
 * Click handler set on the profile container: changing the store picture starts with the
 * storage and camera permission check, whose outcome opens the picture source sheet.
 */
class ProfilePictureClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    ProfilePictureClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.permissionChecker.requestStoragePermissions();
    }
}
