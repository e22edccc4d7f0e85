/*
 * Shows shop help entries, one ShopHelpCell per row, from the shopHelpList of a HelpDataStore; the
 * store is kept so each cell also receives its sharedData. getView builds rows itself rather than
 * calling the base class hooks, all of which return null here. Because each position is its own
 * view type, a row is only reused at the position it was built for, and it is bound once, when
 * first inflated.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.BeeFramework.adapter.CellHolder;
import com.braneza.umanto.R;
import com.braneza.umanto.component.CategorySellingCell;
import com.braneza.umanto.component.ShopHelpCell;
import com.braneza.umanto.api.HelpDataStore;
import com.braneza.umanto.protocol.SHOPHELP;

public class ShopHelpAdapter extends BaseListAdapter {
    private HelpDataStore data;

    @Override
    public View createCellView() {
        return null;
    }

    public ShopHelpAdapter(Context context, HelpDataStore data) {
        super(context, data.shopHelpList);
        this.data = data;
    }

    @Override
    protected CellHolder createCellHolder(View v) {
        return null;
    }

    @Override
    protected View bindData(int position, View convertView, ViewGroup parent, CellHolder holder) {
        return null;
    }

    public int getCount() {
        return this.dataList.size();
    }

    public int getItemViewType(int position) {
        return position;
    }

    /**
     * getItemViewType returns the position and must stay below this count, so the list supports at
     * most 1000 entries.
     */
    public int getViewTypeCount() {
        return 1000;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = (CategorySellingCell) LayoutInflater.from(this.context).inflate(R.layout.category_selling, null);
            v = LayoutInflater.from(this.context).inflate(R.layout.shop_help_cell, null);
            ((ShopHelpCell) v).bindData((SHOPHELP) this.dataList.get(position), this.context, this.data.sharedData, position);
        }
        return v;
    }
}
