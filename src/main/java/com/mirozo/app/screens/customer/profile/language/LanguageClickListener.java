/*
 * Row click handler that forwards its captured Language to the owning adapter's listener, reading
 * that field at click time.
 */
package com.mirozo.app.screens.customer.profile.language;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {
    final LanguageAdapter adapter;
    final Language language;

    LanguageClickListener(LanguageAdapter adapter, Language language) {
        this.adapter = adapter;
        this.language = language;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onLanguageSelected(language);
    }
}
