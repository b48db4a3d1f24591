/*
 * Publish button: runs the presenter's checks and sends the product only when every check passes.
 */
package com.mirozo.app.screens.store.addproduct;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
    final AddProductFragment fragment;
    PublishClickListener(AddProductFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.presenter.validate()) {
            fragment.presenter.submit();
        }
    }
}
