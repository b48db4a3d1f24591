/*
 * Cancel button: clears the form, then detaches and reattaches the fragment in one transaction so
 * that its view is rebuilt.
 */
package com.mirozo.app.screens.store.addproduct;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class CancelClickListener implements View.OnClickListener {
    final AddProductFragment fragment;
    CancelClickListener(AddProductFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.resetForm();
        // Detaching and reattaching in a single commit runs onCreateView again while the fragment
        // instance and its imagePaths list are kept.
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.detach(fragment);
        fragmentTransaction.attach(fragment);
        fragmentTransaction.commit();
    }
}
