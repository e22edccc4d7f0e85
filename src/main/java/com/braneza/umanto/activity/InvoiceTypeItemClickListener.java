/*
 * Marks the tapped invoice-type row as selected in typeAdapter, redraws the list and stores that
 * row's value in selectedType.
 */
package com.braneza.umanto.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.INV_LIST;

class InvoiceTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final C4_InvoiceActivity activity;

    InvoiceTypeItemClickListener(C4_InvoiceActivity c4_invoiceactivity) {
        activity = c4_invoiceactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The same position indexes typeList, so the adapter rows and typeList must be in the same
        // order.
        activity.typeAdapter.selectedPosition = position;
        activity.typeAdapter.notifyDataSetChanged();
        activity.selectedType = ((INV_LIST)activity.typeList.get(position)).value;
    }
}
