package com.mirozo.app.screens.customer.profile;

import android.view.View;

import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.profile.language.LanguageFragment;

/**
 * Opens the language list with MoreFragment as its listener, so the choice is shown on the More
 * tab.
 */
class LanguageClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    LanguageClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LanguageFragment languageFragment = new LanguageFragment();
        languageFragment.setListener(fragment);
        Functions.OpenFragment(fragment.getActivity(), languageFragment, true);
    }
}
