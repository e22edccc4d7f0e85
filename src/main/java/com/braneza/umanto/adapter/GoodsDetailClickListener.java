/*
 * Opens the product detail screen for the cart item captured at bind time. It logs the item's
 * goods_id at verbose level, then passes it under the extra key "good_id".
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.GOODS_LIST;

// 商品详情点击事件处理类
class GoodsDetailClickListener implements View.OnClickListener {
    final GOODS_LIST goods;
    final CartGoodsAdapter adapter;

    GoodsDetailClickListener(CartGoodsAdapter adapter, GOODS_LIST item) {
        this.adapter = adapter;
        this.goods = item;
    }

    public void onClick(View v) {
        Log.v("TAG", goods.goods_id);
        Intent intent = new Intent(adapter.context, B2_ProductDetailActivity.class);
        intent.putExtra("good_id", goods.goods_id);
        adapter.context.startActivity(intent);
    }
}
