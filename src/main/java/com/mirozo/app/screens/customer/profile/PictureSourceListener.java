/*
 * Handles a choice in the picture-source dialog. The camera and gallery ids each set
 * MoreFragment.title to the matching string, then start openCamera or openGallery.
 */
package com.mirozo.app.screens.customer.profile;

import android.content.DialogInterface;

import com.mirozo.app.R;

class PictureSourceListener implements DialogInterface.OnClickListener {

    final MoreFragment fragment;

    PictureSourceListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        // Any value of which other than the two cases does nothing.
        switch (which) {

            case R.id.camera:
                // The title is set before the launch, so it is already in place when the camera or
                // gallery opens.
                fragment.title = fragment.getString(R.string.profile_camera);

                fragment.openCamera();

                break;

            case R.id.gallery:
                fragment.title = fragment.getString(R.string.profile_gallery);

                fragment.openGallery();

                break;
        }
    }
}
