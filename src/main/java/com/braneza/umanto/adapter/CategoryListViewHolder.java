/*
 * Holds one category row's title view and child grid, so bindData can fill them without looking
 * the views up again.
 */
package com.braneza.umanto.adapter;

import android.widget.TextView;

import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.umanto.view.ColumnGridView;

public class CategoryListViewHolder extends CellHolder {

	final CategoryListAdapter adapter;

	TextView titleView;
	ColumnGridView gridView;

	public CategoryListViewHolder(CategoryListAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
	}

}
