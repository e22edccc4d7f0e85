/*
 * On a tap, builds a message with what set to 1 and arg1 set to the item's collectId, and gives it
 * to the adapter's handler.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.View;

import com.braneza.umanto.protocol.COLLECT_LIST;

class CollectItemHandlerListener implements View.OnClickListener {
    final CollectGridAdapter adapter;
    final COLLECT_LIST item;

    CollectItemHandlerListener(CollectGridAdapter collectGridAdapter, COLLECT_LIST item) {
        this.adapter = collectGridAdapter;
        this.item = item;
    }

    public void onClick(View v) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = Integer.valueOf(this.item.collectId);
        // handleMessage is invoked directly, so the handler runs synchronously on the clicking
        // thread instead of being queued.
        this.adapter.handler.handleMessage(message);
    }
}
