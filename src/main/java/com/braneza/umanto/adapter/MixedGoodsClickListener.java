/*
 * Opens a product detail screen for a product message, choosing the screen from the item's goods
 * remark and passing its goods id under "good_id".
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B2_OtherProductDetailActivity;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.MessageItem;

class MixedGoodsClickListener implements OnClickListener {


	MixedGoodsAdapter adapter;
	int position;
	MixedGoodsClickListener(MixedGoodsAdapter adapter ,int position) {
    	this.adapter = adapter;
    	this.position = position;
    }
	
	@Override
	public void onClick(View v) {

		// A remark of exactly "1" selects B2_OtherProductDetailActivity; any other value,
		// including an empty one, selects B2_ProductDetailActivity.
		if (((MessageItem)adapter.list.get(position)).getGoodsRemark().equals("1")) {
			Intent products = new Intent(adapter.context, B2_OtherProductDetailActivity.class);
			products.putExtra("good_id", ((MessageItem)adapter.list.get(position)).getGoodsId());
			adapter.context.startActivity(products);	
		} else {
			Intent products = new Intent(adapter.context, B2_ProductDetailActivity.class);
			products.putExtra("good_id", ((MessageItem)adapter.list.get(position)).getGoodsId());
			adapter.context.startActivity(products);	
		}
	}
	
}
