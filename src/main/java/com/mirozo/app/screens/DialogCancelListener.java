/*
 * Cancel listener attached to BaseFragment's progress dialog; its handler does nothing, so
 * cancelling just closes the dialog.
 */
package com.mirozo.app.screens;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    DialogCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
