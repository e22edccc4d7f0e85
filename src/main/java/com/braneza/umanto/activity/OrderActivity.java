/*
 * Lists orders in five ViewPager pages, one OrderFragment per order state, under a row of five
 * tabs and a scrolling indicator. onCreate maps the intent's "flag" extra to a starting tab and
 * builds the fragments and a parallel list of state tags. It then calls initViews, which needs
 * both lists. initViews gives each fragment the tag at its index as its "flag" argument, opens the
 * starting page and colors its tab. Tab taps move the pager, and updateTabColors keeps exactly one
 * tab label red.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.fragment.OrderFragment;
import com.braneza.umanto.view.ScllorTabView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/*
 * 订单
 * */
public class OrderActivity extends FragmentActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;
    private ImageView loginButton;
    private ViewPager viewPager;
    private TextView tabAll;
    private TextView tabAwaitPay;
    private TextView tabShipped;
    private TextView tabAwaitComment;
    private TextView tabAwaitReturns;
    ScllorTabView tabIndicator;
    /**
     * Order state from the intent; null becomes "all".
     */
    private String orderType;
    private List fragments;
    /**
     * State tags in page order. tags.get(i) becomes fragment i's "flag" argument, so this list and
     * fragments must stay the same length.
     */
    private List tags;
    /**
     * Starting page index 0–4; an unrecognized flag leaves it at the default 0.
     */
    private int currentTab;

    /*
     * 初始化控件
     * */
    private void initViews() {
        tabAll = (TextView) findViewById(R.id.all_orders);
        tabAll.setOnClickListener(this);
        tabAwaitPay = (TextView) findViewById(R.id.pay_orders);
        tabAwaitPay.setOnClickListener(this);
        tabShipped = (TextView) findViewById(R.id.send_orders);
        tabShipped.setOnClickListener(this);
        tabAwaitComment = (TextView) findViewById(R.id.rec_order);
        tabAwaitComment.setOnClickListener(this);
        tabAwaitReturns = (TextView) findViewById(R.id.finish_orders);
        tabAwaitReturns.setOnClickListener(this);

        tabIndicator = (ScllorTabView) findViewById(R.id.tab_indicator);
        tabIndicator.setTabNum(5);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter receives the fragment list as built in onCreate.
        viewPager.setAdapter(new OrderPagerAdapter(this, getSupportFragmentManager(), fragments));
        // A limit of 5 keeps all five order pages alive once loaded.
        viewPager.setOffscreenPageLimit(5);
        // The pager, the indicator and the tab colors are all set from currentTab, so the screen
        // opens consistent on the requested state.
        viewPager.setCurrentItem(currentTab);
        tabIndicator.setCurrentNum(currentTab);
        updateTabColors(currentTab);

        // For example, fragment 1 gets flag "await_pay" and fragment 4 gets "await_returns".
        for (int i = 0; i < fragments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("flag", (String) tags.get(i));
            ((Fragment) fragments.get(i)).setArguments(bundle);
        }

        // Swipe changes go to OrderPageChangeListener, which is given this activity.
        viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));

        backButton = (ImageView) findViewById(R.id.btn_left);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.my_order);

        // The right title button shows a bag icon, and onClick sends it to LoginActivity with
        // message_to 1.
        loginButton = (ImageView) findViewById(R.id.btn_right);
        loginButton.setImageResource(R.drawable.mine_shopping_cart_bag);
        loginButton.setOnClickListener(this);
    }

    /**
     * 根据指示条的位置更新tab的颜色
     *
     * @param item 选中的tab位置
     */
    void updateTabColors(int item) {
        // Colors the label at item red and the other four gray. An item outside 0–4 matches no
        // case and leaves all colors unchanged.
        switch (item) {
            case 0:
                tabAll.setTextColor(getResources().getColor(R.color.ic_red));
                tabAwaitPay.setTextColor(getResources().getColor(R.color.gray));
                tabShipped.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitComment.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitReturns.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:
                tabAll.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitPay.setTextColor(getResources().getColor(R.color.ic_red));
                tabShipped.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitComment.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitReturns.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 2:
                tabAll.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitPay.setTextColor(getResources().getColor(R.color.gray));
                tabShipped.setTextColor(getResources().getColor(R.color.ic_red));
                tabAwaitComment.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitReturns.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 3:
                tabAll.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitPay.setTextColor(getResources().getColor(R.color.gray));
                tabShipped.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitComment.setTextColor(getResources().getColor(R.color.ic_red));
                tabAwaitReturns.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 4:
                tabAll.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitPay.setTextColor(getResources().getColor(R.color.gray));
                tabShipped.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitComment.setTextColor(getResources().getColor(R.color.gray));
                tabAwaitReturns.setTextColor(getResources().getColor(R.color.ic_red));
                break;
        }
    }

    /**
     * 根据订单状态flag判断选中哪个tab
     *
     * @param flag 订单状态
     */
    private void setCurrentTabFromFlag(String flag) {
        // Checked in tab order. flag must be non-null, which onCreate ensures by defaulting to
        // "all".
        if (flag.equals("all")) {
            currentTab = 0;
        } else if (flag.equals("await_pay")) {
            currentTab = 1;
        } else if (flag.equals("shipped")) {
            currentTab = 2;
        } else if (flag.equals("await_comment")) {
            currentTab = 3;
        } else if (flag.equals("await_returns")) {
            currentTab = 4;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;

            case R.id.btn_right:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("message_to", 1);
                startActivity(intent);
                break;

            case R.id.all_orders:
                // Tab taps use the pager's default scrolling.
                viewPager.setCurrentItem(0);
                break;
            case R.id.pay_orders:
                viewPager.setCurrentItem(1);
                break;
            case R.id.send_orders:
                viewPager.setCurrentItem(2);
                break;
            case R.id.rec_order:
                viewPager.setCurrentItem(3);
                break;
            case R.id.finish_orders:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_order);
        orderType = getIntent().getStringExtra("flag");
        if (orderType == null) {
            orderType = "all";
        }
        // Must run before initViews, which opens the pager at currentTab.
        setCurrentTabFromFlag(orderType);

        fragments = new ArrayList();
        // Five identical fragments; they differ only in the flag argument set in initViews.
        for (int i = 0; i < 5; i++) {
            fragments.add(new OrderFragment());
        }
        tags = new ArrayList();
        tags.add("all");
        tags.add("await_pay");
        tags.add("shipped");
        tags.add("await_comment");
        tags.add("await_returns");

        // Runs after fragments and tags exist, because initViews uses both.
        initViews();

        // Umeng统计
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
}
