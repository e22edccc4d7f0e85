/*
 * Shows the category list with swipe-to-refresh. onCreateView builds the views, creates
 * CategoryModel and fetches categories only when no model exists yet, and binds a
 * CategoryListAdapter to the model's categories list. A "/category" reply ends the refresh spinner
 * and tells the adapter to redraw. Page start and end are reported to analytics under "Search".
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.external.a.b.AjaxStatus;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CategoryListAdapter;
import com.braneza.umanto.api.CategoryModel;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class CategoryFragment extends BaseFragment implements View.OnClickListener, ResponseListener {
    private View rootView;
    private ListView categoryList;
    CategoryListAdapter categoryAdapter;
    CategoryModel categoryModel;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.bee_catalog, null);

        this.categoryList = (ListView)this.rootView.findViewById(R.id.catalog);

        refreshLayout = (SwipeRefreshLayout)this.rootView.findViewById(R.id.categorySwipeLayout);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.refresh_color_2, R.color.refresh_color_3,
                R.color.refresh_color_4);
        refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));

        // Kept across view recreations of the same fragment instance, so a second onCreateView
        // reuses the model and its loaded categories instead of fetching again.
        if (categoryModel == null) {
            categoryModel = new CategoryModel(getActivity());
            categoryModel.fetchCategories();
        }

        // Registered on every onCreateView, including when the model was reused.
        categoryModel.addResponseListener(this);

        // The adapter reads categoryModel.categories by reference, so a later notify shows
        // whatever the fetch put into that list.
        categoryAdapter = new CategoryListAdapter(getActivity(), categoryModel.categories);

        categoryList.setAdapter(categoryAdapter);

        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        return this.rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {

        // Replies for other URLs leave the spinner and the list untouched.
        if (url.endsWith("/category")) {
            refreshLayout.setRefreshing(false);
            this.categoryAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Search");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Search");
    }

}
