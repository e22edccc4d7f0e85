package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.COLLECT_LIST;

class CollectLeftFavListener implements View.OnClickListener {

	final CollectGridAdapter adapter;

	final COLLECT_LIST item;
	final int position;

	CollectLeftFavListener(CollectGridAdapter adapter, COLLECT_LIST item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 1;
		// item.collectId must parse as a decimal int, or Integer.valueOf throws NumberFormatException.
		// arg2 is the left item's list index, so row 3 gives 6.
		msg.arg1 = Integer.valueOf(item.collectId);
		msg.arg2 = position * 2;
		adapter.handler.handleMessage(msg);
	}

}
