/*
 * Click handler for one ProductListAdapter row: on tap it looks the goods up by the stored
 * position in the adapter's current list, picks the detail activity by type and starts it with the
 * goods id.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.B2_OtherProductDetailActivity;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.SIMPLEGOODS;

/**
 * Opens a search result: type "1" goods on the other-product screen, the rest on the own-product
 * screen, both keyed by "good_id".
 */
class ProductListItemClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final int position;

    ProductListItemClickListener(ProductListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SIMPLEGOODS goods = (SIMPLEGOODS) adapter.list.get(position);
        Intent intent;
        // Calling equals on the literal keeps a null type from throwing; null and every type other
        // than "1" go to B2_ProductDetailActivity.
        if ("1".equals(goods.type)) {
            intent = new Intent(adapter.context, B2_OtherProductDetailActivity.class);
        } else {
            intent = new Intent(adapter.context, B2_ProductDetailActivity.class);
        }
        intent.putExtra("good_id", goods.goodsId);
        adapter.context.startActivity(intent);
    }
}
