/*
 * Opens the product comment screen for the shown product, passing its id as an int extra and type
 * "1" as a string extra.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;

class OtherProductCommentClickListener implements View.OnClickListener {

    final B2_OtherProductDetailActivity activity;

    OtherProductCommentClickListener(B2_OtherProductDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, B5_ProductCommentActivity.class);
        // goodsId is parsed here, so a null or non-numeric id throws NumberFormatException before
        // the screen opens.
        intent.putExtra("id", Integer.parseInt(activity.goodsModel.goodsId));
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }
}
