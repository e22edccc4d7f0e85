/*
 * Runs the home screen: a banner carousel with page dots and a category strip sit in a header
 * above a paged article list. onViewCreated wires the views and creates the ArticleListManager,
 * and only then calls loadHomeData, which reads that manager. Both managers report to
 * OnMessageResponse, which branches on the URL suffix. Article responses fill the list and set the
 * paging flags, and home-data responses rebuild the banners and categories. The banner index lives
 * in an AtomicInteger that advancePage and onPageSelected both update, and the thread started in
 * setupViewPager drives advancePage.
 */
package com.braneza.umanto.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.A0_SigninActivity;
import com.braneza.umanto.activity.C0_ShoppingCartActivity;
import com.braneza.umanto.activity.SearchActivity;
import com.braneza.umanto.adapter.AdCarouselAdapter;
import com.braneza.umanto.adapter.MainPageAdapter;
import com.braneza.umanto.adapter.ViewPagerAdapter;
import com.braneza.umanto.api.ArticleListManager;
import com.braneza.umanto.api.HomeDataManager;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.PLAYER;
import com.braneza.umanto.util.Globals;
import com.braneza.umanto.view.ConstrainedScroller;
import com.braneza.umanto.view.MyHorizontalScrollView;
import com.braneza.umanto.view.PageControlView;
import com.braneza.umanto.view.SwipeRefreshLayoutWithLoadingMore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPageFragment extends Fragment implements OnPageChangeListener, View.OnClickListener, ResponseListener{
	
	boolean autoScroll = true;
	/**
	 * Written by advancePage and by onPageSelected, which runs on the UI thread; the atomic type
	 * keeps updates visible across threads.
	 */
	AtomicInteger currentIndex = new AtomicInteger(0);
	/**
	 * One ImageView per banner, in the order of homeDataManager.players; buildBannerViews rebuilds
	 * it.
	 */
	private List pageViews = new ArrayList();
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private SharedPreferences userPrefs;
	final Handler autoScrollHandler = new MainPageHandler(this);
	ConstrainedScroller scrollTask = null;
    int lastEndPosition = 0;
    int lastEndY = 0;
	private View headerView;
	ViewPager viewPager;
	private LinearLayout.LayoutParams pagerLayoutParams;
	private PageControlView pageControl;
	HomeDataManager homeDataManager;
	ListView listView;
	int firstItemHeight;
	/**
	 * Both flags mirror the "more" field of the last article-list response.
	 */
	boolean canLoadMore = true;
	boolean hasMorePages;
	ArticleListManager articleManager;
	private MainPageAdapter articleListAdapter;
	private SwipeRefreshLayoutWithLoadingMore refreshLayout;
	private ImageView backToTopButton;
	RelativeLayout titleBar;
	TextView titleView;
	private ImageView cartButton;
	private ImageView searchButton;
	private	ViewPagerAdapter pagerAdapter;
	private MyHorizontalScrollView categoryScrollView;
	
	private void loadHomeData(){
		homeDataManager = new HomeDataManager(this.getActivity());
		homeDataManager.addResponseListener(this);
		
		// A cached home payload builds the banners at once; the /home/data response later builds
		// them again from fresh data.
		if(homeDataManager.readCache()!=null) {
			buildBannerViews();
		}
		
		// The listener is added before loadFirstPage, so the first-page response reaches
		// OnMessageResponse.
		articleManager.addResponseListener(this);
		articleManager.loadFirstPage();
		homeDataManager.fetchHomeData();
	}
	
	private void showCategories()	{
		// With no category ads the strip is removed from the layout.
		if(homeDataManager.categoryAds.size() == 0)	{
			this.categoryScrollView.setVisibility(View.GONE);
		}
		else	{
			this.categoryScrollView.setVisibility(View.VISIBLE);
			categoryScrollView.setAdapter(new AdCarouselAdapter(this.getActivity(), homeDataManager.categoryAds));
			categoryScrollView.setOnItemClickListener(new ActiveAdsClickListener(this));
		}
	}
	
	/**
	 * Each call makes a new adapter and starts another AutoScrollRunnable thread, and every
	 * buildBannerViews call leads here.
	 */
	private void setupViewPager(){
		pagerAdapter = new ViewPagerAdapter(pageViews, getActivity());
		pageControl.setCount(pageViews.size());
		viewPager.setAdapter(pagerAdapter);
		
	    viewPager.setOnPageChangeListener(this);
	    viewPager.setOnTouchListener(new MainPageTouchListener(this));
	    
	    new Thread(new AutoScrollRunnable(this)).start();
	}
	
	// Moves to the next banner, wrapping around at the end, then waits before the next step.
	final void advancePage() {
		currentIndex.incrementAndGet();
		// Example with 3 banners: index 2 becomes 3, 3 > 2, so 3 is subtracted and it wraps to 0.
		// With no banners nothing is subtracted.
		if (currentIndex.get() > pageViews.size() - 1) {
			currentIndex.getAndAdd(-pageViews.size());
		}
		try {
			// Paces the carousel at one step per 2.5 seconds; an interrupt only cuts the wait
			// short.
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		
		switch (v.getId()) {
			case R.id.search_button:
				intent = new Intent(this.getActivity(), SearchActivity.class);
				startActivity(intent);
				break;
			case R.id.cart_button:
				// A missing or empty "uid" sends the user to sign-in instead of the cart.
				if (userPrefs.getString("uid", "").equals("")) {
					intent = new Intent(this.getActivity(), A0_SigninActivity.class);
					startActivity(intent);
				} else {
					 intent = new Intent(this.getActivity() ,C0_ShoppingCartActivity.class);
					 startActivity(intent);
				}
				break;
			
			case R.id.back_top_button:
				// Position 0 is the banner header, so this scrolls to the very top.
				listView.setSelection(0);
				break;
			default:
				break;
		}		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_page, null);
		userPrefs = this.getActivity().getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
		return view;
	}
	
	public void buildBannerViews() {
		// Cleared first so that a cache build followed by a network build doesn't stack duplicate
		// banners.
		pageViews.clear();

		for(int i = 0; i < homeDataManager.players.size(); i++)
		{
			final PLAYER player = (PLAYER) homeDataManager.players.get(i);

			ImageView view = (ImageView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.main_banner_adapter, null);
			imageLoader.displayImage(player.photo.url, view,
                    EcmobileApp.defaultImageOptions);

			try {
				// The tag carries the player as a JSON string; if serialising fails, the view has
				// no tag.
				view.setTag(player.toJson().toString());
			} catch (JSONException e) {
			}

			pageViews.add(view);

		}

		for(int i = 0; i < pageViews.size(); i++)	{
			((ImageView)pageViews.get(i)).setOnClickListener(new BannerClickListener(this));
		}
				
		setupViewPager();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		pageControl.setCurrentItem(index);		
		// Keeps the auto-scroll index in step with manual swipes.
		currentIndex.set(index);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
		if(url.endsWith("article/list")){
			refreshLayout.setRefreshing(false);
			
			if (articleListAdapter == null) {
			
				articleListAdapter = new MainPageAdapter(this.getActivity(), articleManager.articles);
								
				listView.setAdapter(articleListAdapter);
					
			} else {
				articleListAdapter.notifyDataSetChanged();
			}

			PAGINATED paginated = new PAGINATED();
			paginated.fromJson(jo.optJSONObject("paginated"));
			
			// more == 0 marks the last page, and it turns off further loading.
			if(paginated.more == 0)	{
				hasMorePages = false;
				canLoadMore = false;
			}
			else	{
				hasMorePages = true;
				canLoadMore  = true;
			}
		}
		else if(url.endsWith("/home/data")) {
			buildBannerViews();
			showCategories();
		}
	
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainPage");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainPage"); // 统计页面
	}
	
	@Override
	public void onStart() {
		super.onStart();
		SharedPreferences orderPrefs = this.getActivity().getSharedPreferences("goods", Context.MODE_PRIVATE);
		// A missing "goods_num" reads as 0 and shows the empty-cart icon.
		if (orderPrefs.getInt("goods_num", 0) == 0)	{
			cartButton.setImageResource(R.drawable.cart_top);
		}
		else	{
			cartButton.setImageResource(R.drawable.cart_active);
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is inflated without a parent; the pager, page dots and category strip are
		// looked up inside it, not in the fragment view.
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.card_banners,null);
				
		backToTopButton = (ImageView) getView().findViewById(R.id.back_top_button);
		backToTopButton.setOnClickListener(this);
		
		viewPager = (ViewPager)headerView.findViewById(R.id.viewpager);
		pageControl = (PageControlView)headerView.findViewById(R.id.pagecontrol);
		listView =  (ListView)getView().findViewById(R.id.lv_products);
		listView.addHeaderView(headerView);
		
		int screenWidth = Globals.screenWidth;
		// Integer math on a 2:3 ratio, for example a width of 1080 gives 2160 / 3 = 720 px.
		int pagerHeight = screenWidth * 2/ 3;
		pagerLayoutParams = new LinearLayout.LayoutParams(screenWidth, pagerHeight);
		viewPager.setLayoutParams(pagerLayoutParams);	
		// Must exist before loadHomeData runs, since that method registers on and loads through
		// it.
		articleManager = new ArticleListManager(this.getActivity());
		
		refreshLayout = (SwipeRefreshLayoutWithLoadingMore)getView().findViewById(R.id.swipe_container);
		
		refreshLayout.setColorSchemeResources(R.color.base_color_1, R.color.base_color_2, R.color.base_color_3, R.color.base_color_4);
		
		refreshLayout.setOnRefreshListener(new MainPageRefreshListener(this));
		
		searchButton = (ImageView)getView().findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		cartButton = (ImageView)getView().findViewById(R.id.cart_button);
		cartButton.setOnClickListener(this);
		
		titleBar = (RelativeLayout)getView().findViewById(R.id.titlebar);
		titleView = (TextView)getView().findViewById(R.id.page_title);
		
		categoryScrollView = (MyHorizontalScrollView)headerView.findViewById(R.id.category_horizontal_scrollview);
	
		listView.setOnScrollListener(new MainPageScrollListener(this));
		
		loadHomeData();
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{ 

	    super.setUserVisibleHint(isVisibleToUser);

	    if (this.getUserVisibleHint())

	    { 
	    }
	}
}
