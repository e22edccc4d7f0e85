/*
 * Finishes the invoice activity when the attached view is clicked and sets no result.
 */
package com.braneza.umanto.activity;

import android.view.View;

class InvoiceCloseListener implements android.view.View.OnClickListener {
    final C4_InvoiceActivity activity;

    InvoiceCloseListener(C4_InvoiceActivity c4_invoiceactivity) {
        activity = c4_invoiceactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
