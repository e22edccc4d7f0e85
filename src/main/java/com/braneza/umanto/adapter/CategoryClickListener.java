/*
 * Opens the product list for a tapped category. It passes a FILTER with only category_id set, as a
 * JSON string under "filter", and the category name under "cate_name". If the filter cannot be
 * serialized, the stack trace is printed and no activity starts.
 */
package com.braneza.umanto.adapter;

import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.B1_ProductListActivity;
import com.braneza.umanto.protocol.CATEGORY;
import com.braneza.umanto.protocol.FILTER;

import org.json.JSONException;

class CategoryClickListener implements View.OnClickListener
{
	final CATEGORY category;
	final int position;
	final CategoryGridAdapter adapter;
	
	CategoryClickListener(final CategoryGridAdapter adapter, CATEGORY category, int position)
	{
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
    {
		try{
	    	Intent intent = new Intent(adapter.context,B1_ProductListActivity.class);
	    	FILTER filter = new FILTER();
	    	filter.category_id = String.valueOf(category.id);
	    	intent.putExtra("filter", filter.toJson().toString());
            // Reads the name from the adapter's list at position rather than from the captured
            // category.
            intent.putExtra("cate_name",((CATEGORY) adapter.categories.get(position)).name);
	    	adapter.context.startActivity(intent);
		}catch(JSONException e){
			e.printStackTrace();
		}
    }

}
