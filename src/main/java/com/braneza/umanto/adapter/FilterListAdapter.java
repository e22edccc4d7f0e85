/*
 * Shows a list of keyword strings, one tappable TextView per item, reusing rows through a
 * FilterViewHolder kept in the tag. Each bind attaches a FilterClickListener that carries the
 * position, so a tap reads the keyword back from items at that index. context and items are
 * package-visible because the listener reads them.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;

import java.util.List;

public class FilterListAdapter extends BaseAdapter {
    Context context;
    List items;

    public FilterListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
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

    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder filterViewHolder;
        if (convertView == null) {
            filterViewHolder = new FilterViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_filter_content, null);
            filterViewHolder.textView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(filterViewHolder);
        } else {
            filterViewHolder = (FilterViewHolder) convertView.getTag();
        }
        // Elements are used as CharSequence here and cast to String in the listener, so they must
        // be strings.
        filterViewHolder.textView.setText((CharSequence) this.items.get(position));
        // Rebinding replaces the recycled row's listener, so the stored position always matches
        // the text shown.
        filterViewHolder.textView.setOnClickListener(new FilterClickListener(this, position));
        return convertView;
    }
}
