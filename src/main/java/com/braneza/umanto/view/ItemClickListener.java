/*
 * Click callback that takes the view first and its index second.
 */
package com.braneza.umanto.view;

import android.view.View;

public interface ItemClickListener {
	public void onClick(View view, int index);
}
