/*
 * Binds a list of liked goods to the two halves of one row: index 0 goes to the good_one views and
 * index 1 to good_two. Each bound half gets its COLLECT_LIST as the view tag and this cell as its
 * click listener. onClick reads goodsId from the tag of whichever half was tapped and starts
 * B2_ProductDetailActivity with it as "good_id".
 */
package com.braneza.umanto.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.COLLECT_LIST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A row of one or two liked goods (COLLECT_LIST); tapping either half opens its detail.
 */
public class CollectTwoGoodItemCell extends LinearLayout implements View.OnClickListener {
	private List goods;

	public CollectTwoGoodItemCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindData(List goods) {
		this.goods = goods;
		bindHalf(findViewById(R.id.good_one), R.id.good_one_photo, R.id.good_one_name, R.id.good_one_price, 0);
		bindHalf(findViewById(R.id.good_two), R.id.good_two_photo, R.id.good_two_name, R.id.good_two_price, 1);
	}

	private void bindHalf(View half, int photoId, int nameId, int priceId, int index) {
		// For a one-item list the second half is hidden with INVISIBLE, which keeps its space in
		// the row; an empty list hides both halves. Items past index 1 are never shown.
		if (index >= goods.size()) {
			half.setVisibility(View.INVISIBLE);
			return;
		}
		COLLECT_LIST item = (COLLECT_LIST) goods.get(index);
		// This is needed when the same cell was bound earlier to a shorter list that hid this
		// half.
		half.setVisibility(View.VISIBLE);
		((TextView) findViewById(nameId)).setText(item.name);
		((TextView) findViewById(priceId)).setText(item.shopPrice);
		// When there is no img, the photo view keeps whatever picture it showed before.
		if (item.img != null) {
			ImageLoader.getInstance().displayImage(item.img.thumb, (ImageView) findViewById(photoId), EcmobileApp.defaultImageOptions);
		}
		// onClick depends on this tag to know which good was tapped.
		half.setTag(item);
		half.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getContext(), B2_ProductDetailActivity.class);
		intent.putExtra("good_id", ((COLLECT_LIST) v.getTag()).goodsId);
		getContext().startActivity(intent);
	}
}
