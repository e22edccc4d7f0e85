package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.OrderGoods;

class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailActivity activity;

    OrderDetailItemClickListener(OrderDetailActivity orderdetailactivity) {
        activity = orderdetailactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, B2_ProductDetailActivity.class);
        // Row i maps to the i-th OrderGoods in orderDetail.goods, so that list must follow
        // the adapter's row order.
        intent.putExtra("good_id", ((OrderGoods)activity.orderDetail.goods.get(i)).goodsId);
        activity.startActivity(intent);
    }
}
