/*
 * Search entry screen. onCreate sets the keyword count to 8, requests hot search keywords and
 * shows the "/searchKeywords" reply in a grid through FilterListAdapter. Tapping the search icon
 * opens B1_ProductListActivity with a FILTER whose keywords are the typed text, passed as a JSON
 * string extra. The editor action is handled by SearchEditorActionListener.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.FilterListAdapter;
import com.braneza.umanto.api.ProductDataManager;
import com.braneza.umanto.protocol.FILTER;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends Activity implements OnClickListener,
		ResponseListener {
	private EditText searchInput;
	private ImageView backButton;
	private ImageView searchButton;
	private GridView hotWordsGrid;

	private ProductDataManager searchRequest;
	private FilterListAdapter hotWordAdapter;
	private FILTER filter = new FILTER();

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput
				.setOnEditorActionListener(new SearchEditorActionListener(this));

		searchButton = (ImageView) findViewById(R.id.right_view);
		searchButton.setOnClickListener(this);

		hotWordsGrid = (GridView) findViewById(R.id.hot_words_grid);

		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
	}

	/**
	 * Builds a new FILTER for each search with only keywords set and serializes it with toJson. An
	 * empty input still opens the list, with empty keywords. The fade and hold animations replace
	 * the default transition.
	 */
	final void startProductList() throws JSONException {
		Intent intent = new Intent(this, B1_ProductListActivity.class);
		FILTER filterTemp = new FILTER();

		filterTemp.keywords = searchInput.getText().toString();

		intent.putExtra("filter", filterTemp.toJson().toString());

		startActivity(intent);
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {
		// The first reply creates the adapter over searchRequest.keywords and sets it on the grid;
		// later replies only notify it.
		if (url.endsWith("/searchKeywords")) {
			if (hotWordAdapter == null) {
				hotWordAdapter = new FilterListAdapter(this,
						searchRequest.keywords);
				hotWordsGrid.setAdapter(hotWordAdapter);
			} else {
				hotWordAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.right_view: //点击搜索
			// If building the JSON extra fails, the error is printed and no list screen opens.
			try {
				startProductList(); //进入列表页面
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);

		searchRequest = new ProductDataManager(this);
		searchRequest.addResponseListener(this);

		// keywordCount is static, so this sets it for every ProductDataManager. It is assigned
		// before loadSearchKeywords is called.
		ProductDataManager.keywordCount = 8;
		searchRequest.loadSearchKeywords();

		initViews();
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Pause and resume are passed to MobclickAgent for Umeng analytics.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); //监测应用在后台运行情况
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); //监测应用在前台运行情况
	}

}
