package com.braneza.umanto.view;

import android.view.View;

/**
 * Passes a tap on one strip item, with its index, to the strip's ItemClickListener.
 */
class HorizontalItemClickListener implements View.OnClickListener {
	final MyHorizontalScrollView scrollView;
	final int index;

	HorizontalItemClickListener(MyHorizontalScrollView scrollView, int index) {
		this.scrollView = scrollView;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		scrollView.itemClickListener.onClick(view, index);
	}
}
