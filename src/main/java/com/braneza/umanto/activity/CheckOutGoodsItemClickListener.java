package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.GOODS_LIST;

class CheckOutGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final C1_CheckOutActivity activity;

    CheckOutGoodsItemClickListener(C1_CheckOutActivity c1_checkoutactivity) {
        activity = c1_checkoutactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, B2_ProductDetailActivity.class);
        // The position indexes orderModel.goodsList directly, so the rows must keep that list's
        // order. The id is sent under "good_id".
        intent.putExtra("good_id", ((GOODS_LIST)activity.orderModel.goodsList.get(position)).goodsId);
        activity.startActivity(intent);
    }
}
