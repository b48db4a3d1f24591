package com.mirozo.app.screens.customer.storedetail;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.products.ProductsResponse;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.ErrorUtils;

import h.u;

import java.util.List;

class ProductsResponseCallback implements h.d_2<ProductsResponse> {
    final StoreFollowPresenter presenter;
    final boolean showTopLoader;

    ProductsResponseCallback(StoreFollowPresenter presenter, boolean showTopLoader) {
        this.presenter = presenter;
        this.showTopLoader = showTopLoader;
    }

    @Override
    public void onFailure(h.b_2<ProductsResponse> call, Throwable t) {
        if (presenter.view5.la()) {
            presenter.view5.showMessageDialog(presenter.view5.getString(R.string.error_no_internet_connection));
            if (showTopLoader) {
                presenter.view5.hideLoaderAtTop();
            }
        }
    }

    @Override
    public void onResponse(h.b_2<ProductsResponse> call, u<ProductsResponse> response) {
        if (presenter.view5.la()) {
            if (showTopLoader) {
                presenter.view5.hideLoaderAtTop();
            }
            if (response.c()) {
                presenter.view5.setHasMore(response.a().getData().isHas_more());
                List<Product> products = response.a().getData().getProducts();
                if (products != null && products.size() > 0)
                    presenter.view5.setProducts(products);
                else
                    presenter.view5.setEmptyView();
            } else {
                BaseResponse baseResonse = ErrorUtils.parseError(response);
                presenter.view5.showMessageDialog(baseResonse.getMessage());
            }
        }
    }
}
