/*
 * Does the same navigation as the comment click listener, but takes the id from
 * goodsModel.goods.id instead of goodsModel.goodsId.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class OtherProductCommentMenuListener implements View.OnClickListener {

    final B2_OtherProductDetailActivity activity;

    OtherProductCommentMenuListener(B2_OtherProductDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, B5_ProductCommentActivity.class);
        intent.putExtra("type", "1");
        // parseInt throws on a null or non-numeric id, so the comment screen is only opened with
        // an integer id.
        intent.putExtra("id", Integer.parseInt(activity.goodsModel.goods.id));
        activity.startActivity(intent);
    }
}
