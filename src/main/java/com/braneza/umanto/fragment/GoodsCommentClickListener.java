/*
 * Opens the comment screen for the goods shown in the detail head fragment.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B5_ProductCommentActivity;

class GoodsCommentClickListener implements OnClickListener {
	GoodsDetaileHeadFragment fragment;
	GoodsCommentClickListener(GoodsDetaileHeadFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), B5_ProductCommentActivity.class);//跳转到更多评价页面
		// goodsDetail.id is a String; parseInt throws NumberFormatException if it is null or not a
		// whole number.
		intent.putExtra("id", Integer.parseInt(fragment.detailModel.goodsDetail.id));//传递参数
		fragment.startActivity(intent);
	}
}
