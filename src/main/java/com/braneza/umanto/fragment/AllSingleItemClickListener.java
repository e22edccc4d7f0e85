/*
 * Opens the product detail screen for the tapped goods item and passes its goods id as good_id.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.GOODS;

class AllSingleItemClickListener implements OnItemClickListener {
	AllSingleFragment fragment;
	AllSingleItemClickListener(AllSingleFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),B2_ProductDetailActivity.class);
		// position indexes items directly, so the list must have no header rows, and a non-GOODS
		// entry would fail the cast.
		intent.putExtra("good_id", ((GOODS) fragment.items.get(position)).getGoodsId());
		fragment.startActivity(intent);
	}

}
