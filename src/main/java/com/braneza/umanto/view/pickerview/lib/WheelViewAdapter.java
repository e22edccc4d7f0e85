package com.braneza.umanto.view.pickerview.lib;

/**
 * Items shown by a WheelView.
 */
public interface WheelViewAdapter {
	int getCount();

	String getItem(int index);

	int getMaxVisible();
}
