/*
 * Opens the description screen for the current goods and passes its id as an int.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B6_ProductDescActivity;

class GoodsDescClickListener implements OnClickListener {
	GoodsDetaileHeadFragment fragment;
	GoodsDescClickListener(GoodsDetaileHeadFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), B6_ProductDescActivity.class);
		// Parsing fails with NumberFormatException when goodsDetail.id is null or not numeric.
		intent.putExtra("id",Integer.parseInt(fragment.detailModel.goodsDetail.id));
		fragment.startActivity(intent);
	}
}
