/*
 * First after-sales step, where the user chooses return or exchange and then a reason from a
 * wheel. The radio buttons report to separate check listener classes. The next button acts only
 * when one radio is checked: it posts an EventMessage and then the shared pendingMessage, whose
 * obj is the selected reason. fillReasons rebuilds the reason list, and the help link opens a web
 * page.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.BannerWebActivity;
import com.braneza.umanto.protocol.EventMessage;
import com.braneza.umanto.view.pickerview.lib.WheelView;

import java.util.ArrayList;

public class AfterSalesReasonFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener  {
	private RadioButton radioReturn;
	private RadioButton radioExchange;
	private TextView helpLink;
	LinearLayout reasonLayout;
	private LinearLayout detailLayout;
	ArrayList reasons;
	WheelView reasonWheel;
	TextView reasonHint;
	AfterSalesWheelAdapter reasonAdapter;
	private com.braneza.umanto.view.pickerview.lib.ScreenInfo screenInfo;
	/**
	 * One Message instance is reused for every post; this class sets only obj and leaves what
	 * untouched.
	 */
	Message pendingMessage = new Message();
	int screenHeight;
	private Button submitButton;
	
	/**
	 * Requests 1 and 2 select two fixed reason lists, and any other value leaves the list empty.
	 * reasons is created in onViewCreated, so this must run after it.
	 */
	final void fillReasons(int request) {
		reasons.clear();
		if (request == 1) {
			reasons.add("错发");
			reasons.add("拍错了");
			reasons.add("商品质量问题");
			reasons.add("收到商品破损");
			reasons.add("收到商品与描述不符");
			reasons.add("其他");
		} else if (request == 2) {
			reasons.add("收到商品破损");
			reasons.add("7天无理由退货");
			reasons.add("商品质量问题");
			reasons.add("商品错发，漏发");
			reasons.add("收到商品与描述不符");
			reasons.add("其他");
		}


	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every id falls through to return; the radio buttons use their own listeners, set in
		// onViewCreated.
		switch(buttonView.getId()) {
		default:
			return;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.next_button:
			if (radioReturn.isChecked() || radioExchange.isChecked()) {
				// Posting order is EventMessage, then the reason; the reason index comes from the
				// wheel's current item.
				EventBus.getDefault().post(new EventMessage("1"));
				// obj carries the reason string. AfterSalesApplyFragment reads obj as the reason and
				// what as the request type.
				pendingMessage.obj = reasons.get(reasonWheel.getCurrentItem());
				EventBus.getDefault().post(pendingMessage);
			}
			break;
		case R.id.help_link:
			Intent intent = new Intent(getActivity(), BannerWebActivity.class);
			intent.putExtra("title", "售后帮助");
			intent.putExtra("url", "http://api.shop.example/article.php?id=4");
			startActivity(intent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.aftersales_layout0, null);
		screenInfo = new com.braneza.umanto.view.pickerview.lib.ScreenInfo(getActivity());
		// Screen height is kept for the wheel text size computed in onViewCreated.
		screenHeight = screenInfo.getHeight();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		reasons = new ArrayList();
		
		reasonWheel = (WheelView) getView().findViewById(R.id.reason_wheel);  
		// Integer division runs first. For example, height 250 gives 250/100*3 = 6, and any height
		// below 100 gives 0.
		reasonWheel.textSize = (screenHeight / 100 * 3);
		reasonWheel.setCyclic(false);
		reasonWheel.setVisibleItems(5);  

		submitButton = (Button) getView().findViewById(R.id.next_button);
		submitButton.setOnClickListener(this);
		
		reasonHint = (TextView) getView().findViewById(R.id.reason_hint);
		radioReturn = (RadioButton) getView().findViewById(R.id.radio_return);
		// Each radio gets its own listener instance holding this fragment, rather than using the
		// fragment's onCheckedChanged.
		radioReturn.setOnCheckedChangeListener(new AfterSalesReturnCheckListener(this));
		radioExchange = (RadioButton) getView().findViewById(R.id.radio_exchange);
		radioExchange.setOnCheckedChangeListener(new AfterSalesExchangeCheckListener(this));
		reasonLayout = (LinearLayout) getView().findViewById(R.id.reason_panel);
		
		detailLayout = (LinearLayout) getView().findViewById(R.id.detail_layout);
		this.helpLink = (TextView) getView().findViewById(R.id.help_link);
		this.helpLink.setOnClickListener(this);
	}
}
