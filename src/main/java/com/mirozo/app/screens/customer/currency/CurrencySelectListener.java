/*
 * Callback that receives the currency a user picks from the list.
 */
package com.mirozo.app.screens.customer.currency;

import com.mirozo.app.generated_dao.Currency;

public interface CurrencySelectListener {
    void onCurrencySelected(Currency currency);
}
