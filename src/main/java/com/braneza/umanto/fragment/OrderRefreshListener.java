/*
 * Handles pull-to-refresh on the order list. The "await_returns" status reloads the return list,
 * and every other status refetches orders for that status. statusFlag must be non-null here.
 */
package com.braneza.umanto.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrderFragment fragment;

    OrderRefreshListener(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.statusFlag.equals("await_returns")) {
            fragment.orderManager.loadReturnList();
        } else {
            fragment.orderManager.fetchOrders(fragment.statusFlag);
        }
    }
}
