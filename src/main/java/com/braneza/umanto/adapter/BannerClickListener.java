/*
 * Opens BannerWebActivity with the url of the tapped message, which MixedGoodsAdapter uses for
 * items whose type is "0".
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.BannerWebActivity;
import com.braneza.umanto.protocol.MessageItem;

class BannerClickListener implements OnClickListener {

	MixedGoodsAdapter adapter;
	int position;
	BannerClickListener(MixedGoodsAdapter adapter ,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(adapter.context, BannerWebActivity.class);
		// Reads the url at click time, from whatever is at this position in the adapter's list.
		intent.putExtra("url", ((MessageItem)adapter.list.get(position)).getUrl());
		adapter.context.startActivity(intent);
		
	}

}
