/*
 * Fills the profile screen from the customer stored in the session, then sends the screen's edited
 * values to the account-update service. showCustomerInfo caches the stored customer in
 * customerInfo. submitUpdate later reads the username and currency code from that cache, so
 * showCustomerInfo must have run and found a customer before any submit. The reply goes to a
 * CustomerInfoCallback built with this presenter.
 */
package com.mirozo.app.screens.customer.account.update;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.customer.update.UpdateCustomerAccount;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.helpers.Functions;

public class CustomerAccountPresenter {
    ProfileFragment view;
    CustomerInfo customerInfo;

    public CustomerAccountPresenter(ProfileFragment view) {
        this.view = view;
    }

    public void showCustomerInfo() {
        // When the session holds no customer, nothing on the view is touched and customerInfo
        // stays null.
        customerInfo = SessionManager.getInstance().getCustomerInfo();
        if (customerInfo != null) {
            view.setUsername(customerInfo.getUsername());
            view.setEmail(customerInfo.getEmail());
            view.setFirstName(customerInfo.getFirst_name());
            view.setLastName(customerInfo.getLast_name());

            // Region is read through the city, so it is set only when a city is stored; setCityTown
            // still receives a null city.
            if (customerInfo.getCity_town() != null )
                view.setRegion(customerInfo.getCity_town().getRegion());
            view.setCityTown(customerInfo.getCity_town());
            view.setAddress(customerInfo.getAddress());
            view.setPhone(customerInfo.getPhone_number());
            view.setGender(customerInfo.getGender());

        }
    }

    public void submitUpdate() {
        Functions.showProgressDialog(view.getContext(), true);
        UpdateCustomerAccount updateCustomerAccount = MyRetrofitInterceptor.create(UpdateCustomerAccount.class);

        // The region and city ids stay null when the screen has none chosen, so those fields go
        // into the request as null.
        Long regionId = null;
        if (view.getRegion() != null) {
            regionId = Long.valueOf(view.getRegion().getId());
        }

        Long cityTownId = null;
        if (view.getCityTown() != null) {
            cityTownId = Long.valueOf(view.getCityTown().getId());
        }

        // Email, names, gender, address and phone come from the view, while the username and the
        // currency code come from the cached customer rather than from the screen.
        updateCustomerAccount.updateCustomerInfo(Functions.getAccessToken(),customerInfo.getUsername(),
                customerInfo.getUsername(), view.getEmail(), view.getFirstName(), view.getLastName(), view.getGender(),
                regionId, cityTownId, view.getAddress(), view.getPhone(), customerInfo.getCurrency().getCode())
                .enqueue(new CustomerInfoCallback(this));
    }

}
