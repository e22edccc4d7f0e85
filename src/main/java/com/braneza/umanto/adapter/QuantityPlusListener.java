/*
 * Raises a cart item's quantity by one, up to goods.max_number, and updates the row's quantity
 * field, the item's goods_number and the adapter's handler. At or above the limit it shows a toast
 * with the details string resource.
 */
package com.braneza.umanto.adapter;

import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.GOODS_LIST;

class QuantityPlusListener implements View.OnClickListener {
    final GOODS_LIST goods;
    final CartViewHolder holder;
    final CartGoodsAdapter adapter;

    QuantityPlusListener(CartGoodsAdapter adapter, final CartViewHolder holder, GOODS_LIST item) {
        this.adapter = adapter;
        this.holder = holder;
        this.goods = item;
    }

    public void onClick(View v) {
        // Reads the current value from the field's text, so text that is not an int throws
        // NumberFormatException.
        adapter.currentQuantity = Integer.valueOf(holder.quantityEdit.getText().toString());
        // 检查当前数量是否小于允许的最大数量（仅在小于最大值的情况下增加数量）
        if(adapter.currentQuantity < goods.max_number)
        {
            // Example: max_number 5 and a field of 4 give 5 and MSG_COUNT_CHANGED with arg2 5; a
            // further tap at 5 shows the toast.
            holder.quantityEdit.setText((++adapter.currentQuantity) + "");
            goods.goods_number = adapter.currentQuantity+""; 
            Message result = new Message();
            result.what = CartGoodsAdapter.MSG_COUNT_CHANGED;
            result.arg1 = Integer.valueOf(goods.rec_id);
            result.arg2 = Integer.valueOf(holder.quantityEdit.getText().toString());           
            adapter.handler.handleMessage(result);
        }else{
            // 显示提示信息（吐丝）
            String message = adapter.context.getResources().getString(R.string.details);
            ToastView toast = new ToastView(adapter.context, message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
