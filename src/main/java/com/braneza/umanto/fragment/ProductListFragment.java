/*
 * Shows one product list, page by page, from ProductDataManager. onViewCreated builds the list,
 * resets the adapter and sends the first request, using the "type" argument read in onCreateView.
 * Each "/search" response stops the loading indicators, redraws through updateList and keeps
 * load-more enabled only while the server reports more pages. Reaching the end of the list calls
 * onLoadMore, which loads again with the same filter.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.ProductListAdapter;
import com.braneza.umanto.api.ProductDataManager;
import com.braneza.umanto.protocol.FILTER;
import com.braneza.umanto.protocol.PAGINATED;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class ProductListFragment extends Fragment implements XListViewListener, ResponseListener, View.OnClickListener {

    ProductDataManager dataManager;

    /**
     * One filter per fragment, reused for the first request and every load-more.
     */
    FILTER filter = new FILTER();

    private XListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView backToTopView;
    private View emptyView;

    private ProductListAdapter listAdapter;

    private String type;

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // Only search replies are handled; the first request and load-more share this path.
        if (url.endsWith("/search")) {

            // Stops all three loading indicators before redrawing, whichever one started the
            // request.
            listView.stopRefresh();
            listView.stopLoadMore();
            refreshLayout.setRefreshing(false);
            listView.setRefreshTime();
            updateList();

            PAGINATED paginated = new PAGINATED();
            paginated.parse(jo.optJSONObject("paginated"));
            // more == 0 marks the last page and turns load-more off.
            if (paginated.more == 0) {
                // Any nonzero value keeps load-more enabled.
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }

        }
    }

    /**
     * The adapter is created on the first non-empty result of each new view. Until then the empty
     * view shows and no adapter is set. After that, results reuse the adapter and the empty view is no longer
     * changed.
     */
    public void updateList() {

        if (listAdapter == null) {
            if (dataManager.items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                listAdapter = new ProductListAdapter(this.getActivity(), dataManager.items);
                listView.setAdapter(listAdapter);
            }
        } else {
            listAdapter.list = dataManager.items;
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh on the list is turned off in onViewCreated; swipe refresh goes through
     * ProductListRefreshListener instead.
     */
    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {
        dataManager.loadList(filter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pl_productlist_fragment, null);
        // Needs arguments holding "type"; ProductFragment supplies "1" or "0".
        type = this.getArguments().getString("type");

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (XListView) getView().findViewById(R.id.listview_products);
        // Load-more starts enabled; the first response turns it off if there is only one page.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));

        backToTopView = (ImageView) getView().findViewById(R.id.back_to_top_icon);
        backToTopView.setOnClickListener(this);
        emptyView = getView().findViewById(R.id.emptyView);

        dataManager = new ProductDataManager(getActivity());
        // Without this reset, a recreated view would keep an adapter never attached to the new
        // list view, and updateList would only notify that old adapter.
        listAdapter = null;

        // Empty keyword: the list is filtered only by type and sort.
        filter.keyword = "";

        /*
         * Listen for data available
         */

        dataManager.addResponseListener(this);
        // The listener is registered above before this first request, so its response reaches
        // OnMessageResponse.
        filter.sort = ProductDataManager.defaultSort;
        filter.type = type;
        dataManager.requestList(filter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_to_top_icon:
                // Jumps straight to the first row without smooth scrolling.
                listView.setSelection(0);
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking, paired with the end call in onPause.
        MobclickAgent.onPageStart("Product");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Product");
    }

}
