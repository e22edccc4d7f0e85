/*
 * Lists the parameters of the product held in CartHolder.goods; nothing is fetched here, so
 * CartHolder.goods must be set before this screen opens. A non-empty property list fills the list
 * view through ProductParamAdapter; an empty one hides the list and shows the empty view.
 * OnMessageResponse does nothing because no request is made.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.ProductParamAdapter;
import com.braneza.umanto.api.CartHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class B4_ProductParamActivity extends com.braneza.BeeFramework.activity.BaseActivity implements ResponseListener {

	private TextView titleView;					    // 标题
	private ImageView backButton;				    // 返回
	private ListView specList;                      // 商品详细参数
	private ProductParamAdapter paramAdapter;
	private View emptyView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_param);
		
		// 标题栏
		String title = getBaseContext().getResources().getString(R.string.goods_detaile_param);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(title);
	
		backButton = (ImageView)findViewById(R.id.back_button);
		backButton.setOnClickListener(new ProductParamCloseClickListener(this));
		
		// 空
		emptyView = findViewById(R.id.empty);
		// 商品参数信息
		specList = (ListView) findViewById(R.id.paramlist);
		
		// Reads CartHolder's goods directly, so a null goods or property list throws here.
		if(CartHolder.getInstance().goods.properties.size()>0){
			specList.setVisibility(View.VISIBLE);
			paramAdapter = new ProductParamAdapter(this,CartHolder.getInstance().goods.properties);
			specList.setAdapter(paramAdapter);
		}else{
			specList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		
		PushAgent.getInstance(this).onAppStart();
	}
	@Override
	public void onPause() {
	    super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

	/**
	 * No request is made from this screen, so no reply arrives.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {

	}
}
