/*
 * Forwards taps on the search toolbar's navigation icon to the activity's back handling, so the up
 * arrow acts like the back button.
 */
package com.mirozo.app.screens.customer.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SearchResultsActivity activity;

    BackClickListener(SearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
