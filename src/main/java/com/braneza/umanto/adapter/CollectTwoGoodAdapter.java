/*
 * Shows a flat list of collected goods two per row. getCount halves the data size, rounding up.
 * For row n, bindData hands the CollectTwoGoodItemCell the sublist starting at index 2n, holding
 * two items, or one item on the last row when the count is odd. getView replaces the base flow: it
 * inflates a cell and a plain CellHolder for new rows, records the position in the holder, then
 * calls bindData.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.umanto.R;
import com.braneza.umanto.component.CollectTwoGoodItemCell;

import java.util.ArrayList;
import java.util.List;

public class CollectTwoGoodAdapter extends BaseListAdapter {
    public List pairs;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public CollectTwoGoodAdapter(Context context, ArrayList data) {
        super(context, data);
    }

    /**
     * A single view type lets any row be recycled for any other position.
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View createCellView() {
        return inflater.inflate(R.layout.collect_two_good_cell, null);
    }

    @Override
    protected CellHolder createCellHolder(View v) {
        // Each new row gets a CellHolder tied to this adapter; getView stores it in the row's tag
        // and updates its position on every bind.
        return new CellHolder(this);
    }

    @Override
    protected View bindData(int position, View convertView, ViewGroup parent, CellHolder holder) {
        // Worked example with 5 items: position 2 gives subcount 5-4=1, so the last row binds
        // sublist(4,5); position 1 gives 3, capped at 2, so it binds sublist(2,4).
        int subcount = this.dataList.size() - (position * 2);
        if (subcount >= 2) {
            subcount = 2;
        }
        ((CollectTwoGoodItemCell) convertView).bindData(this.dataList.subList(position * 2, (position * 2) + subcount));
        return null;
    }

    public int getCount() {
        // Rounds half the size up: 5 items give 2+1=3 rows, 4 items give 2 rows, and 0 items give
        // 0 rows.
        return this.dataList.size() % 2 > 0 ? (this.dataList.size() / 2) + 1 : this.dataList.size() / 2;
    }

    public Object getItem(int position) {
        return this.pairs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row that has no holder is only logged; its position is not recorded, but it is
     * still bound.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder = null;
        if (convertView == null) {
            convertView = createCellView();
            holder = createCellHolder(convertView);
            if (holder != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (CellHolder) convertView.getTag();
            if (holder == null) {
                Log.v("lottery", "error");
            } else {
                Log.d("ecmobile", "last position" + holder.position + "    new position" + position + "\n");
            }
        }
        if (holder != null) {
            holder.position = position;
        }
        bindData(position, convertView, parent, holder);
        return convertView;
    }
}
