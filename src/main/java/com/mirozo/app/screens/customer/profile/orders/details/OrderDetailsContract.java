/*
 * Joins the phone-verification and sign-in listener interfaces without adding any method.
 */
package com.mirozo.app.screens.customer.profile.orders.details;

import com.mirozo.app.screens.SignInListener;
import com.mirozo.app.screens.mutual.verification.PhoneVerifiedListener;

public interface OrderDetailsContract extends PhoneVerifiedListener, SignInListener {

}
