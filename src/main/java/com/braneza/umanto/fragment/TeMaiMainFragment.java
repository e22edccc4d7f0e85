/*
 * Builds a home screen from one ListView whose header holds a banner pager, a horizontal category
 * row, and a promotion block with a countdown line and a tappable layout, with the sale list below
 * it. onViewCreated binds the views and then initData starts two requests. Both report to
 * OnMessageResponse, which tells them apart by URL suffix. The home response fills the header and
 * starts a one-second Timer whose ticks go through uiHandler to refresh the countdown on the
 * handler's thread. Sale responses stop the refresh and load-more spinners and set hasMore, which
 * gates load-more, while a pull-to-refresh reruns both requests.
 */
package com.braneza.umanto.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.a.Countdown;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.A0_SigninActivity;
import com.braneza.umanto.activity.C0_ShoppingCartActivity;
import com.braneza.umanto.activity.GuaJiangActivity;
import com.braneza.umanto.activity.SearchActivity;
import com.braneza.umanto.adapter.GridAdapter;
import com.braneza.umanto.adapter.ImagePagerAdapter;
import com.braneza.umanto.adapter.RecommendAdapter;
import com.braneza.umanto.adapter.SaleAdapter;
import com.braneza.umanto.model.HomeRequest;
import com.braneza.umanto.model.SaleListRequest;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.util.LoginUtil;
import com.braneza.umanto.view.AutoScrollViewPager;
import com.braneza.umanto.view.OnLoadMoreCallback;
import com.braneza.umanto.view.OnRefreshCallback;
import com.braneza.umanto.view.PageControlView;
import com.braneza.umanto.view.SwipeRefreshLayoutWithLoadingMore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class TeMaiMainFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ResponseListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;
    private View headerView;

    private String mParam1;
    private String mParam2;
    private AutoScrollViewPager bannerPager;
    private ListView listView;

    private RecyclerView categoryList;
    private RecyclerView recommendList;
    private TextView titleView;
    private TextView contentText;
    private RelativeLayout guaJiangLayout;

    private PageControlView pageControl;
    private List bannerList;
    HomeRequest homeRequest;
    SaleListRequest saleListRequest;
    private SaleAdapter saleAdapter;
    private GridAdapter gridAdapter;
    private RecommendAdapter recommendAdapter;

    private ImageView cartIcon;
    private ImageView searchIcon;

    private SwipeRefreshLayoutWithLoadingMore refreshLayout;

    private Countdown sessionData;
    private Timer countdownTimer;
    /**
     * Set from each sale response's paginated.more; load-more fetches a further page only while
     * this is true.
     */
    boolean hasMore = true;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and not on the Timer thread; what 0 is the only message it acts on.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showContentText();
                    break;
            }
        }
    };
    /**
     * Read on the Timer thread at each tick and written on the fragment's side; false makes ticks
     * post nothing.
     */
    boolean timerEnabled = true;

    /**
     * Must run after the views are bound, because both responses write into them.
     */
    private void initData() {
        // Created before the request starts so the home response has a list to clear and fill.
        bannerList = new ArrayList<Object>();
        homeRequest = new HomeRequest(getActivity());
        homeRequest.addResponseListener(this);
        homeRequest.fetchHomeData();

        saleListRequest = new SaleListRequest(getActivity());
        // A null adapter makes the next sale response build a new SaleAdapter instead of only
        // notifying one.
        saleAdapter = null;
        saleListRequest.addResponseListener(this);
        saleListRequest.fetchSaleList();
    }

    final void showContentText() {
        // sessionData is created only in the branch of the home response that starts this timer,
        // so it is set whenever a tick gets here. An empty result refetches home data, and that
        // response restarts the countdown.
        String contentString = sessionData.timeLeft(homeRequest.promotion.getEndTime(), homeRequest.promotion.getNowTime());
        Log.v("TAG", "-----------------contentString" + contentString);
        if (!TextUtils.isEmpty(contentString))
            contentText.setText(contentString);
        else {
            homeRequest.fetchHomeData();
        }
    }

    /**
     * Cancelling the previous Timer first means a refresh that brings a second home response
     * leaves one ticking timer, not two.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // Ticks once a second to refresh the countdown text on the UI thread
        countdownTimer = new Timer();
        // Passing new Date() as the first time makes the first tick run at once, so the text shows
        // without waiting a full second.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (timerEnabled == false) return;
                Message message = uiHandler.obtainMessage();
                message.what = 0;
                uiHandler.sendMessage(message);
            }
        }, new Date(), 1000);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // The home branch reads from homeRequest and not from jo; the sale branch reads only
        // paginated from jo.
        if (url.endsWith("/home/data")) {
            // Clearing and refilling keeps the same list object that is handed to the new
            // ImagePagerAdapter below.
            bannerList.clear();
            bannerList.addAll(homeRequest.bannerList);
            ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), bannerList);
            bannerPager.setAdapter(adapter);
            // Banners advance every 2000 ms, wrap around, and the page dots get one entry per
            // banner; onPageSelected then moves the current dot.
            bannerPager.setInterval(2000);
            bannerPager.setSlideBorderMode(0);
            bannerPager.setCycle(true);
            bannerPager.setBorderAnimation(true);
            bannerPager.startAutoScroll();
            pageControl.setCount(bannerList.size());

            gridAdapter = new GridAdapter(getActivity(), homeRequest.categoryList);
            categoryList.setAdapter(gridAdapter);

            Log.v("TAG", "-------------结束时间 " + homeRequest.promotion.getEndTime());
            Log.v("TAG", "------------现在时间  " + homeRequest.promotion.getNowTime());
            // An empty goods list hides the promotion row, its title and the activity layout, and
            // sets timerEnabled to false so any running timer's ticks do nothing.
            if (homeRequest.promotion.getGoodsList().size() == 0) {
                timerEnabled = false;
                recommendList.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                guaJiangLayout.setVisibility(View.GONE);
            } else {
                // A fresh Countdown is made on each home response that has goods.
                sessionData = new Countdown();
                recommendList.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                guaJiangLayout.setVisibility(View.VISIBLE);
                recommendAdapter = new RecommendAdapter(getActivity(), homeRequest.promotion);
                recommendList.setAdapter(recommendAdapter);
                timerEnabled = true;
                startCountdown();
            }

        } else if (url.endsWith("/sale/list")) {
            // Both spinners stop whatever started the request, whether a pull-to-refresh or a
            // load-more.
            refreshLayout.setRefreshing(false);
            refreshLayout.stopLoadingMore();
            // The adapter is built once over each new saleListRequest.saleList, and later responses
            // only notify it. This works only while that field stays the same list object.
            if (saleAdapter == null) {
                saleAdapter = new SaleAdapter(getActivity(), saleListRequest.saleList);
                listView.setAdapter(saleAdapter);
            } else {
                saleAdapter.notifyDataSetChanged();
            }

            PAGINATED paginated = new PAGINATED();
            paginated.fromJson(jo.optJSONObject("paginated"));
            // A more of 0 ends paging; any other value, such as 1, lets the next onLoadMore call
            // fetchMoreSaleList.
            if (paginated.more == 0) {
                hasMore = false;
            } else {
                hasMore = true;
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_icon:
                // A cart tap opens sign-in when LoginUtil reports no login, and the cart
                // otherwise.
                if (!LoginUtil.isLoggedIn(getActivity())) {
                    Intent intent = new Intent(getActivity(), A0_SigninActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), C0_ShoppingCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.search_icon:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.guajiang_layout:
                Intent guaJiangIntent = new Intent(getActivity(), GuaJiangActivity.class);
                guaJiangIntent.putExtra("url",homeRequest.promotion.getUrl());
                // The activity page is built from the article id of the promotion's page.
                guaJiangIntent.putExtra("id", android.net.Uri.parse(homeRequest.promotion.getUrl()).getQueryParameter("id"));
                // The url, the id taken from its query, and a fixed type of "1" are the three
                // extras sent.
                guaJiangIntent.putExtra("type","1");
                startActivity(guaJiangIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The layout must contain listview, refresh_layout, cart_icon and search_icon, which
     * onViewCreated looks up through getView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_te_mai_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick from posting text updates once the fragment is destroyed, and its thread.
        timerEnabled = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the dot indicator in step with the banner that is showing.
     */
    @Override
    public void onPageSelected(int position) {
        pageControl.setCurrentItem(position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reread at each start, so returning from another screen updates the icon: a stored
        // goods_num of 0, or no value, gives top_07, and any other count gives top_06.
        SharedPreferences savedPrefs = getActivity().getSharedPreferences("goods", Context.MODE_PRIVATE);
        int count = savedPrefs.getInt("goods_num", 0);
        if (count == 0) {
            cartIcon.setImageResource(R.drawable.top_07);
        } else {
            cartIcon.setImageResource(R.drawable.top_06);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated with no parent and attached through addHeaderView below. The
        // ListView's adapter is only set later, in OnMessageResponse.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shouye_bannerview, null);

        listView = (ListView) getView().findViewById(R.id.listview);
        titleView = (TextView) headerView.findViewById(R.id.title_view);
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.bannerViewPager);
        bannerPager.setOnPageChangeListener(this);
        pageControl = (PageControlView) headerView.findViewById(R.id.pageControl);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getActivity());
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList = (RecyclerView) headerView.findViewById(R.id.category_list);
        categoryList.setLayoutManager(categoryLayoutManager);

        recommendList = (RecyclerView) headerView.findViewById(R.id.recommend_list);
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(getActivity());
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendList.setLayoutManager(recommendLayoutManager);

        contentText = (TextView) headerView.findViewById(R.id.content_text);
        guaJiangLayout = (RelativeLayout) headerView.findViewById(R.id.guajiang_layout);
        guaJiangLayout.setOnClickListener(this);
        listView.addHeaderView(headerView);

        refreshLayout = (SwipeRefreshLayoutWithLoadingMore) getView().findViewById(R.id.refresh_layout);
        refreshLayout.setAbsListView(listView);
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                // saleAdapter is not reset here, so the refreshed sale response only notifies the
                // existing adapter.
                saleListRequest.fetchSaleList();
                homeRequest.fetchHomeData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreCallback() {
            @Override
            public void onLoadMore() {
                // Once a response reported no more pages, load-more gestures send no request until
                // a later response sets hasMore again.
                if (hasMore) saleListRequest.fetchMoreSaleList();
            }
        });
        cartIcon = (ImageView) getView().findViewById(R.id.cart_icon);
        cartIcon.setImageResource(R.drawable.top_07);
        cartIcon.setOnClickListener(this);
        searchIcon = (ImageView) getView().findViewById(R.id.search_icon);
        searchIcon.setImageResource(R.drawable.ss_icon);
        searchIcon.setOnClickListener(this);
        initData();
    }

    /**
     * Callback to the host activity; kept in mListener, which nothing sets.
     */
    public interface OnFragmentInteractionListener {
    }
}
