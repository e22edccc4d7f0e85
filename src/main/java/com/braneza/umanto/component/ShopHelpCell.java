/*
 * Shows a SHOPHELP section's name and turns its articles into a JSON array string of id and title
 * pairs. That string and the name go to a ShopHelpClickListener set on the whole row.
 */
package com.braneza.umanto.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.protocol.ARTICLE;
import com.braneza.umanto.protocol.SHOPHELP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One help section row: its name; a tap opens the section's articles.
 */
public class ShopHelpCell extends LinearLayout {

	public ShopHelpCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The listener starts its activity from the context passed here, not from this view's own
	 * context.
	 */
	public void bindData(SHOPHELP help, Context context, Object sharedData, int position) {
		((TextView) findViewById(R.id.shophelp_item)).setText(help.name);
		JSONArray articles = new JSONArray();
		try {
			for (int i = 0; i < help.article.size(); i++) {
				ARTICLE article = (ARTICLE) help.article.get(i);
				// A JSONException stops the loop, and the listener then gets only the articles
				// built so far.
				articles.put(new JSONObject().put("id", article.id).put("title", article.title));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setOnClickListener(new ShopHelpClickListener(context, help.name, articles.toString()));
	}
}
