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
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, B2_ProductDetailActivity.class);
        // Position i indexes orderModel.goodsList directly, so the rows must keep that list's
        // order. The id is sent under "good_id".
        intent.putExtra("good_id", ((GOODS_LIST)activity.orderModel.goodsList.get(i)).goodsId);
        activity.startActivity(intent);
    }
}
