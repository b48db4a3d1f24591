/*
 * Sends a tap on the status button to the presenter's changeStatus, with the id of the order the
 * fragment was opened with.
 */
package com.mirozo.app.screens.store.orders.detail;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

    final OrderDetailFragment detailFragment;

    StatusClickListener(OrderDetailFragment orderDetailFragment) {
        this.detailFragment = orderDetailFragment;
    }

    @Override
    public void onClick(View v) {
        this.detailFragment.presenter.changeStatus(this.detailFragment.order.getId());
    }
}
