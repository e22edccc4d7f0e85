/*
 * Opens B2_ProductDetailActivity for the tapped order item, passing its goodsId under "good_id" as
 * read from the adapter's list at click time.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;

class OrderGoodsClickListener implements OnClickListener {


	OrderGoodsAdapter adapter;
	int position;
	OrderGoodsClickListener(OrderGoodsAdapter adapter ,int position) {
    	this.adapter = adapter;
    	this.position = position;
    }
	
	@Override
	public void onClick(View v) {
		Intent products = new Intent(adapter.context, B2_ProductDetailActivity.class);
		products.putExtra("good_id", ((ORDER_GOODS_LIST)adapter.goodsList.get(position)).goodsId);
		adapter.context.startActivity(products);	
	}
	
}
