/*
 * Stand-in for the Facebook SDK's CallbackManager (Facebook can't be used here). No Facebook
 * activity is ever started, so no activity result is ever one of its own.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    /** Returns false: the result is never a Facebook one. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
