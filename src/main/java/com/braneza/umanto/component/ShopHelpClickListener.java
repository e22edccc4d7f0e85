/*
 * Holds a help section's title and its articles as a JSON string. On a click it starts
 * G1_HelpActivity from the stored context, passing them as the "title" and "articles" extras.
 */
package com.braneza.umanto.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braneza.umanto.activity.G1_HelpActivity;

/**
 * Opens G1_HelpActivity with a help section's name and articles.
 */
class ShopHelpClickListener implements View.OnClickListener {
	final Context context;
	final String title;
	/**
	 * This is the JSON array string built by ShopHelpCell, so it goes into the intent as a plain
	 * String extra.
	 */
	final String articles;

	ShopHelpClickListener(Context context, String title, String articles) {
		this.context = context;
		this.title = title;
		this.articles = articles;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, G1_HelpActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("articles", articles);
		context.startActivity(intent);
	}
}
