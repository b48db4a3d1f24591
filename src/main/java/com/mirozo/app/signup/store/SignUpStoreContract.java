/*
 * Declares no methods; it serves only as a type that SignUpStoreFragment implements.
 */
package com.mirozo.app.signup.store;

public interface SignUpStoreContract {
}
