package com.braneza.umanto.view;

import android.view.View;

/**
 * Same signature as ItemClickListener, so a class implementing both has one onClick for both.
 */
public interface ItemLongClickListener {
	public void onClick(View view, int index);
}
