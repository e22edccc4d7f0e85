/*
 * Adapts dataList to a ListView. getView builds a cell only when the list gives no recycled one:
 * it calls createCellView, then createCellHolder, and stores a non-null holder as the cell's tag.
 * A recycled cell gets its holder back from that tag. Each call then stamps the position on the
 * holder and hands the cell and holder to bindData.
 */
package com.braneza.BeeFramework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over dataList: a cell is made by createCellView, its views found once by
 * createCellHolder, and bindData fills it for each position.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    public ArrayList dataList;

    public BaseListAdapter(Context context, ArrayList dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public abstract View createCellView();

    protected CellHolder createCellHolder(View cellView) {
        return null;
    }

    protected View bindData(int position, View cellView, ViewGroup parent, CellHolder holder) {
        return null;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        if (convertView == null) {
            convertView = createCellView();
            holder = createCellHolder(convertView);
            if (holder != null) {
                convertView.setTag(holder);
            }
        } else {
            // With the default createCellHolder no tag is ever set, so this yields null and
            // bindData receives a null holder.
            holder = (CellHolder) convertView.getTag();
        }
        if (holder != null) {
            holder.position = position;
        }
        // The View that bindData returns is ignored; the list shows the cell that bindData filled.
        bindData(position, convertView, parent, holder);
        return convertView;
    }
}
