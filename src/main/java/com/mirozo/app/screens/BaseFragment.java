/*
 * Shared base for screens that guard actions behind sign-in and phone verification; it also shows
 * progress dialogs, snackbars and error dialogs, and reacts to sign-in results. onCreate builds
 * the AuthChecker that ensureSignedIn, isViewReady and checkPhoneVerification read, so none of
 * these may run before onCreate. When a check fails, the matching dialog opens and the method
 * returns false so the caller can stop. The sign-in handlers expect the host activity to be a
 * CustomerToolbarActivity; a customer sign-in under any other host recreates the activity instead.
 */
package com.mirozo.app.screens;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.BaseView;
import com.mirozo.app.R;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.CustomerToolbarActivity;
import com.mirozo.app.screens.customer.login.SignInFragment;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;
import com.mirozo.app.screens.customer.storedetail.StoreDetailFragment;
import com.mirozo.app.screens.mutual.verification.PhoneVerificationDialog;
import com.mirozo.app.screens.mutual.verification.PhoneVerifiedListener;

public class BaseFragment extends Fragment implements BaseView,
        SignInListener, StoreListCallback, AuthHost {
    /**
     * Holds only the most recent progress dialog; each showProgressDialog replaces it.
     */
    Dialog  progressDialog = null;
    /**
     * Set through setRootView. showSnackbar anchors to this view, so it must be set before any
     * snackbar is shown.
     */
    View rootView;
    SignInFragment signInDialog;
    PhoneVerificationDialog phoneVerifyDialog;
    AuthChecker verificationHelper;

    public void dismissProgressDialog() {
        // The null and isShowing checks make it harmless to call this before any dialog exists or
        // more than once.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True while the fragment is attached, its view exists and a customer is signed in; a guest
     * is shown the sign-in dialog instead.
     */
    @Override
    public boolean isViewReady() {
        // ensureSignedIn is evaluated last, so the sign-in dialog only opens when the fragment is
        // attached and has a view.
        return isAdded() && getView() != null && ensureSignedIn();
    }


    /**
     * Returns the current sign-in state. When false it also opens the sign-in dialog, so callers
     * should stop the guarded action. verificationHelper is set in onCreate(Bundle), and calling this
     * earlier throws.
     */
    public boolean ensureSignedIn() {
        boolean isSignedIn = verificationHelper.isCustomerSignedIn();

        if (!isSignedIn) {
            showSignInDialog();
        }

        return isSignedIn;
    }

    public void showSignInDialog() {
        signInDialog = new SignInFragment();
        signInDialog.setListener(BaseFragment.this);
        Functions.openDialogFragment(this.getActivity(), signInDialog);
    }

    /**
     * Returns whether the active account's phone is verified; if it is not, opens the verification
     * dialog with that account's number and the caller's listener. For example, in customer mode
     * with no CustomerInfo stored, the flag is false and the number null, so the dialog receives a
     * null number.
     */
    public boolean checkPhoneVerification(PhoneVerifiedListener phoneVerifiedListener) {
        boolean isNumberVerified;

        String phoneNum = null;

        // Functions.isCustomerNow decides whether the customer record or the store record is
        // checked.
        if (Functions.isCustomerNow()) {

            isNumberVerified = verificationHelper.isCustomerPhoneVerified();

            Log.d("BaseFragment", "isPhoneNumberVerified: "+isNumberVerified);

            CustomerInfo customerInfo = SessionManager.getInstance().getCustomerInfo();
            if (customerInfo != null) {
                phoneNum = customerInfo.getPhone_number();
            }
        } else {
            isNumberVerified = verificationHelper.isStorePhoneVerified();
            Log.d("BaseFragment", "isPhoneNumberVerified: "+isNumberVerified);

            StoreInfo storeInfo = SessionManager.getInstance().getStoreInfo();
            if (storeInfo != null) {
                phoneNum = storeInfo.getPhone_number();
            }
        }
        if (!isNumberVerified){
            showPhoneVerification(phoneNum, phoneVerifiedListener);
        }

        return isNumberVerified;
    }

    /**
     * Returns its argument so it can be stored and returned in one expression.
     */
    public View setRootView(View rootView) {
        this.rootView = rootView;
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        verificationHelper = new AuthChecker(this, this.getContext());
    }

    public void showSnackbar(String message) {
        // The message's first letter is capitalized before showing, and the snackbar anchors to
        // rootView.
        Snackbar.make(rootView, Functions.capitalizeFirstLetter(message), Snackbar.LENGTH_LONG).show();

    }



    public void onRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Each call builds a new dialog and overwrites the stored reference, so dismissProgressDialog
     * only reaches the latest one.
     */
    public void showProgressDialog(boolean cancelable) {
        progressDialog = null;

        progressDialog = new Dialog(getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the progress_custom layout visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setContentView(R.layout.progress_custom);
        progressDialog.setCancelable(cancelable);
        // DialogCancelListener's handler has an empty body, so cancelling only closes the dialog.
        progressDialog.setOnCancelListener(new DialogCancelListener(BaseFragment.this));

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onCustomerSignIn() {
        Log.d("BaseFragment", "onCustomerSignIn: ");
        try {
            // If the host is not a CustomerToolbarActivity, the cast throws and the catch
            // recreates the activity instead.
            CustomerToolbarActivity activity = (CustomerToolbarActivity) getActivity();
            activity.refreshBottomNavigation();
        } catch (ClassCastException e) {
            getActivity().recreate();
        }
    }

    @Override
    public void onStoreSignIn() {
        // No fallback here: a host of any other type throws ClassCastException.
        CustomerToolbarActivity activity = (CustomerToolbarActivity) getActivity();
        activity.switchToSellerMode();
    }

    @Override
    public void onStoreClick(String id) {}

    @Override
    public void openStoreDetail(StoreInfo storeInfo) {
        Fragment fragment = new StoreDetailFragment();
        Bundle bundle = new Bundle();
        // The store is passed to StoreDetailFragment as a Serializable argument under
        // "store_detail_bundle".
        bundle.putSerializable("store_detail_bundle", storeInfo);
        fragment.setArguments(bundle);


        Functions.OpenFragment(getActivity(), fragment, true);
    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the soft keyboard using this fragment's view window token. Any exception, for example
     * with no view or no activity, is caught and printed rather than thrown.
     */
    public void hideKeyboard(Context mContext) {
        try {
            EditText edit = new EditText(mContext);
            edit.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getView().getWindowToken(), 0);
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }


    private void showPhoneVerification(String phoneNumber, PhoneVerifiedListener listener) {
        phoneVerifyDialog = new PhoneVerificationDialog();
        phoneVerifyDialog.setVerifiedListener(listener);

        Bundle bundle = new Bundle();
        // The number may be null when the session has no record for the active account.
        bundle.putString("phoneNumberKey", phoneNumber);

        phoneVerifyDialog.setArguments(bundle);

        Functions.openDialogFragment(getActivity(), phoneVerifyDialog);
    }


}
