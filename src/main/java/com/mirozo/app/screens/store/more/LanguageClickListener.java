/*
 * Click handler for the language row: it opens a new LanguageFragment with StoreMoreFragment as
 * its OnLanguageSelectedListener, so a choice returns to onLanguageSelected, which updates the
 * label.
 */
package com.mirozo.app.screens.store.more;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.profile.language.LanguageFragment;

class LanguageClickListener implements View.OnClickListener {
    final StoreMoreFragment fragment;

    LanguageClickListener(StoreMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LanguageFragment languageFragment = new LanguageFragment();
        languageFragment.setListener(fragment);
        Functions.OpenFragment(fragment.getActivity(), languageFragment, true);
    }
}
