/*
 * Opens the full photo screen at the banner page that was tapped.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B3_ProductPhotoActivity;

class GoodsPhotoClickListener implements OnClickListener {
	GoodsPhotoPagerAdapter pagerAdapter;
	/**
	 * The pager position this listener was made for in instantiateItem; it is sent as the position
	 * extra.
	 */
	int index;
	GoodsPhotoClickListener(GoodsPhotoPagerAdapter pagerAdapter,int index) {
		this.pagerAdapter = pagerAdapter;
		this.index = index;
	}
	public void onClick(View v) {
		Intent intent = new Intent(pagerAdapter.fragment.getActivity(), B3_ProductPhotoActivity.class);
		intent.putExtra("position", index);
		pagerAdapter.fragment.startActivity(intent);
	}
}
