/*
 * Handles the reply to ProductActions.removeFromWishList for one productId. On a successful status
 * it passes the server message to the view's onAddToWishListSucceeded and then removes productId
 * from the SessionManager wish list, so the local copy changes only after the server agrees. Other
 * statuses show the message parsed by ErrorUtils.
 */
package com.mirozo.app.screens.customer.products;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.database.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RemoveFromWishListCallback implements Callback<BaseResponse> {
    final ProductActions actions;
    final long productId;

    RemoveFromWishListCallback(ProductActions actions, long productId) {
        this.actions = actions;
        this.productId = productId;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.isSuccessful()) {
            actions.view.onAddToWishListSucceeded(response.body().getMessage());
            SessionManager.getInstance().removeFromWishList(productId);
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            actions.view.setErrorMessage(errorResponse.getMessage());
        }
    }
}
