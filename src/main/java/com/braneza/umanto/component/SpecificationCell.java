/*
 * Binds a SPECIFICATION to its row: the name goes into specification_name and a new
 * SpecificationValueAdapter over its values into the grid.
 */
package com.braneza.umanto.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.adapter.SpecificationValueAdapter;
import com.braneza.umanto.protocol.SPECIFICATION;

/**
 * One specification: its name over a grid of its values to pick from.
 */
public class SpecificationCell extends LinearLayout {
	public SpecificationCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindData(SPECIFICATION specification) {
		((TextView) findViewById(R.id.specification_name)).setText(specification.name);
		GridView valueGrid = (GridView) findViewById(R.id.specification_value_grid);
		// A new adapter on each bind replaces the grid's values instead of adding to them.
		valueGrid.setAdapter(new SpecificationValueAdapter(getContext(), specification.values));
	}
}
