/*
 * Handles the store lookup that OrderDetailsFragment.onStoreClick starts after showing a progress
 * dialog. A successful status opens the store detail screen with the returned StoreInfo. An error
 * status shows the message parsed by ErrorUtils in a dialog, and a network failure shows the
 * no-connection text. The progress dialog is hidden on every path, after the result has been
 * handled.
 */
package com.mirozo.app.screens.customer.profile.orders.details;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoreDetailCallback implements Callback<StoreDetailResponse> {
    final OrderDetailsFragment fragment;

    StoreDetailCallback(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<StoreDetailResponse> call, Throwable t) {
        Functions.showDialog(fragment.getContext(), fragment.getString(R.string.error_no_internet_connection));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<StoreDetailResponse> call, Response<StoreDetailResponse> response) {
        if (response.isSuccessful()) {
            StoreInfo storeInfo = response.body().getData();
            fragment.openStoreDetail(storeInfo);
        } else {
            BaseResponse errorByCode = ErrorUtils.parseError(response);
            Functions.showDialog(fragment.getContext(), errorByCode.getMessage());
        }
        Functions.hideLoadingDialog();
    }
}
