/*
 * Lists the products returned by a search filter, with pull-to-refresh, paged loading and a popup
 * menu. onCreate builds the filter from the "filter" intent extra and starts a search. onRefresh,
 * onLoadMore and onActivityResult search again. Each reply whose URL ends in "/search" reaches
 * OnMessageResponse, which stops the loading indicators, calls refreshAdapter and turns paged
 * loading on or off from the paginated block. isRefresh is set before each request and tells
 * refreshAdapter whether to rebuild the adapter or update the existing one, which shows
 * productModel.productList.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.adapter.BaseListAdapter;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.GoodListAdapter;
import com.braneza.umanto.adapter.ProductListAdapter;
import com.braneza.umanto.api.ProductDataManager;
import com.braneza.umanto.protocol.FILTER;
import com.braneza.umanto.protocol.PAGINATED;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品列表界面
 *
 */
public class B1_ProductListActivity extends BaseActivity implements OnClickListener, com.external.maxwin.view.XListViewListener, ResponseListener {

    private ImageView backImg;

    private TextView titleText;

    ProductDataManager productModel;

    /**
     * refreshAdapter compares this with categoryAdapter to choose which adapter a refresh
     * installs.
     */
    private BaseListAdapter currentAdapter; // 当前Adapter

    private ProductListAdapter productAdapter;

    private GoodListAdapter categoryAdapter; // 分类商品列表

    private ImageView filterButton; // 打开漏斗

    private SharedPreferences userPrefs;

    private SharedPreferences.Editor userPrefsEditor;

    /** 漏斗对应的Popup菜单 */
    private PopupWindow filterPopup;

    private TextView searchText;

    private TextView cartText;

    private TextView loginText;

    private XListView listView;// 列表View

    private int pageCount = 0;// 页数

    /**
     * True for the first search and for pull-refresh, false for load-more; it is read when the
     * reply arrives.
     */
    boolean isRefresh = true;// 是否刷新

    private SwipeRefreshLayout refreshLayout;

    private View emptyView;// 空状态图片

    private ImageView resultIcon;// 回到顶部按钮
    private ImageView emptyIcon;// 无结果图标

    /**
     * Current search filter. onActivityResult replaces only its category, price range and brand.
     */
    FILTER filter = new FILTER();

    public String categoryId;

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        if (url.endsWith("/search")) {
            // Both indicators are stopped whatever kind of request this reply answers.
            listView.stopRefresh();
            listView.stopLoadMore();
            refreshLayout.setRefreshing(false);
            listView.setRefreshTime();
            refreshAdapter();

            PAGINATED paginated = new PAGINATED();
            paginated.fromJson(jo.optJSONObject("paginated"));
            // A more value of 0 means there is no further page, so pull-up loading is turned off;
            // any other value turns it back on.
            if (paginated.more == 0) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
    }

