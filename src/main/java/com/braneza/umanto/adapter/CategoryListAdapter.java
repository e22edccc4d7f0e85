/*
 * Lists categories, each row showing a category's name above a grid of its child categories. The
 * base adapter supplies the inflater and data list; this class inflates the row, caches its title
 * and grid in a CategoryListViewHolder, and binds each row by giving the grid a new
 * CategoryGridAdapter over that category's children.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.CATEGORY;
import com.braneza.umanto.view.ColumnGridView;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseListAdapter {

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	/**
	 * Kept so that each bound row can build its child-grid adapter with it.
	 */
	private Context context;

	public CategoryListAdapter(Context context, ArrayList list) {
		super(context, list);
		this.context = context;

	}

	@Override
	public View createCellView() {
		return inflater.inflate(R.layout.category_list2, null);
	}

	@Override
	protected View bindData(int position, View view, ViewGroup parent,
			CellHolder holder) {
		// Every element of the list must be a CATEGORY, or this cast throws ClassCastException.
		final CATEGORY category = (CATEGORY) dataList.get(position);
		CategoryListViewHolder holderIn = (CategoryListViewHolder) holder;

		holderIn.titleView.setText(category.name);

		CategoryGridAdapter categoryGridAdapter = new CategoryGridAdapter(
				context, category.children);
		holderIn.gridView.setAdapter(categoryGridAdapter);

		return view;
	}

	@Override
	protected CellHolder createCellHolder(View view) {
		CategoryListViewHolder holder = new CategoryListViewHolder(this);

		holder.titleView = (TextView) view.findViewById(R.id.title);
		holder.gridView = (ColumnGridView) view.findViewById(R.id.gridview);

		return holder;
	}

}
