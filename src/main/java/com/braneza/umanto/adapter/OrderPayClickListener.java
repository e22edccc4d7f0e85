package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneza.umanto.protocol.GOODORDER;

/**
 * Passes a click to the adapter's handler as message 1 (pay), with the order as obj.
 */
class OrderPayClickListener implements OnClickListener {


	OrderListAdapter adapter;
	GOODORDER goodOrder;
	OrderPayClickListener(OrderListAdapter adapter ,GOODORDER goodOrder) {
    	this.adapter = adapter;
    	this.goodOrder = goodOrder;
    }
	
	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = goodOrder;
		// handleMessage is called directly, so it runs now on the clicking thread instead of being
		// queued.
		adapter.handler.handleMessage(msg);
		
	}
	
}
