/*
 * Opens the product list for a tapped category. It builds a FILTER that holds only the category
 * id, sends it as a JSON string along with the category name, and starts the activity with a fade
 * transition.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.braneza.umanto.R;
import com.braneza.umanto.activity.B1_ProductListActivity;
import com.braneza.umanto.protocol.CATEGORY;
import com.braneza.umanto.protocol.FILTER;

import org.json.JSONException;

class CategoryItemClickListener implements OnItemClickListener {
	CategoryFragment fragment;
	CategoryItemClickListener(CategoryFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CATEGORY category = fragment.categoryModel.categories.get(position);
		try {
			Intent intent = new Intent(fragment.getActivity(),B1_ProductListActivity.class);

			FILTER filter = new FILTER();
			// Only categoryId is set, so every other filter field keeps its default.
			filter.categoryId = String.valueOf(category.id);

			// If toJson throws, the catch below prints the trace and no screen opens.
			intent.putExtra("filter", filter.toJson().toString());
			intent.putExtra("cate_name", fragment.categoryModel.categories.get(position).name);
			fragment.startActivity(intent);
			// This must come right after startActivity so the fade applies to that transition.
			fragment.getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
