/*
 * Validates the add-product form and uploads it. validate reads the fragment's fields, shows or
 * clears an error on each input layout, and reports whether all of them passed; submit is called
 * only after it returns true. submit shows a progress dialog, turns the fragment's values and
 * image files into multipart parts, and enqueues the request with AddProductCallback. That
 * callback hides the dialog when the response or failure arrives.
 */
package com.mirozo.app.screens.store.addproduct;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.add.AddProduct;
import com.mirozo.app.helpers.Functions;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddProductPresenter {
    AddProductFragment fragment;

    public AddProductPresenter(AddProductFragment fragment) {
        this.fragment = fragment;
    }

    public boolean validate(){
        // Stops early when checkPhoneVerification returns false. Otherwise every field is checked
        // instead of stopping at the first, so all errors show at once.
        if(!fragment.checkPhoneVerification(fragment)){
            return false;
        }
        boolean valid = true;
        final String requiredMessage = fragment.getString(R.string.error_validation_required);
        // Quantity errors use the same required-field text as the other fields.
        final String quantityMessage = fragment.getString(R.string.error_validation_required);
        if(fragment.getProductName().isEmpty()){

            fragment.showProductNameError(requiredMessage);
            valid = false;
        } else {
            fragment.clearError(fragment.productNameLayout);
        }

        if(fragment.getDescription().isEmpty()){
            fragment.showDescriptionError(requiredMessage);
            valid = false;
        } else {
            fragment.clearError(fragment.descriptionLayout);
        }

        // A quantity of at least 1 is needed; the counter starts at 0, so the plus button must be
        // pressed at least once.
        if(fragment.getQuantity() < 1){
            fragment.showQuantityError(quantityMessage);
            valid = false;
        } else {
            fragment.clearError(fragment.quantityLayout);
        }

        // A value of 0 covers both an empty field and unparsable text, because getPrice returns 0
        // in both cases.
        if(fragment.getPrice() == 0){
            fragment.showPriceError(requiredMessage);
            valid = false;
        } else {
            fragment.clearError(fragment.priceLayout);
        }

        return  valid;
    }

    public void submit() {

        Functions.showProgressDialog(fragment.getContext(), false);

        RequestBody product_name = RequestBody.create(MediaType.parse("text/plain"), fragment.getProductName());
        // The existence field is always sent as the constant "1".
        RequestBody product_existence = RequestBody.create(MediaType.parse("text/plain"), "1");

        RequestBody product_description = RequestBody.create(MediaType.parse("text/plain"), fragment.getDescription());
        // Only the id of the first selected category is sent, so the selection must hold at least
        // one category here.
        RequestBody product_category = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fragment.getSelectedCategories().get(0).getId()));
        RequestBody product_quantity = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fragment.getQuantity()));
        // The price is sent as String.valueOf(double), so 1250.5 goes as "1250.5" and 10 goes as
        // "10.0".
        RequestBody product_price = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fragment.getPrice()));

        List<MultipartBody.Part> image_list = new ArrayList<>();
        // index 0 holds the "add image" placeholder
        for (int i = 0; i < fragment.imagePaths.size(); i++) {
            String path =  fragment.imagePaths.get(i);
            // Each real image becomes a "pictures" part named by its file name; with paths ["", a,
            // b], two parts are sent.
            if (i > 0) {
            File file = new File(path);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("pictures", file.getName(), imageBody);

            image_list.add(imagePart);
            }
        }


        AddProduct apiService = MyRetrofitInterceptor.create(AddProduct.class);

            Call<BaseResponse> call = apiService.addProduct(
                    Functions.getAccessToken(),
                    product_name,
                    product_existence,
                    product_description,
                    product_category,
                    product_quantity,
                    product_price,
                    image_list
            );
            // enqueue returns at once and the request runs in the background; the progress dialog
            // stays up until AddProductCallback hides it.
            call.enqueue(new AddProductCallback(this));
    }

}
