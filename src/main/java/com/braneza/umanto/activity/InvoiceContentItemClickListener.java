/*
 * Marks the tapped invoice-content row as selected in contentAdapter, redraws the list and stores
 * that row's value in selectedContent.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.INV_LIST;

class InvoiceContentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final C4_InvoiceActivity activity;

    InvoiceContentItemClickListener(C4_InvoiceActivity c4_invoiceactivity) {
        activity = c4_invoiceactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The same position indexes contentList, so the adapter rows and contentList must be in
        // the same order.
        activity.contentAdapter.selectedPosition = position;
        activity.contentAdapter.notifyDataSetChanged();
        activity.selectedContent = ((INV_LIST)activity.contentList.get(position)).value;
    }
}
