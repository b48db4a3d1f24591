/*
 * Callback that receives the Language a user picked from the language list.
 */
package com.mirozo.app.screens.customer.profile.language;

public interface OnLanguageSelectedListener {
    void onLanguageSelected(Language language);
}
