/*
 * Opens the comment screen for the current goods with type "0".
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B5_ProductCommentActivity;

class GoodsReviewClickListener implements OnClickListener {
	GoodsDetaileHeadFragment fragment;
	GoodsReviewClickListener(GoodsDetaileHeadFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), B5_ProductCommentActivity.class);
		// The id comes from detailModel.goodsId, not goodsDetail.id as in the comment listener;
		// parsing throws if it is not numeric.
		intent.putExtra("id", Integer.parseInt(fragment.detailModel.goodsId));
		intent.putExtra("type", "0");
		fragment.startActivity(intent);
	}
}
