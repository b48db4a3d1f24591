package com.mirozo.app.cityselect;

import android.view.View;

/**
 * Toolbar navigation handler; calls cancel() on what dialog.getDialog() returns.
 */
class CityDialogCancelListener implements View.OnClickListener {
    final CitiesTownsDialog dialog;

    CityDialogCancelListener(CitiesTownsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getDialog().cancel();
    }
}
