/*
 * Swipe-to-refresh handler that asks the activity's push message request to reload, always passing
 * "0" as its argument.
 */
package com.braneza.umanto.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class PushMsgRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PushMsgActivity activity;

    PushMsgRefreshListener(PushMsgActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pushMsgRequest.sendSms("0");
    }
}
