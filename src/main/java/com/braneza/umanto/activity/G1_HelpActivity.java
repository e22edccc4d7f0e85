/*
 * Builds ARTICLE objects from the JSON array passed as the "articles" extra and shows them with
 * ArticleListAdapter; taps go to HelpActivityItemClickListener.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.adapter.ArticleListAdapter;
import com.braneza.umanto.protocol.ARTICLE;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The articles of one help section, given as the "articles" JSON extra, titled with "title".
 */
public class G1_HelpActivity extends Activity {
	/**
	 * Raw list handed to the adapter and filled once in onCreate.
	 */
	List articles = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g1_help);
		((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(new HelpActivityFinishListener(this));
		// On malformed JSON the error is printed and the loop stops; articles parsed before the
		// failure stay in the list and are still shown.
		try {
			JSONArray array = new JSONArray(getIntent().getStringExtra("articles"));
			for (int i = 0; i < array.length(); i++) {
				ARTICLE article = new ARTICLE();
				article.fromJson(array.getJSONObject(i));
				articles.add(article);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ListView listView = (ListView) findViewById(R.id.help_listview);
		// Set after parsing, so the adapter sees the full list.
		listView.setAdapter(new ArticleListAdapter(this, articles));
		listView.setOnItemClickListener(new HelpActivityItemClickListener(this));
	}
}
