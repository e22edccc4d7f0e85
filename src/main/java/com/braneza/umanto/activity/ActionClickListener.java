/*
 * Click listener that forwards every click on its view to the product detail activity's share
 * method.
 */
package com.braneza.umanto.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
	final B2_OtherProductDetailActivity activity;
	
	
	ActionClickListener(B2_OtherProductDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		this.activity.share();
	}

}
