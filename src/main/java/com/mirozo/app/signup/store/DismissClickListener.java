/*
 * Click handler that dismisses the store sign-up fragment, used by its close image.
 */
package com.mirozo.app.signup.store;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

  final SignUpStoreFragment dialog;

  DismissClickListener(SignUpStoreFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
