/*
 * Attached to every attribute value button, but its onClick does nothing; the RadioGroup does the
 * checking.
 */
package com.mirozo.app.screens.customer.productoption;

import android.view.View;

class AttributeClickListener implements View.OnClickListener {

    final AttributeView owner;

    AttributeClickListener(AttributeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
