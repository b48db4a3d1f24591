/*
 * Passes the tapped row's currency to the adapter's select listener. The currency is fixed when
 * the row is bound, so a re-bound row gets a new listener.
 */
package com.mirozo.app.screens.customer.currency;

import android.view.View;

import com.mirozo.app.generated_dao.Currency;

class CurrencyClickListener implements View.OnClickListener{

    final CurrencyAdapter adapter;
    final Currency currency;

    CurrencyClickListener(CurrencyAdapter adapter, Currency currency) {
        this.adapter = adapter;
        this.currency = currency;
    }


    @Override
    public void onClick(View view) {
        this.adapter.listener.onCurrencySelected(currency);
    }
}
