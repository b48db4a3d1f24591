/*
 * Toolbar back action for RegionSelectDialog: cancels its dialog, which closes the picker without
 * a selection.
 */
package com.mirozo.app.region;

import android.view.View;

class RegionDialogCloseListener implements View.OnClickListener {

    final RegionSelectDialog dialog;

    RegionDialogCloseListener(RegionSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().cancel();
    }

}
