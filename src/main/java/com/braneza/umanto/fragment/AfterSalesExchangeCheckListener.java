/*
 * Reacts to the exchange checkbox on the after-sales reason screen. Checking it refills the reason
 * choices with code 1, attaches a new wheel adapter, shows the reason area and tags the pending
 * message. Unchecking only restores the purple label colour.
 */
package com.braneza.umanto.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.braneza.umanto.R;

class AfterSalesExchangeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AfterSalesReasonFragment fragment;

    AfterSalesExchangeCheckListener(AfterSalesReasonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.fillReasons(1);
            fragment.reasonAdapter = new AfterSalesWheelAdapter(fragment);
            fragment.reasonWheel.setAdapter(fragment.reasonAdapter);
            fragment.reasonHint.setText(R.string.checkbox_hint);
            fragment.reasonLayout.setVisibility(View.VISIBLE);
            buttonView.setTextColor(fragment.getResources().getColor(R.color.TextColorWhite));
            // Tags the fragment's pending message with 1, the same code passed to fillReasons
            // above.
            fragment.pendingMessage.what = 1;
        } else {
            buttonView.setTextColor(fragment.getResources().getColor(R.color.purple));
        }
    }
}
