/*
 * Opens the article detail screen for a tapped subject list row, passing that item's id, name and
 * image URL as extras.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SubjectListItemClickListener implements AdapterView.OnItemClickListener {

    final SubjectListActivity activity;

    SubjectListItemClickListener(SubjectListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        // position indexes activity.items directly, so the list must show items in the same order,
        // with no header rows ahead of them.
        intent.putExtra("id", activity.items.get(position).id);
        intent.putExtra("name", activity.items.get(position).name);
        intent.putExtra("imageUrl", activity.items.get(position).imageUrl);
        activity.startActivity(intent);
    }
}
