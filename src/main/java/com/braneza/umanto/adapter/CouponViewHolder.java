package com.braneza.umanto.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.CellHolder;

/**
 * Holds the coupon row's views. The adapter is passed to the CellHolder constructor and also
 * kept here.
 */
public class CouponViewHolder extends CellHolder
{
	final CouponAdapter adapter;
	
	TextView titleText;
	TextView codeText;
    TextView thresholdText;
    TextView validText;
    TextView dateText;
    LinearLayout background;

	public CouponViewHolder(CouponAdapter adapter)
	{
        super(adapter);
		this.adapter = adapter;
	}
}
