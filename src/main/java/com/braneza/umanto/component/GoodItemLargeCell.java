/*
 * Shows one SIMPLEGOODS as a large row and makes the whole row clickable. bindData keeps the goods
 * in a field, fills the name and description, loads the thumbnail when an img is present, and sets
 * this cell as its own click listener. onClick then picks the detail activity by the goods type
 * and passes goodsId as "good_id".
 */
package com.braneza.umanto.component;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.B2_OtherProductDetailActivity;
import com.braneza.umanto.activity.B2_ProductDetailActivity;
import com.braneza.umanto.protocol.SIMPLEGOODS;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One large goods row: picture, name and description. A tap opens the goods' detail, the
 * external one for type "1".
 */
public class GoodItemLargeCell extends LinearLayout implements View.OnClickListener {
	private SIMPLEGOODS goods;

	public GoodItemLargeCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindData(SIMPLEGOODS goods) {
		this.goods = goods;
		ImageView image = (ImageView) findViewById(R.id.good_cell_photo);
		TextView name = (TextView) findViewById(R.id.good_cell_name);
		TextView desc = (TextView) findViewById(R.id.good_cell_desc);
		name.setText(goods.name);
		desc.setText(goods.description);
		// When there is no img, the image view keeps its previous picture.
		if (goods.img != null) {
			ImageLoader.getInstance().displayImage(goods.img.thumb, image, EcmobileApp.defaultImageOptions);
		}
		// onClick reads the goods field, so a tap is handled only after bindData has set it.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Written as "1".equals so a null type chooses B2_ProductDetailActivity instead of
		// throwing. For example, type "1" opens the other detail screen, while "0" or null opens
		// the regular one.
		Intent intent = new Intent(getContext(), "1".equals(goods.type) ? B2_OtherProductDetailActivity.class : B2_ProductDetailActivity.class);
		intent.putExtra("good_id", goods.goodsId);
		getContext().startActivity(intent);
	}
}
