/*
 * Hosts the product section: a three-page pager with a category page and two product lists, tab
 * labels that jump between pages, a search button and a cart button. The two list pages are the
 * same fragment class, told apart by a "type" argument: "1" on page 1, "0" on page 2. onCreateView
 * builds the page fragments and reads preferences, onViewCreated wires the pager and top bar, and
 * onStart sets the cart icon from the stored item count.
 */
package com.braneza.umanto.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.activity.A0_SigninActivity;
import com.braneza.umanto.activity.C0_ShoppingCartActivity;
import com.braneza.umanto.activity.SearchActivity;
import com.braneza.umanto.view.CustomViewPager;
import com.braneza.umanto.view.ScllorTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends Fragment implements View.OnClickListener {

    private CustomViewPager viewPager;

    /**
     * Raw list of page fragments in pager order: index 0 category, 1 and 2 product lists.
     */
    List fragments;

    TextView tabZeroView;
    TextView tabOneView;
    TextView tabTwoView;
    ScllorTabView tabIndicator;

    private ImageView searchIcon;
    private ImageView cartIcon;
    private FrameLayout cartLayout;
    private TextView titleView;

    private SharedPreferences userPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.product_fragment, null);
        fragments = new ArrayList();
        fragments.add(new CategoryFragment());
        fragments.add(new ProductListFragment());
        fragments.add(new ProductListFragment());

        // Each list page gets its own Bundle; ProductListFragment reads "type" from it in its
        // onCreateView.
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        ((Fragment) fragments.get(1)).setArguments(bundle);

        bundle = new Bundle();
        bundle.putString("type", "0");
        ((Fragment) fragments.get(2)).setArguments(bundle);

        // Same "userInfo" file and "uid" key PersonalFragment uses to decide whether the user is
        // signed in.
        userPrefs = this.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (CustomViewPager) getView().findViewById(R.id.pager);
        // The adapter and page-change listener both receive this fragment.
        viewPager.setAdapter(new ProductPagerAdapter(this, getChildFragmentManager()));
        // With three pages, a limit of 3 keeps every page alive once created, so lists keep their
        // loaded data when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Opens on page 1, the "type" "1" list; the indicator is set to the same index below so
        // tab and page agree.
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(new ProductPageChangeListener(this));

        tabOneView = (TextView) getView().findViewById(R.id.tab_one);
        tabOneView.setOnClickListener(this);
        tabZeroView = (TextView) getView().findViewById(R.id.tab_zero);
        tabZeroView.setOnClickListener(this);
        tabTwoView = (TextView) getView().findViewById(R.id.tab_two);
        tabTwoView.setOnClickListener(this);

        tabIndicator = (ScllorTabView) getView().findViewById(R.id.tab_indicator);
        tabIndicator.setTabNum(3);
        tabIndicator.setCurrentNum(1);

        searchIcon = (ImageView) getView().findViewById(R.id.left_top_button);
        searchIcon.setImageResource(R.drawable.search_btn);
        searchIcon.setOnClickListener(this);

        cartLayout = (FrameLayout) getView().findViewById(R.id.right_top_layout);
        cartLayout.setOnClickListener(this);
        cartIcon = (ImageView) getView().findViewById(R.id.right_top_button);
        cartIcon.setImageResource(R.drawable.cart_btn);

        titleView = (TextView) getView().findViewById(R.id.title_text);
        titleView.setText(R.string.title_product);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){

            // Tab labels map directly to page indexes 0, 1 and 2.
            case R.id.tab_zero:
                viewPager.setCurrentItem(0);
                break;

            case R.id.tab_one:
                viewPager.setCurrentItem(1);
                break;

            case R.id.tab_two:
                viewPager.setCurrentItem(2);
                break;

            case R.id.left_top_button:
                intent = new Intent(this.getActivity(),SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.right_top_layout:
                // Signed out opens sign-in; signed in opens the cart.
                if (userPrefs.getString("uid", "").equals("")) {
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                } else {
                    Intent intent_cart = new Intent(this.getActivity(), C0_ShoppingCartActivity.class);
                    startActivity(intent_cart);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-read on every start, so items added on other screens change the icon when the user
        // returns: zero shows the plain icon, anything else the marked one.
        SharedPreferences goodsPrefs = this.getActivity().getSharedPreferences("goods", Context.MODE_PRIVATE);
        int goodsNum = goodsPrefs.getInt("goods_num", 0);
        if (goodsNum == 0) {
            cartIcon.setImageResource(R.drawable.cart_btn);
        } else {
            cartIcon.setImageResource(R.drawable.cart_with_sign_btn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking, paired with the end call in onPause.
        MobclickAgent.onPageStart("Search");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Search");
    }

}
