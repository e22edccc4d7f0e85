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
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, B2_ProductDetailActivity.class);
        // Each row shows the OrderGoods at its index in orderDetail.goods, so that list must follow
        // the adapter's row order.
        intent.putExtra("good_id", ((OrderGoods)activity.orderDetail.goods.get(position)).goodsId);
        activity.startActivity(intent);
    }
}
