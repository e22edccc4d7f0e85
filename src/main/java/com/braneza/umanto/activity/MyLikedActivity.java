/*
 * Shows two pages, goods and subjects, in a ViewPager under a two-slot tab indicator. The intent's
 * "flag" extra picks either the liked list or the commented list. initFragments reads the flag and
 * creates the two fragments. initViews must run after it: it sets the title and tab labels and
 * passes the flag to both fragments as arguments. Tab taps move the pager, and the pager's
 * callbacks slide the indicator and recolor the two labels.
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
import com.braneza.umanto.fragment.LikedGoodsFragment;
import com.braneza.umanto.fragment.LikedSubjectFragment;
import com.braneza.umanto.view.ScllorTabView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我喜欢的界面
 */
public class MyLikedActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Underline that follows the pager; it is set up for two tabs.
     */
    private ScllorTabView tabIndicator;
    private ViewPager viewPager;
    /**
     * Index 0 is the goods fragment and 1 the subject fragment; the tab clicks and onPageSelected
     * use the same indices.
     */
    private List fragments;
    private ImageView backButton;
    private TextView titleView;
    private TextView likedTab;
    private TextView subjectTab;
    //type == 1 我喜欢的/ type == 2 我评论的
    private String type;

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        Intent intent = getIntent();
        // Kept as a string and compared in initViews, where it must be non-null.
        type = intent.getStringExtra("flag");
        fragments = new ArrayList();
        fragments.add(new LikedGoodsFragment());
        fragments.add(new LikedSubjectFragment());
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_left);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title);

        likedTab = (TextView) findViewById(R.id.liked_goods);
        likedTab.setOnClickListener(this);
        subjectTab = (TextView) findViewById(R.id.liked_subject);
        subjectTab.setOnClickListener(this);

        // Both fragments receive the same Bundle holding the flag. For a flag other than "1" or
        // "2", no arguments are set and the title keeps its layout text.
        if (type.equals("1")) {
            titleView.setText("我喜欢的");
            likedTab.setText(R.string.liked_goods);
            subjectTab.setText(R.string.liked_subject);
            Bundle bundle1 = new Bundle();
            bundle1.putString("flag", "1");
            ((Fragment) fragments.get(0)).setArguments(bundle1);
            ((Fragment) fragments.get(1)).setArguments(bundle1);
        } else if (type.equals("2")) {
            titleView.setText("我评论的");
            likedTab.setText(R.string.my_comment_goods);
            subjectTab.setText(R.string.my_comment_subject);
            Bundle bundle1 = new Bundle();
            bundle1.putString("flag", "2");
            ((Fragment) fragments.get(0)).setArguments(bundle1);
            ((Fragment) fragments.get(1)).setArguments(bundle1);
        }

        tabIndicator = (ScllorTabView) findViewById(R.id.tab_indicator);
        tabIndicator.setTabNum(2);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new MyLikedPagerAdapter(this, getSupportFragmentManager(), fragments));
        // This activity is its own page listener, so it drives both the indicator and the tab
        // colors.
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.liked_goods:
                // Tab taps use the pager's default scrolling; onPageSelected then updates the
                // colors.
                viewPager.setCurrentItem(0);
                break;
            case R.id.liked_subject:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_liked);

        initFragments();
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
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * ViewPager滑动时，tab下方滚动条的滚动
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page and positionOffset the fraction 0–1 toward the next one. For
        // example, halfway between the two pages gives (0, 0.5).
        tabIndicator.setScrollPosition(position, positionOffset);
    }

    /**
     * ViewPager滑动到某个Fragment时，tab的颜色改变
     */
    @Override
    public void onPageSelected(int position) {
        // There are only two pages, so these branches cover every position: the selected label
        // turns ic_red and the other gray.
        if (position == 0) {
            likedTab.setTextColor(getResources().getColor(R.color.ic_red));
            subjectTab.setTextColor(getResources().getColor(R.color.gray));
        } else if (position == 1) {
            subjectTab.setTextColor(getResources().getColor(R.color.ic_red));
            likedTab.setTextColor(getResources().getColor(R.color.gray));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
