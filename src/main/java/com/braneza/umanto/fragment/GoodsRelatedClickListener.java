/*
 * Opens a detail screen for a tapped related goods item and passes its goods id. The isOther flag
 * picks the screen: "1" opens the other-product detail and "0" the regular product detail.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.B2_OtherProductDetailActivity;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.view.ItemClickListener;

class GoodsRelatedClickListener implements ItemClickListener {
	GoodsDetaileHeadFragment fragment;
	GoodsRelatedClickListener(GoodsDetaileHeadFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v, int position) {
		//判断相关增品的 is_other 属性
		if (fragment.detailModel.goodsDetail.relatedGoods.get(position).isOther.equals("1")) {
			// Example: an isOther of "1" lands here. A value such as "2" fails both tests and the
			// tap does nothing. A null isOther throws on equals.
			Intent intent = new Intent(fragment.getActivity(), B2_OtherProductDetailActivity.class);
			intent.putExtra("good_id", fragment.detailModel.goodsDetail.relatedGoods.get(position).goodsId);
			fragment.startActivity(intent);
		}
		else if (fragment.detailModel.goodsDetail.relatedGoods.get(position).isOther.equals("0")) {
			Intent intent = new Intent(fragment.getActivity(), B2_ProductDetailActivity.class);
			intent.putExtra("good_id", fragment.detailModel.goodsDetail.relatedGoods.get(position).goodsId);
			fragment.startActivity(intent);
		}
	}


}
