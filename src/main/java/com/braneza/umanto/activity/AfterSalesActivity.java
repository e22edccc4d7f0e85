/*
 * Holds five after-sales fragments in a CustomViewPager and switches between them when an EventBus
 * EventMessage arrives. The goods data and starting page come from the launching Intent, and one
 * shared Bundle passes the goods data to every fragment. The activity stays registered on the
 * default EventBus from onCreate until onDestroy.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.braneza.umanto.R;
import com.braneza.umanto.fragment.AfterSalesReasonFragment;
import com.braneza.umanto.fragment.AfterSalesApplyFragment;
import com.braneza.umanto.fragment.AfterSalesSendBackFragment;
import com.braneza.umanto.fragment.AfterSalesRequestFragment;
import com.braneza.umanto.fragment.AfterSalesDetailFragment;
import com.braneza.umanto.protocol.EventMessage;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.braneza.umanto.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesActivity extends FragmentActivity implements View.OnClickListener{
	private CustomViewPager viewPager;
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Raw list of the five fragments, built in onCreate before initViews creates the pager adapter
	 * with this activity.
	 */
	List fragments;
	private EventBus eventBus;
	private ORDER_GOODS_LIST goodsData;
	/**
	 * Page shown first. It comes from the "index" extra and is 0 when the extra is absent.
	 */
	private int currentIndex;
	
	private void initViews() {
		viewPager = (CustomViewPager) findViewById(R.id.viewpager);
		viewPager.setScanScroll(false);
		viewPager.setAdapter(new AfterSalesPagerAdapter(AfterSalesActivity.this, getSupportFragmentManager()));
		// Every callback is empty, so page changes have no side effects here.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aftersales_main_layout);
		
		// A missing extra leaves goodsData null, and the null is still placed into the bundle.
		goodsData = (ORDER_GOODS_LIST) getIntent().getSerializableExtra("goods_data");
		currentIndex = getIntent().getIntExtra("index", 0);
		fragments = new ArrayList();
		// The same Bundle instance is given to all five fragments.
		Bundle bundle = new Bundle();
		bundle.putSerializable("goods_data", goodsData);
		
		AfterSalesReasonFragment f0 = new AfterSalesReasonFragment();
		f0.setArguments(bundle);
		fragments.add(f0);
		
		AfterSalesApplyFragment f1 = new AfterSalesApplyFragment();
		f1.setArguments(bundle);
		fragments.add(f1);
		
		AfterSalesSendBackFragment f2 = new AfterSalesSendBackFragment();
		f2.setArguments(bundle);
		fragments.add(f2);
		
		AfterSalesRequestFragment f3 = new AfterSalesRequestFragment();
		f3.setArguments(bundle);
		fragments.add(f3);
		
		AfterSalesDetailFragment f4 = new AfterSalesDetailFragment();
		f4.setArguments(bundle);
		fragments.add(f4);
		
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		
		initViews();
		// Runs after initViews, because the pager and its adapter must exist before a page can be
		// selected.
		viewPager.setCurrentItem(currentIndex);
	}
	

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the registration from onCreate, so events stop arriving once the activity is
		// destroyed.
		eventBus.unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}
	

	/**
	 * EventBus calls onEventMainThread methods on the main thread, so the pager can be changed
	 * here directly.
	 */
	public void onEventMainThread(EventMessage event) {
		
		// The message text must be a page number; for example "2" shows the third fragment, and
		// non-numeric text makes parseInt throw NumberFormatException.
		int index = Integer.parseInt(event.getMessage());
		viewPager.setCurrentItem(index);
		
	}

}
