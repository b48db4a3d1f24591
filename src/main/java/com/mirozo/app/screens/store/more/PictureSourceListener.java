/*
 * Item handler for the picture source bottom sheet built from the upload_image menu: the tapped
 * item decides between camera and gallery.
 */
package com.mirozo.app.screens.store.more;

import android.content.DialogInterface;

import com.mirozo.app.R;

class PictureSourceListener implements DialogInterface.OnClickListener {
    final StoreMoreFragment fragment;

    PictureSourceListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is compared to menu item ids; the chosen source's localized label goes into
        // selectedImageSource before launching, and any other id does nothing.
        switch (which) {
            case R.id.camera:
                fragment.selectedImageSource = fragment.getString(R.string.profile_camera);
                fragment.launchCamera();
                break;
            case R.id.gallery:
                fragment.selectedImageSource = fragment.getString(R.string.profile_gallery);
                fragment.launchGalleryPicker();
                break;
        }
    }
}
