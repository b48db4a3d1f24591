package com.mirozo.app.helpers.converters;

import com.google.gson.Gson;
import com.mirozo.app.generated_dao.Currency;

import de.greenrobot.dao.converter.PropertyConverter;

/**
 * The legacy CURRENCY text columns: the Currency as JSON. Null or empty text gives null.
 */
public class CurrencyConverter implements PropertyConverter<Currency, String> {

    @Override
    public Currency convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, Currency.class);
    }

    @Override
    public String convertToDatabaseValue(Currency entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
