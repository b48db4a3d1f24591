/*
 * Stand-in for the Facebook SDK's FacebookCallback (Facebook can't be used here): how a login
 * ends, as LoginButton reports it.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
