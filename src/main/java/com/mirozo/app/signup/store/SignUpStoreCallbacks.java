/*
 * Marker interface with no methods; SignUpStoreFragment implements it.
 */
package com.mirozo.app.signup.store;

public interface SignUpStoreCallbacks {
}
