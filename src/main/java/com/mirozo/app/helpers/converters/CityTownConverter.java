package com.mirozo.app.helpers.converters;

import com.mirozo.app.generated_dao.Citytown;
import com.mirozo.app.helpers.Functions;

import de.greenrobot.dao.converter.PropertyConverter;

/**
 * The legacy CITY_TOWN columns: the Citytown as Java serialization bytes. Null or empty bytes
 * give null.
 */
public class CityTownConverter implements PropertyConverter<Citytown, byte[]> {

    @Override
    public Citytown convertToEntityProperty(byte[] databaseValue) {
        return (Citytown) Functions.deserializeObject(databaseValue);
    }

    @Override
    public byte[] convertToDatabaseValue(Citytown entityProperty) {
        return Functions.serializeObject(entityProperty);
    }
}
