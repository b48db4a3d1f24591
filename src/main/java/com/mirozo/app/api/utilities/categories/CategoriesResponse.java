/*
 * Reply that holds a list of Category entities, the same type SessionManager.saveCategories takes,
 * so a parsed list can be saved as it is; the same shape is parsed from the bundled JSON.
 */
package com.mirozo.app.api.utilities.categories;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Category;

import java.util.List;

/**
 * The list of categories, from the server or from res/raw/categories.json. data is null until set.
 */
public class CategoriesResponse extends BaseResponse {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CategoriesResponse{" +
                "data=" + data +
                '}';
    }
}
