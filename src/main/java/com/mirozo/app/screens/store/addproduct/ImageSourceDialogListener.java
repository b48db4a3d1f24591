/*
 * Handles the choice made in the image source dialog. It matches the chosen label against the
 * camera and gallery strings, records that label and opens the matching picker.
 */
package com.mirozo.app.screens.store.addproduct;

import android.content.DialogInterface;

import com.mirozo.app.R;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final AddProductFragment fragment;
    final CharSequence[] options;
    ImageSourceDialogListener(AddProductFragment fragment, CharSequence[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // Matching by text instead of by index lets the item order change; the cancel entry
        // matches neither label, so nothing else happens when it is chosen.
        if (options[item].equals(fragment.getString(R.string.profile_camera))) {// user chooses the camera
            fragment.selectedImageSource = fragment.getString(R.string.profile_camera);
            fragment.openCamera();
        } else if (options[item].equals(fragment.getString(R.string.profile_gallery))) // user chooses the gallery
        {
            fragment.selectedImageSource = fragment.getString(R.string.profile_gallery);
            fragment.openGallery();
        }
    }
}
