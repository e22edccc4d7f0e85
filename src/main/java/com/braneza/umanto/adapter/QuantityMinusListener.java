/*
 * Lowers a cart item's quantity by one, starting from its row's quantity field, and keeps the
 * field, the item's goods_number and the adapter's handler in step. At 1 or below it shows a toast
 * instead.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.protocol.GOODS_LIST;

class QuantityMinusListener implements View.OnClickListener {
    final CartGoodsAdapter adapter;
    final CartViewHolder holder;
    final GOODS_LIST goods;

    QuantityMinusListener(final CartGoodsAdapter adapter, final CartViewHolder holder, GOODS_LIST item) {
        this.adapter = adapter;
        this.holder = holder;
        this.goods = item;
    }

    public void onClick(View v) {
        // The quantity is read from the field's text, not from goods_number; non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        adapter.currentQuantity = Integer.valueOf(holder.quantityEdit.getText().toString());
        // 检查数量是否大于1（仅小于的情况下不允许减少数量）
        if (adapter.currentQuantity > 1) {
            holder.quantityEdit.setText((--adapter.currentQuantity) + "");
            // 更新商品的数量
            goods.goods_number = adapter.currentQuantity + "";
            Message result = new Message();
            result.what = CartGoodsAdapter.MSG_COUNT_CHANGED;
            // rec_id must parse as an int. Example: a field of 3 becomes 2, and the handler gets
            // MSG_COUNT_CHANGED with arg2 2.
            result.arg1 = Integer.valueOf(goods.rec_id);
            result.arg2 = Integer.valueOf(holder.quantityEdit.getText().toString());
            adapter.handler.handleMessage(result);
        } else {
            // 显示提示信息（吐丝）
            ToastView toast = new ToastView(adapter.context, "数量不能小于1");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
