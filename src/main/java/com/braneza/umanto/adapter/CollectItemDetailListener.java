package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.COLLECT_LIST;

/**
 * Opens the product detail screen for one collected item, passing its goods id under the "good_id"
 * extra.
 */
class CollectItemDetailListener implements View.OnClickListener {
    final CollectGridAdapter adapter;
    final COLLECT_LIST item;

    CollectItemDetailListener(CollectGridAdapter collectGridAdapter, COLLECT_LIST item) {
        this.adapter = collectGridAdapter;
        this.item = item;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, B2_ProductDetailActivity.class);
        intent.putExtra("good_id", this.item.goodsId);
        this.adapter.context.startActivity(intent);
    }
}
