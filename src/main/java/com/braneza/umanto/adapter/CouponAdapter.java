/*
 * Fills coupon rows through three overrides of BaseListAdapter. createCellView inflates a coupon
 * row, createCellHolder finds its views and stores them in a CouponViewHolder, and bindData fills
 * those views from the CouponInfo at the given position.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.CouponInfo;

import java.util.ArrayList;

public class CouponAdapter extends BaseListAdapter {

    private int selectedPosition = -1;

    public CouponAdapter(Context context, ArrayList list) {
		super(context, list);
	}

	@Override
	protected CellHolder createCellHolder(View view) {
		CouponViewHolder holder = new CouponViewHolder(this);
		holder.titleText = (TextView)view.findViewById(R.id.coupon_title);
		holder.codeText = (TextView)view.findViewById(R.id.label);
        holder.thresholdText = (TextView)view.findViewById(R.id.threshold);
        holder.validText = (TextView)view.findViewById(R.id.date);
        holder.dateText = (TextView)view.findViewById(R.id.use_date);
        holder.background = (LinearLayout)view.findViewById(R.id.background_view);
        return holder;
	}

	@Override
	protected View bindData(int position, View view, ViewGroup parent, CellHolder holder1) {
        // Casts dataList entries to CouponInfo, so the list passed to the constructor must hold
        // only CouponInfo objects.
        CouponInfo item = (CouponInfo)dataList.get(position);

        CouponViewHolder holder = (CouponViewHolder)holder1;
        holder.titleText.setText(item.title);
        holder.codeText.setText(item.code);
        // Builds the threshold line from min_amount as given; min_amount 100 gives 满100元可用.
        holder.thresholdText.setText("满"+item.min_amount+"元可用");
        holder.validText.setText(item.valid_date);
        holder.dateText.setText(item.use_date);
        // Every row gets the coupon_valid background, whatever the coupon's dates.
        holder.background.setBackgroundResource(R.drawable.coupon_valid);

        return null;
	}

	@Override
	public View createCellView() {
		return LayoutInflater.from(context).inflate(R.layout.coupon_item, null);
	}


}
