/*
 * Lists pushed messages. onCreate binds the views, then sends one request through SmsService with
 * the argument "0". The "/smspush" reply builds or refreshes a MixedGoodsAdapter over the
 * service's messages. Pull-to-refresh is handled by PushMsgRefreshListener, and every reply stops
 * the refresh spinner.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.MixedGoodsAdapter;
import com.braneza.umanto.api.SmsService;

import org.json.JSONObject;

public class PushMsgActivity extends Activity implements OnClickListener,
		ResponseListener {

	private ImageView backButton;
	private TextView titleText;

	SmsService pushMsgRequest;
	private ListView messageList;
	private MixedGoodsAdapter messageAdapter;

	private SwipeRefreshLayout refreshLayout;

	/**
	 * Creates a new service on each call and registers this activity as its listener before
	 * sending, so the reply reaches OnMessageResponse.
	 */
	private void requestMessages() {
		pushMsgRequest = new SmsService(this);
		pushMsgRequest.addResponseListener(this);
		pushMsgRequest.sendSms("0");
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.title_message);

		messageList = (ListView) findViewById(R.id.message_list);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setColorSchemeResources(R.color.color_blue,
				R.color.color_orange, R.color.color_green,
				R.color.color_red);
		refreshLayout.setOnRefreshListener(new PushMsgRefreshListener(this));
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		// Stops the spinner for every reply URL, including ones that are not handled below.
		refreshLayout.setRefreshing(false);
		if (url.endsWith("/smspush")) {
			// The adapter is built once from pushMsgRequest.messages, and later replies call
			// notifyDataSetChanged. setAdapter is applied again in both cases.
			if (messageAdapter == null) {
				messageAdapter = new MixedGoodsAdapter(pushMsgRequest.messages,
						this);
			} else {
				messageAdapter.notifyDataSetChanged();
			}
			messageList.setAdapter(messageAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);

		initViews();
		requestMessages();
	}
}
