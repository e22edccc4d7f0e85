/*
 * Starts the product list screen for the keyword at the tapped position in the adapter's list. The
 * keyword is put into a new FILTER, serialized to JSON text under the "filter" extra, and the
 * launch is followed by a slide-left transition.
 */
package com.braneza.umanto.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braneza.umanto.R;
import com.braneza.umanto.activity.B1_ProductListActivity;
import com.braneza.umanto.protocol.FILTER;

import org.json.JSONException;

class FilterClickListener implements View.OnClickListener {
    final FilterListAdapter adapter;
    final int position;

    FilterClickListener(FilterListAdapter filterListAdapter, int position) {
        this.adapter = filterListAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        try {
            Intent intent = new Intent(this.adapter.context, B1_ProductListActivity.class);
            FILTER filter = new FILTER();
            filter.keywords = (String) this.adapter.items.get(this.position);
            intent.putExtra("filter", filter.toJson().toString());
            this.adapter.context.startActivity(intent);
            ((Activity) this.adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
