package com.mirozo.app.categoryselect;

import android.view.View;

/**
 * Toolbar navigation handler; calls cancel() on what dialog.getDialog() returns.
 */
class CategoryDialogCancelListener implements View.OnClickListener {
    final CategoriesDialog dialog;

    CategoryDialogCancelListener(CategoriesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getDialog().cancel();
    }
}
