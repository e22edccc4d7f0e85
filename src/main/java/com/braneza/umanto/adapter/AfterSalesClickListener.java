/*
 * Handles taps on an after-sales row's action button by reading the status code the adapter stored
 * in the button tag. Some codes open AfterSalesActivity, passing the row's image and recId and a
 * screen index chosen by that code.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.braneza.umanto.protocol.ReturnProgressData;

class AfterSalesClickListener implements OnClickListener {
	/**
	 * Read at click time, so the item is taken from the adapter's list as it is when tapped, not
	 * when bound.
	 */
	AfterSalesAdapter adapter;
	int position;
	AfterSalesClickListener(AfterSalesAdapter adapter ,int position) {
    	this.adapter = adapter;
    	this.position = position;
    }
	
	@Override
	public void onClick(View v) {
		
		// The tag is the status string set by AfterSalesAdapter.getView for this row.
		String tag = (String)v.getTag();
		
		// Codes map to screen indexes: "2" and "8" to 2, "4" and "10" to 3, "6" and "13" to 4.
		if(tag.equals("2"))
		{
			Intent intent = new Intent(adapter.context, com.braneza.umanto.activity.AfterSalesActivity.class);
			// Only img and recId are copied into the payload; the target screen receives no other
			// field of the item.
			ORDER_GOODS_LIST order_goods = new ORDER_GOODS_LIST();
			order_goods.img = ((ReturnProgressData)adapter.items.get(position)).img;
			order_goods.recId = ((ReturnProgressData)adapter.items.get(position)).recId;
			// Sent under "goods_data", so ORDER_GOODS_LIST must be storable as an Intent extra.
			intent.putExtra("goods_data", order_goods);
			intent.putExtra("index", 2);
			adapter.context.startActivity(intent);
		}
		else if(tag.equals("3"))
		{
			
		}
		else if(tag.equals("4"))
		{
			Intent intent = new Intent(adapter.context, com.braneza.umanto.activity.AfterSalesActivity.class);
			intent.putExtra("index", 3);
			ORDER_GOODS_LIST order_goods = new ORDER_GOODS_LIST();
			order_goods.img = ((ReturnProgressData)adapter.items.get(position)).img;
			order_goods.recId = ((ReturnProgressData)adapter.items.get(position)).recId;
			intent.putExtra("goods_data", order_goods);
			adapter.context.startActivity(intent);
		}
		else if(tag.equals("5"))
		{
			
		}
		else if(tag.equals("6"))
		{
			Intent intent = new Intent(adapter.context, com.braneza.umanto.activity.AfterSalesActivity.class);
			intent.putExtra("index", 4);
			ORDER_GOODS_LIST order_goods = new ORDER_GOODS_LIST();
			order_goods.img = ((ReturnProgressData)adapter.items.get(position)).img;
			order_goods.recId = ((ReturnProgressData)adapter.items.get(position)).recId;
			intent.putExtra("goods_data", order_goods);
			adapter.context.startActivity(intent);
		}
		else if(tag.equals("8"))
		{
			Intent intent = new Intent(adapter.context, com.braneza.umanto.activity.AfterSalesActivity.class);
			intent.putExtra("index", 2);
			ORDER_GOODS_LIST order_goods = new ORDER_GOODS_LIST();
			order_goods.img = ((ReturnProgressData)adapter.items.get(position)).img;
			order_goods.recId = ((ReturnProgressData)adapter.items.get(position)).recId;
			intent.putExtra("goods_data", order_goods);
			adapter.context.startActivity(intent);
		}
		else if(tag.equals("9"))
		{
			
		}
		else if(tag.equals("10"))
		{
			Intent intent = new Intent(adapter.context, com.braneza.umanto.activity.AfterSalesActivity.class);
			intent.putExtra("index", 3);
			ORDER_GOODS_LIST order_goods = new ORDER_GOODS_LIST();
			order_goods.img = ((ReturnProgressData)adapter.items.get(position)).img;
			order_goods.recId = ((ReturnProgressData)adapter.items.get(position)).recId;
			intent.putExtra("goods_data", order_goods);
			adapter.context.startActivity(intent);
		}
		else if(tag.equals("12"))
		{
			
		}
		else if(tag.equals("13"))
		{
			Intent intent = new Intent(adapter.context, com.braneza.umanto.activity.AfterSalesActivity.class);
			intent.putExtra("index", 4);
			ORDER_GOODS_LIST order_goods = new ORDER_GOODS_LIST();
			order_goods.img = ((ReturnProgressData)adapter.items.get(position)).img;
			order_goods.recId = ((ReturnProgressData)adapter.items.get(position)).recId;
			intent.putExtra("goods_data", order_goods);
			adapter.context.startActivity(intent);
		}
		
	}

}
