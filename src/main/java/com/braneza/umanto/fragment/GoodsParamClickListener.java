/*
 * Opens the parameter screen from the goods detail head.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B4_ProductParamActivity;

class GoodsParamClickListener implements OnClickListener {
	GoodsDetaileHeadFragment fragment;
	GoodsParamClickListener(GoodsDetaileHeadFragment fragment) {
		this.fragment = fragment;
	}
	public void onClick(View v) {
		// Unlike the description and comment listeners, this adds no extras to the intent.
		Intent intent = new Intent(fragment.getActivity(), B4_ProductParamActivity.class);
		fragment.startActivity(intent);
	}
}
