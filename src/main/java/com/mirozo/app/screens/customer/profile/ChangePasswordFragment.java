/*
 * Full-screen dialog for changing the account password. onCreate sets a frameless app-themed
 * style, and onCreateDialog adds the window animation and the system-bar flag. onCreateView binds
 * the three fields and their layouts, then sets up the toolbar. The toolbar's save item goes
 * through SaveMenuListener, which calls validateFields and, on success, changePassword.
 * ChangePasswordCallback then handles the reply.
 */
package com.mirozo.app.screens.customer.profile;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.password.ChangePassword;
import com.mirozo.app.helpers.Functions;

import org.apache.commons.lang3.text.WordUtils;

public class ChangePasswordFragment extends DialogFragment {

    Toolbar toolbar;

    /**
     * The layouts show the field errors; they are bound in onCreateView, so validateFields must
     * not run before the view exists.
     */
    TextInputLayout currentPassLayout;

    TextInputLayout newPassLayout;

    TextInputLayout confirmPassLayout;

    /**
     * The text fields read by validateFields and changePassword; they are null until onCreateView
     * has run.
     */
    TextInputEditText currentPassField;

    TextInputEditText newPassField;

    TextInputEditText confirmPassField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog() is usable here because DialogFragment builds its dialog before it inflates
        // the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        View view = inflater.inflate(R.layout.change_password_view, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        currentPassLayout = view.findViewById(R.id.current_pass_layout);
        newPassLayout = view.findViewById(R.id.new_pass_layout);
        confirmPassLayout = view.findViewById(R.id.confirm_pass_layout);
        currentPassField = view.findViewById(R.id.current_pass_field);
        newPassField = view.findViewById(R.id.new_pass_field);
        confirmPassField = view.findViewById(R.id.confirm_pass_field);
        setupToolbar();

        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Uses the platform's standard dialog enter and exit animation.
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, hence the version check; it
        // lets the window paint the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }


    private void setupToolbar() {
        // The title is looked up inside the toolbar, so the layout must give the toolbar a child
        // with id title.
        TextView title = toolbar.findViewById(R.id.title);

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // setMargins takes raw pixels, so the left offset does not scale with screen density.
        params.setMargins(48, 0, 0, 0);

        // Outside customer mode the toolbar and status bar take the dark primary colours; in
        // customer mode the layout's own colours stay.
        if (!Functions.isCustomerNow()) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mirozoPrimaryDark));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.mirozoPrimaryDarkStatus));
            }
        }

        title.setLayoutParams(params);

        // Lower-cases the string and then capitalizes each word, e.g. CHANGE PASSWORD becomes
        // Change Password.
        title.setText(WordUtils.capitalize(getContext().getString(R.string.profile_change_password).toLowerCase()));
        // menu_select supplies the save item that SaveMenuListener checks for.
        toolbar.inflateMenu(R.menu.menu_select);

        toolbar.setOnMenuItemClickListener(new SaveMenuListener(this));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new DismissClickListener(this));

    }

    /**
     * Shows the progress dialog, which ChangePasswordCallback hides, then sends the current and
     * new passwords with the stored access token. The confirm field is not sent, because
     * validateFields has already matched it against the new password.
     */
    final void changePassword() {
        Functions.showProgressDialog(getContext(), true);

        MyRetrofitInterceptor.create(ChangePassword.class)
                .changePassword(Functions.getAccessToken(), currentPassField.getText().toString()
                        , newPassField.getText().toString()).enqueue(new ChangePasswordCallback(this));
    }

    /**
     * Checks every field rather than stopping at the first, so all empty fields show their
     * required error together. The match check runs only when all three fields are filled.
     * Example: current filled, new abc and confirm abd gives false, with only the confirm layout
     * showing the not-matching error.
     */
    final boolean validateFields() {

        boolean valid = true;

        if (currentPassField.getText().toString().isEmpty()) {
            valid = false;
            currentPassLayout.setErrorEnabled(true);

            currentPassLayout.setError(getString(R.string.error_validation_required));
        } else {
            // Turning the error off clears a message left from an earlier attempt.
            currentPassLayout.setErrorEnabled(false);

        }

        if (newPassField.getText().toString().isEmpty()) {
            valid = false;
            newPassLayout.setErrorEnabled(true);

            newPassLayout.setError(getString(R.string.error_validation_required));
        } else {
            newPassLayout.setErrorEnabled(false);

        }

        if (confirmPassField.getText().toString().isEmpty()) {
            valid = false;
            confirmPassLayout.setErrorEnabled(true);

            confirmPassLayout.setError(getString(R.string.error_validation_required));
        } else {
            confirmPassLayout.setErrorEnabled(false);

        }

        if (valid) {

            //confirm password!
            if (!newPassField.getText().toString().equals(confirmPassField.getText().toString())) {
                valid = false;
                confirmPassLayout.setErrorEnabled(true);

                confirmPassLayout.setError(getString(R.string.error_validation_password_not_matching));
            } else {
                confirmPassLayout.setErrorEnabled(false);

            }
        }

        return valid;
    }
}
