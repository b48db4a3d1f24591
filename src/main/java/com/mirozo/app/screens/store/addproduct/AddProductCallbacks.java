/*
 * Lets the add-product screen receive the phone-verified callback and adds no methods of its own.
 */
package com.mirozo.app.screens.store.addproduct;

import com.mirozo.app.screens.mutual.verification.PhoneVerifiedListener;

public interface AddProductCallbacks extends PhoneVerifiedListener {}
