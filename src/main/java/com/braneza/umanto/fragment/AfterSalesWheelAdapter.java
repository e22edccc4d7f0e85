/*
 * Feeds the fragment's reasons list to a wheel picker, reading size and items on each call so a
 * refill shows on the next query.
 */
package com.braneza.umanto.fragment;

import com.braneza.umanto.view.pickerview.lib.WheelViewAdapter;

class AfterSalesWheelAdapter implements WheelViewAdapter {
	AfterSalesReasonFragment fragment;
	AfterSalesWheelAdapter(AfterSalesReasonFragment fragment){
		this.fragment = fragment;
	}
	public int getMaxVisible() {
		return 2;
	}
	public int getCount() {
		return fragment.reasons.size();
	}
	
	public String getItem(int index) {
		// The cast requires every entry in reasons to be a String.
		return (String) fragment.reasons.get(index);
	}
	
}
