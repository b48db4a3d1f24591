/*
 * Carries the product shown by the fragment and turns user actions into Retrofit requests.
 * bindProduct must receive a non-null product first, because every request reads product.getId().
 * Each request shows a progress dialog and hands its result to a callback class, which updates
 * product and the view and hides the dialog. saveChanges picks either an info update or a quantity
 * update, and the info callback chains the quantity update when needed, so one save sends at most
 * two requests, one after the other.
 */
package com.mirozo.app.screens.store.productdetails;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.actions.like.LikeUnlikeResponse;
import com.mirozo.app.api.products.updateproduct.UpdateProductInfo;
import com.mirozo.app.api.products.updateproduct.UpdateProductQuantity;
import com.mirozo.app.api.store.storeproduct.EnableProduct;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Category;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ProductPresenter {

    /**
     * Both fields are read and written directly by the callback classes in this package.
     */
    ProductDetailsFragment view;
    /**
     * Stays null until bindProduct receives a non-null product.
     */
    Product product;


    ProductPresenter(ProductDetailsFragment view) {
        this.view = view;
    }


    /**
     * Sends only the view's quantity; the callback copies it into product on success. Called from
     * saveChanges and from UpdateProductInfoCallback.
     */
    final void updateQuantity() {
        Functions.showProgressDialog(view.getContext(), true);
        UpdateProductQuantity updateProductQuantity = MyRetrofitInterceptor
                .create(UpdateProductQuantity.class);
        Call<BaseResponse> updateQuantityCall = updateProductQuantity
                .updateProductQuantity(Functions.getAccessToken(),
                        product.getId(),
                        view.getQuantity());
        updateQuantityCall.enqueue(new UpdateQuantityCallback(this));
    }

    /**
     * Checks all three fields without stopping at the first failure, so every bad field shows its
     * error and every good field is cleared in one pass. A quantity of 0 fails and 1 passes.
     */
    public boolean validateInputs() {
        boolean valid = true;
        String requiredError = view.getString(R.string.error_validation_required);
        String quantityError = view.getString(R.string.error_validation_required);
        if (view.getProductName().isEmpty()) {
            view.showProductNameError(requiredError);
            valid = false;
        } else {
            view.clearError(view.productNameLayout);
        }
        if (view.getDescription().isEmpty()) {
            view.showDescriptionError(requiredError);
            valid = false;
        } else {
            view.clearError(view.descriptionLayout);
        }
        if (view.getQuantity() < 1) {
            view.showQuantityError(quantityError);
            valid = false;
        } else {
            view.clearError(view.quantityLayout);
        }
        return valid;
    }

    /**
     * A null product is ignored, leaving the presenter's product and the fields unchanged.
     */
    public void bindProduct(Product product) {
        if (product != null) {
            this.product = product;
            view.setProductName(product.getName());
            view.setDescription(product.getDescription());
            List<Category> categoryList = new ArrayList<>();
            // The category is looked up in the session by the product's id, so the list always
            // holds exactly one entry.
            categoryList
                    .add(SessionManager.getInstance().getCategoryById(product.getCategory_id()));
            view.setCategories(categoryList);
            view.setQuantity(product.getQuantity());
            // Done last so the label and switch match the stored state.
            view.setEnableState(product.is_enabled());
        }
    }

    /**
     * Called by the switch listener only when the switch differs from the stored state.
     */
    public void enableProduct() {
        Functions.showProgressDialog(view.getContext(), true);
        MyRetrofitInterceptor
                .create(EnableProduct.class)
                .enableProduct(Functions.getAccessToken(),
                        product.getId())
                .enqueue(new EnableProductCallback(this));
    }

    void saveChanges() {
        // The comparison ignores case to match the fragment's recapitalizing: stored "red apple"
        // shown as "Red Apple" counts as unchanged. When nothing differs, no request is sent and
        // no dialog is shown.
        if (view.getProductName().equalsIgnoreCase(product.getName()) &&
                view.getDescription().equalsIgnoreCase(product.getDescription())) {
            // Name and description are unchanged, only the quantity may need an update
            if (view.getQuantity() != product.getQuantity()) {
                updateQuantity();
            }
        } else {
            // Name and description are sent together; any quantity change is left to the callback,
            // which sends it afterwards.
            Functions.showProgressDialog(view.getContext(), true);
            UpdateProductInfo updateProductInfo = MyRetrofitInterceptor.create(UpdateProductInfo.class);
            Call<LikeUnlikeResponse> updateInfo = updateProductInfo
                    .updateProduct(Functions.getAccessToken(),
                            product.getId(),
                            view.getProductName(),
                            view.getDescription());
            updateInfo.enqueue(new UpdateProductInfoCallback(this));
        }
    }

    /**
     * Uses the same EnableProduct service as enableProduct, but its disable call.
     */
    public void disableProduct() {
        Functions.showProgressDialog(view.getContext(), true);
        MyRetrofitInterceptor
                .create(EnableProduct.class)
                .disableProduct(Functions.getAccessToken(),
                        product.getId())
                .enqueue(new DisableProductCallback(this));
    }
}
