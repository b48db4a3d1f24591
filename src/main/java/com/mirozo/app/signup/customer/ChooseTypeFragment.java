/*
 * Dialog where the user chooses between customer and store sign-up, or closes it. Each tap target
 * gets its own listener holding this fragment. The two sign-up listeners open the matching form
 * with this dialog's listener and fragment manager, then dismiss this chooser.
 */
package com.mirozo.app.signup.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirozo.app.R;
import com.mirozo.app.auth.BannerHelper;
import com.mirozo.app.screens.BaseDialogFragment;

public class ChooseTypeFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.signup_choose_type, container, false);
        LinearLayout storeLayoutContainer = view.findViewById(R.id.store_container);
        LinearLayout customerLayoutContainer = view.findViewById(R.id.user_container);
        LinearLayout contLayout = view.findViewById(R.id.cont);
        BannerHelper.show(getActivity(), contLayout);
        // The user container leads to the customer form, and the store container to the store
        // form.
        customerLayoutContainer.setOnClickListener(new OpenCustomerSignUpListener(this));
        storeLayoutContainer.setOnClickListener(new OpenStoreSignUpListener(this));
        ImageView dismissButton = view.findViewById(R.id.dismiss_btn);
        dismissButton.setOnClickListener(new DismissChooseTypeListener(this));
        return view;
    }
}
