/*
 * Opens the product's web page in WebActivity, passing its url and title as extras.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class OpenWebClickListener implements View.OnClickListener
{
	final B2_OtherProductDetailActivity activity;
	
	OpenWebClickListener(B2_OtherProductDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(this.activity, WebActivity.class);
		// A null or empty url starts nothing, so the click has no visible effect and the intent
		// built above is dropped.
		if(!TextUtils.isEmpty(this.activity.goodsModel.goodsDetail.url))
		{
			intent.putExtra("url", this.activity.goodsModel.goodsDetail.url);
			intent.putExtra("title", this.activity.goodsModel.goodsDetail.title);
			this.activity.startActivity(intent);
		}
	}
}
