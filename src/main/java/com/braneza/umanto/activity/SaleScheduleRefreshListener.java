/*
 * Swipe-to-refresh handler for the sale schedule screen; each pull calls loadReturnProgress on the
 * activity's order list request.
 */
package com.braneza.umanto.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SaleScheduleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SaleScheduleActivity activity;

    SaleScheduleRefreshListener(SaleScheduleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.orderListRequest.loadReturnProgress();
    }
}
