/*
 * Opens the product list for a tapped category. The activity's category list supplies the category
 * id, which goes into a FILTER. The filter is passed to B1_ProductListActivity as a JSON string
 * extra, with a push-left transition.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.CATEGORY;
import com.braneza.umanto.protocol.FILTER;

import org.json.JSONException;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final D1_CategoryActivity activity;

    CategoryItemClickListener(D1_CategoryActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter position is shifted down by one to index categories, so position 3 reads
        // categories index 2. Positions past the last category are ignored.
        int realPosition = position - 1;
        if (realPosition < this.activity.category.categories.size()) {
            CATEGORY category = (CATEGORY) this.activity.category.categories.get(realPosition);
            try {
                Intent intent = new Intent(this.activity, B1_ProductListActivity.class);
                FILTER filter = new FILTER();
                filter.categoryId = String.valueOf(category.id);
                // The filter travels as its JSON text under the key "filter". If toJson throws,
                // nothing is started and the tap is dropped silently.
                intent.putExtra("filter", filter.toJson().toString());
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } catch (JSONException e) {
            }
        }
    }
}
