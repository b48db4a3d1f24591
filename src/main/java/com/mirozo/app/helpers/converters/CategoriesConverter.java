package com.mirozo.app.helpers.converters;

import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.helpers.Functions;

import de.greenrobot.dao.converter.PropertyConverter;

import java.util.List;

/**
 * The legacy STORE_INFO.CATEGORIES column: the category list as Java serialization bytes. Null or
 * empty bytes give null.
 */
public class CategoriesConverter implements PropertyConverter<List<Category>, byte[]> {

    @Override
    @SuppressWarnings("unchecked")
    public List<Category> convertToEntityProperty(byte[] databaseValue) {
        return (List<Category>) Functions.deserializeObject(databaseValue);
    }

    @Override
    public byte[] convertToDatabaseValue(List<Category> entityProperty) {
        return Functions.serializeObject(entityProperty);
    }
}
