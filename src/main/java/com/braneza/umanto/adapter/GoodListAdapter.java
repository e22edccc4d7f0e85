/*
 * Shows goods one per row in GoodItemLargeCell views, filling the BaseListAdapter hooks.
 * createCellView inflates good_large_cell, and bindData casts the row to that cell and passes it
 * the SIMPLEGOODS at the same position. No cell holder is created, getItem returns null, and
 * getItemId returns 0 for every position.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.umanto.R;
import com.braneza.umanto.component.GoodItemLargeCell;
import com.braneza.umanto.protocol.SIMPLEGOODS;

import java.util.ArrayList;

public class GoodListAdapter extends BaseListAdapter {
    public GoodListAdapter(Context context, ArrayList data) {
        super(context, data);
    }

    @Override
    public View createCellView() {
        return inflater.inflate(R.layout.good_large_cell, null);
    }

    @Override
    protected CellHolder createCellHolder(View v) {
        return null;
    }

    @Override
    protected View bindData(int position, View convertView, ViewGroup parent, CellHolder holder) {
        ((GoodItemLargeCell) convertView).bindData((SIMPLEGOODS) this.dataList.get(position));
        return null;
    }

    public int getCount() {
        return this.dataList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }
}
