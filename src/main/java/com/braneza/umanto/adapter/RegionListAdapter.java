/*
 * Lists regions by name in item_spinner rows, recycling rows through a RegionViewHolder kept in
 * each row's tag. Items come straight from the list passed in; getItem returns the element at the
 * position and getItemId returns the position itself.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.REGIONS;

import java.util.List;

public class RegionListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public RegionListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    public long getItemId(int arg0) {
        return (long) arg0;
    }

    /**
     * Inflation and lookup happen only for a new row. Each element must be a REGIONS, and its name
     * is the only field shown.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder regionViewHolder;
        if (convertView == null) {
            regionViewHolder = new RegionViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_spinner, null);
            regionViewHolder.textView = (TextView) convertView.findViewById(R.id.item_spinner_text);
            convertView.setTag(regionViewHolder);
        } else {
            regionViewHolder = (RegionViewHolder) convertView.getTag();
        }
        regionViewHolder.textView.setText(((REGIONS) this.items.get(position)).name);
        return convertView;
    }
}
