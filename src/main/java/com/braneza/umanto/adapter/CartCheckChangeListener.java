/*
 * Reacts to a cart row's checkbox: it records the new state for the row's item in the shared
 * checkedStates map, then has the adapter send its handler two messages, first a
 * none-or-any-checked message and then an all-checked summary.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.widget.CompoundButton;

import com.braneza.umanto.protocol.GOODS_LIST;

class CartCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final CartGoodsAdapter adapter;

    CartCheckChangeListener(CartGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GOODS_LIST item = (GOODS_LIST) adapter.goodsList.get(position);
        CartGoodsAdapter.checkedStates.put(item.rec_id, isChecked);

        adapter.dispatchSelectionState(isChecked);
        Message msg = new Message();
        msg.what = CartGoodsAdapter.MSG_SELECTION_SUMMARY;
        msg.obj = adapter.isAllChecked();
        adapter.handler.handleMessage(msg);
    }
}
