package com.mirozo.app.helpers;

import com.mirozo.app.api.utilities.categories.CategoriesResponse;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the fetched categories in place of the saved ones.
 */
class CategoriesLoadCallback implements Callback<CategoriesResponse> {

    @Override
    public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
        if (response.isSuccessful()) {
            SessionManager.getInstance().saveCategories(response.body().getData());
        }
    }

    @Override
    public void onFailure(Call<CategoriesResponse> call, Throwable t) {
    }
}
