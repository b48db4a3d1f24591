/*
 * Events sent when a customer or a store signs in, plus a way to show an error message.
 */
package com.mirozo.app.screens;

public interface SignInListener {

    void onCustomerSignIn();

    void onStoreSignIn();

    void setErrorMessage(String message);

}
