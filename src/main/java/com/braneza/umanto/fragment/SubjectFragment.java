/*
 * Shows the subject screen: a list of article categories loaded through ArticleListManager, plus a
 * search button and a cart button. setupList creates the manager, registers this fragment as its
 * response listener and starts the category load. OnMessageResponse then replaces the list
 * contents with the manager's categories and stops the swipe-refresh spinner.
 * SubjectRefreshListener and SubjectItemClickListener reach subjects and dataManager directly.
 * onStart picks the cart icon from a stored goods count, and onResume and onPause report page
 * start and end to MobclickAgent.
 */
package com.braneza.umanto.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.A0_SigninActivity;
import com.braneza.umanto.activity.C0_ShoppingCartActivity;
import com.braneza.umanto.activity.SearchActivity;
import com.braneza.umanto.adapter.ImageListAdapter;
import com.braneza.umanto.api.ArticleListManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubjectFragment extends BaseFragment implements View.OnClickListener,ResponseListener {
	private SharedPreferences prefs;
	private XListView listView;
	private ImageView searchButton,cartButton;
	private FrameLayout cartLayout;
	private TextView titleView;
	/**
	 * Backing list shared with the adapter. It is refilled in place so the adapter keeps the same
	 * list instance.
	 */
	List subjects;
	ArticleListManager dataManager;
	private ImageListAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subject, null);
		prefs = this.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		return view;
	}
	
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	
		listView = (XListView) getView().findViewById(R.id.subject_list);
		// XListView's own pull refresh and load-more are both off; refreshing goes through the
		// surrounding SwipeRefreshLayout instead.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
		refreshLayout = (SwipeRefreshLayout)getView().findViewById(R.id.swipeLayout);
		refreshLayout.setColorSchemeResources(R.color.holo_blue_bright,R.color.holo_green_light,R.color.holo_orange_light,R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new SubjectRefreshListener(this));
		searchButton = (ImageView) getView().findViewById(R.id.shopping_search_btn);
		searchButton.setImageResource(R.drawable.shopping_search_icon);
		searchButton.setOnClickListener(this);
		cartButton = (ImageView) getView().findViewById(R.id.shopping_map_btn);
		cartButton.setImageResource(R.drawable.cart_blank);
		cartLayout = (FrameLayout) getView().findViewById(R.id.shopping_button_1);
		cartLayout.setOnClickListener(this);
		titleView = (TextView) getView().findViewById(R.id.title);
		
		// setupList runs last because it uses listView and titleView, which are looked up above.
		setupList();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A separate "goods" preferences file holds the cart count; this local shadows the
		// "userInfo" field of the same name.
		SharedPreferences prefs = this.getActivity().getSharedPreferences("goods", Context.MODE_PRIVATE);
        int goodsCount = prefs.getInt("goods_num",0);
        // A missing count reads as 0 and shows the empty-cart icon.
        if (goodsCount==0) {
        	cartButton.setImageResource(R.drawable.cart_blank);
        }
        else {
        	cartButton.setImageResource(R.drawable.cart_notblank);
        }
	}
	
	private void setupList() {
		dataManager = new ArticleListManager(this.getActivity());
		dataManager.addResponseListener(this);
		dataManager.loadCategories();
		subjects = new ArrayList();
		adapter = new ImageListAdapter(this.getActivity(), subjects);
		listView.setAdapter(adapter);
		titleView.setText(R.string.item_subject);
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		// Every response, whatever its url or status, stops the spinner and copies all of
		// dataManager.categories into the list.
		refreshLayout.setRefreshing(false);
		subjects.clear();
		subjects.addAll(dataManager.categories);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.shopping_search_btn:{
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.shopping_button_1:{
			// A uid that is absent or equal to the empty string is treated as signed out, so the
			// cart tap opens sign-in instead of the cart.
			if(prefs.getString("uid", "").equals("")) {
				Intent intent = new Intent(getActivity(), A0_SigninActivity.class);
				startActivity(intent);
				break;
			}
			else {
				Intent intent = new Intent(getActivity(), C0_ShoppingCartActivity.class);
				startActivity(intent);
				break;
			}
		}
		default:
			break;
		}	
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page end is reported on pause to pair with the page start sent in onResume.
		MobclickAgent.onPageEnd("Subject");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Subject");
	}
}
