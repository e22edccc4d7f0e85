/*
 * Shows the user's bonuses as three swipeable pages, each a BonusFragment whose "type" argument
 * picks which list it shows: not used, overdue, or used. The tab labels and the pager drive each
 * other: a label click moves the pager, and the pager's callbacks move the ScllorTabView indicator
 * and recolour the labels. This keeps them in step whichever one the user touches. The back button
 * finishes the screen, and the rule button opens BannerWebActivity with a title and a url extra.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.fragment.BonusFragment;
import com.braneza.umanto.view.ScllorTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BonusActivity extends FragmentActivity implements OnPageChangeListener, OnClickListener {
	private ViewPager viewPager;
	private List fragments;
	private ScllorTabView tabView;
	private TextView tabNotUsed;
	private TextView tabOverdue;
	private TextView tabHadUsed;
	
	private ImageView backButton;
	
	private TextView ruleButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_tab);
		
		initFragments();
		initViews();
	}

	/**
	 * List order fixes the page indices: 0 is not used, 1 is overdue and 2 is used. onClick and
	 * onPageSelected depend on these indices, so reordering here means changing both switches.
	 */
	private void initFragments() {
		fragments = new ArrayList();
		
		BonusFragment notUsedFragment = new BonusFragment();
		Bundle notUsedBundle = new Bundle();
		notUsedBundle.putString("type", "not_use_bonus");
		notUsedFragment.setArguments(notUsedBundle);
		fragments.add(notUsedFragment);
		
		BonusFragment overdueFragment = new BonusFragment();
		Bundle overdueBundle = new Bundle();
		overdueBundle.putString("type", "overdue_bonus");
		overdueFragment.setArguments(overdueBundle);
		fragments.add(overdueFragment);
		
		BonusFragment hadUsedFragment = new BonusFragment();
		Bundle hadUsedBundle = new Bundle();
		hadUsedBundle.putString("type", "had_use_bonus");
		hadUsedFragment.setArguments(hadUsedBundle);
		fragments.add(hadUsedFragment);
	}

	private void initViews() {
		tabNotUsed = (TextView)findViewById(R.id.tab_bar_not_used_button);
		tabNotUsed.setOnClickListener(this);
		
		tabOverdue = (TextView)findViewById(R.id.tab_bar_overdue_button);
		tabOverdue.setOnClickListener(this);
		
		tabHadUsed = (TextView)findViewById(R.id.tab_bar_had_used_button);
		tabHadUsed.setOnClickListener(this);
		
		tabView = (ScllorTabView)findViewById(R.id.tab_scollor);
		// Must match the three fragments added in initFragments so the indicator width divides
		// evenly.
		tabView.setTabNum(3);
		
		viewPager = (ViewPager)findViewById(R.id.gift_viewpager);
		viewPager.setAdapter(new BonusPagerAdapter(this, 
				getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(this);
		// With only three pages, a limit of 3 keeps every fragment alive, so swiping back does not
		// rebuild a page.
		viewPager.setOffscreenPageLimit(3);

		backButton = (ImageView)findViewById(R.id.usercenter_back_id);
		backButton.setOnClickListener(this);
		
		ruleButton = (TextView)findViewById(R.id.bonus_rule_id);
		ruleButton.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Feeds the drag fraction straight to the indicator. For example, halfway from page 0 to
		// page 1 gives (0, 0.5), so the bar sits between the first two tabs.
		tabView.setScrollPosition(position, positionOffset);
	}

	@Override
	public void onPageSelected(int index) {
		// The selected label turns orange and the other two turn blue. An index outside 0 to 2
		// leaves every colour unchanged.
		switch (index) {
		case 0:
			tabNotUsed.setTextColor(getResources().getColor(R.color.light_orange));
			tabOverdue.setTextColor(getResources().getColor(R.color.gift_blue));
			tabHadUsed.setTextColor(getResources().getColor(R.color.gift_blue));
			break;
		case 1:
			tabNotUsed.setTextColor(getResources().getColor(R.color.gift_blue));
			tabOverdue.setTextColor(getResources().getColor(R.color.light_orange));
			tabHadUsed.setTextColor(getResources().getColor(R.color.gift_blue));

			break;
		case 2:
			tabNotUsed.setTextColor(getResources().getColor(R.color.gift_blue));
			tabOverdue.setTextColor(getResources().getColor(R.color.gift_blue));
			tabHadUsed.setTextColor(getResources().getColor(R.color.light_orange));

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_bar_not_used_button:
			// A change of page makes ViewPager call onPageSelected, which does the recolouring, so
			// the click handler only sets the index.
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_bar_overdue_button:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_bar_had_used_button:
			viewPager.setCurrentItem(2);
			break;
		case R.id.usercenter_back_id:
			finish();
			break;
		case R.id.bonus_rule_id:
			Intent intent = new Intent(this, BannerWebActivity.class);
			intent.putExtra("title", "红包说明");
			intent.putExtra("url", "http://api.shop.example/article.php?id=2");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// MobclickAgent needs the onPause and onResume calls paired for every screen it tracks.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
