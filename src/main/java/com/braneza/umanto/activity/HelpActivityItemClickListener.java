package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.protocol.ARTICLE;

/**
 * Opens the tapped article; the position indexes activity.articles, so that list must match the
 * adapter's row order.
 */
class HelpActivityItemClickListener implements AdapterView.OnItemClickListener {
    final G1_HelpActivity activity;

    HelpActivityItemClickListener(G1_HelpActivity g1_helpactivity) {
        activity = g1_helpactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(activity, HelpWebActivity.class);
        // The id is sent as an int, so a non-numeric article id throws NumberFormatException
        // before anything starts.
        intent.putExtra("id", Integer.parseInt(((ARTICLE) activity.articles.get(position)).id));
        intent.putExtra("title", ((ARTICLE) activity.articles.get(position)).title);
        activity.startActivity(intent);
    }
}
