/*
 * Opens the detail screen for a tapped entry in the other-product list, choosing the screen by the
 * entry's type.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.SIMPLEGOODS;

class OtherProductItemClickListener implements AdapterView.OnItemClickListener {

    final B2_OtherProductDetailActivity activity;

    OtherProductItemClickListener(B2_OtherProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes goodsModel.data.items directly, so the list rows must follow that
        // list's order. Type "1" opens another B2_OtherProductDetailActivity, type "0" opens
        // B2_ProductDetailActivity, and any other type does nothing. Both branches pass goodsId as
        // good_id.
        if(((SIMPLEGOODS) activity.goodsModel.data.items.get(position)).type.equals("1")){
            Intent intent = new Intent(activity,B2_OtherProductDetailActivity.class);
            intent.putExtra("good_id", ((SIMPLEGOODS) activity.goodsModel.data.items.get(position)).goodsId);
            activity.startActivity(intent);
        }else if(((SIMPLEGOODS) activity.goodsModel.data.items.get(position)).type.equals("0")){
            Intent intent = new Intent(activity, B2_ProductDetailActivity.class);
            intent.putExtra("good_id", ((SIMPLEGOODS) activity.goodsModel.data.items.get(position)).goodsId);
            activity.startActivity(intent);
        }
    }
}
