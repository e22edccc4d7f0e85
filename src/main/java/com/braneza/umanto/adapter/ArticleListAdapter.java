/*
 * Lists articles by title, with one TextView row per ARTICLE, recycling rows through an
 * ArticleViewHolder kept in each row's tag. Items are read straight from the list passed in, so
 * changes to that list appear once the list view is told that the data changed.
 */
package com.braneza.umanto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.ARTICLE;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public ArticleListAdapter(Context context, List items) {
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

    /**
     * Ids are just positions, so an id does not stay with its article when the list is reordered.
     */
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    /**
     * Inflates item_article and finds its title view only for a new row; a recycled row reuses its
     * holder. Each element must be an ARTICLE or the cast throws.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder articleViewHolder;
        if (convertView == null) {
            articleViewHolder = new ArticleViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_article, null);
            articleViewHolder.textView = (TextView) convertView.findViewById(R.id.help_item_title);
            convertView.setTag(articleViewHolder);
        } else {
            articleViewHolder = (ArticleViewHolder) convertView.getTag();
        }
        articleViewHolder.textView.setText(((ARTICLE) this.items.get(position)).title);
        return convertView;
    }
}
