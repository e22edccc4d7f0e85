/*
 * Requests the shop help sections through HelpDataStore at creation and, when the reply whose URL
 * ends in "shopHelp" arrives, shows them with a ShopHelpAdapter that reads from the store.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.ShopHelpAdapter;
import com.braneza.umanto.api.HelpDataStore;

import org.json.JSONObject;

/**
 * 帮助中心: the help sections; a section opens G1_HelpActivity with its articles.
 */
public class G2_InfoActivity extends Activity implements ResponseListener {
	private ListView listView;
	private HelpDataStore helpDataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g2_info);
		((TextView) findViewById(R.id.title_text)).setText(R.string.help_center);
		((ImageView) findViewById(R.id.back_button)).setOnClickListener(new InfoActivityFinishListener(this));
		listView = (ListView) findViewById(R.id.help_list);
		helpDataStore = new HelpDataStore(this);
		helpDataStore.addResponseListener(this);
		// The list has no adapter until the reply arrives; replies for other URLs leave it
		// unchanged.
		helpDataStore.fetchShopHelp();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		if (url.endsWith("shopHelp")) {
			// The adapter reads the store itself, and a new one is set for each matching reply.
			listView.setAdapter(new ShopHelpAdapter(this, helpDataStore));
		}
	}
}
