/*
 * Shows a grid of brands fetched through a BrandListRequest and opens a product list filtered by
 * the tapped brand. onCreate inflates the layout, then initViews binds the back button, title,
 * grid click handler and empty view, and only then does loadBrands start the request with this
 * activity as listener. OnMessageResponse reacts only to URLs ending in "/brand" and either fills
 * the grid from the request's brandList or swaps the grid for the empty view. The click handler
 * indexes that same brandList by grid position.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.BrandAdapter;
import com.braneza.umanto.model.BrandListRequest;
import com.braneza.umanto.protocol.BRAND;
import com.braneza.umanto.protocol.FILTER;

import org.json.JSONException;
import org.json.JSONObject;

public class BrandActivity extends Activity implements View.OnClickListener,
		ResponseListener {

	private ImageView backButton;
	private TextView titleView;
	private GridView gridView;
	private BrandAdapter adapter;
	private LinearLayout emptyView;
	BrandListRequest brandRequest;

	/**
	 * Runs after initViews because the response handler touches gridView and emptyView, which must
	 * already be bound when the reply arrives.
	 */
	private void loadBrands() {
		brandRequest = new BrandListRequest(this);
		brandRequest.addResponseListener((ResponseListener) this);
		brandRequest.fetchBrandList("");
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.navigationbar_title);
		titleView.setText(R.string.brand_title_name);

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				try {
					intent = new Intent(BrandActivity.this,
							B1_ProductListActivity.class);
					// Only brandId is set on the filter, e.g. a brand with id 12 gives brandId
					// "12". toJson can throw JSONException; it is caught here, so on failure no
					// activity is started.
					FILTER filter = new FILTER();
					filter.brandId = String
							.valueOf(((BRAND) brandRequest.brandList.get(position)).id);
					intent.putExtra("filter", filter.toJson().toString());
					intent.putExtra("cate_name",
							((BRAND) brandRequest.brandList.get(position)).name);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
		emptyView = (LinearLayout) findViewById(R.id.empty_container);

	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {
		if (url.endsWith("/brand")) {
			// The adapter is created on the first non-empty response; later responses only call
			// notifyDataSetChanged on it. An empty list hides the grid and shows the empty view
			// instead.
			if (brandRequest.brandList.size() != 0) {
				emptyView.setVisibility(View.GONE);
				if (adapter == null) {
					adapter = new BrandAdapter(this, brandRequest.brandList);
					gridView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View arg) {
		switch (arg.getId()) {

		// The back arrow just closes this screen; other ids fall through to the default and do
		// nothing.
		case R.id.back_btn: {
			finish();
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand);
		initViews();
		loadBrands();
	}

}
