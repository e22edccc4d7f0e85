/*
 * When the toggle is checked, it refills the reason list with code 2, rebuilds and attaches the
 * wheel adapter, shows the reason layout with its hint, turns the text red and marks the pending
 * message as type 2. When it is unchecked, it only turns the text grey.
 */
package com.braneza.umanto.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.braneza.umanto.R;

class AfterSalesReturnCheckListener implements OnCheckedChangeListener {
	AfterSalesReasonFragment fragment;
	AfterSalesReturnCheckListener(AfterSalesReasonFragment fragment){
		this.fragment = fragment;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			fragment.fillReasons(2);
			// Reasons must be refilled first, because the adapter reads fragment.reasons live for
			// its count and items.
			fragment.reasonAdapter = new AfterSalesWheelAdapter(fragment);
			fragment.reasonWheel.setAdapter(fragment.reasonAdapter);
			
			fragment.reasonHint.setText(R.string.aftersales_reason_hint1);
			fragment.reasonLayout.setVisibility(View.VISIBLE);
			buttonView.setTextColor(fragment.getResources().getColor(R.color.red));
			// The what value of 2 matches the code passed to fillReasons above.
			fragment.pendingMessage.what = 2;
		}
		else
			buttonView.setTextColor(fragment.getResources().getColor(R.color.gray));
	}
}