    public void refreshAdapter() {
        // Before any adapter exists, an empty result shows the empty view and hides the
        // back-to-top button, and a non-empty result creates the product adapter. An empty first
        // result leaves productAdapter null, so the next reply takes this branch again.
        if (productAdapter == null) {
            if (productModel.productList.size() == 0) {
                emptyIcon.setVisibility(View.GONE);// 无结果图标
                resultIcon.setVisibility(View.GONE);// 回到顶部按钮
                emptyView.setVisibility(View.VISIBLE);// 搜索无结果
            } else {
                emptyIcon.setVisibility(View.GONE);// 无结果图标
                emptyView.setVisibility(View.GONE);// 搜索无结果
                resultIcon.setVisibility(View.VISIBLE);// 回到顶部按钮
                productAdapter = new ProductListAdapter(B1_ProductListActivity.this, productModel.productList);
                listView.setAdapter(productAdapter);
            }
        } else {
            // A refresh installs an adapter again, so the list starts over. Load-more instead
            // swaps in the model's list and notifies, so the current scroll position is kept.
            if (isRefresh) {
                if (currentAdapter == categoryAdapter) {
                    listView.setAdapter(categoryAdapter);
                } else {
                    productAdapter = new ProductListAdapter(B1_ProductListActivity.this, productModel.productList);
                    listView.setAdapter(productAdapter);
                }
            } else {
                productAdapter.list = productModel.productList;
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    // 刷新
    @Override
    public void onRefresh(int id) {
        // Set before the request so refreshAdapter can tell the two kinds of request apart when
        // the reply comes.
        isRefresh = true;
        productModel.search(filter);
    }

    // 加载更多
    @Override
    public void onLoadMore(int id) {
        isRefresh = false;
        productModel.searchMore(filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 returns a chosen filter as JSON in the "filter" extra. No data or no
            // extra does nothing, and bad JSON only prints a stack trace.
            case 1: {
                if (data != null) {
                    JSONObject filterJson = null;
                    String filterString = data.getStringExtra("filter");
                    if (filterString != null) {
                        try {
                            filterJson = new JSONObject(filterString);
                            FILTER chosenFilter = new FILTER();
                            chosenFilter.fromJson(filterJson);
                            filter.categoryId = chosenFilter.categoryId;
                            filter.priceRange = chosenFilter.priceRange;
                            filter.brandId = chosenFilter.brandId;
                            // Keywords and sort order carry over from the current filter.
                            productModel.search(filter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in onCreate, including the three
        // popup menu items.
        if (v == filterButton) {
            filterPopup.showAsDropDown(filterButton);
        } else if (v == backImg) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else if (v == searchText) {
            Intent search = new Intent(B1_ProductListActivity.this, SearchActivity.class);
            startActivity(search);
        } else if (v == cartText) {
            Intent shoppingCart = new Intent(B1_ProductListActivity.this, C0_ShoppingCartActivity.class);
            startActivity(shoppingCart);
        } else if (v == loginText) {
            Intent login = new Intent(B1_ProductListActivity.this, LoginActivity.class);
            login.putExtra("message_to", 1);
            startActivity(login);
        } else if (v.getId() == R.id.resultIcon) {
            // Jumps back to the first row.
            listView.setSelection(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_products_list_activity);

        filterButton = (ImageView) findViewById(R.id.filterButton);
        filterButton.setImageResource(R.drawable.shaixuan);

        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        // XListView's own pull-refresh is off; the SwipeRefreshLayout set up below handles pulling
        // down instead.
        listView.setPullRefreshEnable(false);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);

        filterButton.setOnClickListener(this);

        // 设置下拉刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));

        resultIcon = (ImageView) findViewById(R.id.resultIcon);
        resultIcon.setOnClickListener(this);

        // 漏斗里的筛选菜单Popup View
        View popupView = LayoutInflater.from(this).inflate(R.layout.filter_popup_menu, null);
        filterPopup = new PopupWindow(this);
        filterPopup.setWidth(LayoutParams.WRAP_CONTENT);
        filterPopup.setHeight(LayoutParams.WRAP_CONTENT);
        // With a background drawable set and the popup focusable and outside-touchable, a touch
        // outside the popup closes it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setContentView(popupView);
        LayoutInflater.from(this).inflate(R.layout.my_products_list_activity, null);

        searchText = (TextView) popupView.findViewById(R.id.searchMenu);
        searchText.setOnClickListener(this);

        cartText = (TextView) popupView.findViewById(R.id.cartMenu);
        cartText.setOnClickListener(this);

        loginText = (TextView) popupView.findViewById(R.id.loginMenu);
        loginText.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleText);

        userPrefs = getSharedPreferences("userInfo", 0);
        userPrefsEditor = userPrefs.edit();

        filterButton.setOnClickListener(this);

        backImg = (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);

        emptyIcon = (ImageView) findViewById(R.id.emptyIcon);
        emptyView = findViewById(R.id.emptyView);

        productModel = new ProductDataManager(this);

        // Without this extra, the FILTER created at field initialization is used unchanged.
        String filterJson = getIntent().getStringExtra("filter");

        if (filterJson != null) {
            try {
                JSONObject js = new JSONObject(filterJson);
                filter = new FILTER();
                filter.fromJson(js);
                // Sort order comes from the model, not from the JSON that was passed in.
                filter.sortBy = productModel.sortBy;
                if (filter.categoryId != null) {
                    categoryId = filter.categoryId;
                }
                if (filter.keywords != null) {
                }

                // The title shows the "cate_name" extra when given, otherwise the filter keywords.
                String categoryName = getIntent().getStringExtra("cate_name");
                if (categoryName != null) {
                    titleText.setText(getIntent().getStringExtra("cate_name"));
                } else {
                    titleText.setText(filter.keywords);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The listener is registered before the first search, so the first reply reaches
        // OnMessageResponse.
        productModel.addResponseListener(this);
        // The category adapter shares the model's list object from the start.
        categoryAdapter = new GoodListAdapter(this, productModel.productList);
        pageCount = 2;
        productModel.search(filter);
        PushAgent.getInstance(B1_ProductListActivity.this).onAppStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same slide animation as the back button, and returns false
        // without the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking runs only when an app key is configured. onResume calls the plain resume
        // hook either way, so with a key it runs twice.
        if (AppKeys.getAppKey(this) != null) {
            MobclickAgent.onPageEnd("FilterPage");
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppKeys.getAppKey(this) != null) {
            MobclickAgent.onResume(this, AppKeys.getAppKey(this), "");
            MobclickAgent.onPageStart("FilterPage");
        }
        MobclickAgent.onResume(this);
    }
}
