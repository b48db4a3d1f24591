/*
 * Base for dialog fragments that react to sign-in. It shows without a frame in the app theme and
 * uses the platform dialog animation. On a customer or store sign-in it notifies its own listener
 * and then dismisses itself. Error messages are shown through Functions.showDialog.
 */
package com.mirozo.app.screens;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.mirozo.app.R;
import com.mirozo.app.helpers.Functions;

public class BaseDialogFragment extends DialogFragment implements
        SignInListener {

    /**
     * Must be set through setListener before a sign-in event, because both sign-in handlers call
     * it without a null check.
     */
    private SignInListener listener;

    public SignInListener getListener() {
        return listener;
    }

    public void setListener(SignInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation is set on the window's layout attributes, so it applies when the dialog
        // shows and hides.
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }

    @Override
    public void onCustomerSignIn() {
        listener.onCustomerSignIn();
        // The listener is notified before the dialog closes.
        dismiss();
    }

    @Override
    public void onStoreSignIn() {
        listener.onStoreSignIn();
        dismiss();
    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(getContext(), message);
    }


}
