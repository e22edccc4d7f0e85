/*
 * Shows the goods from SingleListModel in a grid with swipe-to-refresh. setupAdapter starts the
 * load and binds a GoodsAdapter to the items list. Each reply the model reports clears that same
 * list, refills it by flattening the goods of each SINGLEDATA group, and then notifies the
 * adapter. Page start and end are reported to analytics on resume and pause.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.external.a.b.AjaxStatus;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.GoodsAdapter;
import com.braneza.umanto.api.SingleListModel;
import com.braneza.umanto.protocol.SINGLEDATA;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllSingleFragment extends Fragment implements ResponseListener {
    private GridView gridView;
    /**
     * Shared with the adapter, so once the adapter exists it must be cleared and refilled in
     * place, not replaced.
     */
    List items = new ArrayList();
    private GoodsAdapter singleAdapter;
    SingleListModel singleModel;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_single_good, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView = (GridView) getView().findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(new AllSingleItemClickListener(this));

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.categorySwipeLayout);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.refresh_color_2, R.color.refresh_color_3,
                R.color.refresh_color_4);
        refreshLayout.setOnRefreshListener(new AllSingleRefreshListener(this));
        setupAdapter();
    }
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
        // Rebuilds from scratch so repeated replies do not duplicate rows; every reply URL is
        // treated the same way.
        items.clear();
        refreshLayout.setRefreshing(false);
        // Example: two groups holding 3 and 2 goods give a grid of 5 items, in group order.
        for (int i=0; i<singleModel.singleDataList.size(); i++) {
            items.addAll(((SINGLEDATA) singleModel.singleDataList.get(i)).getGoodsList());
        }
        singleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AllProduct");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllProduct");
    }

    private void setupAdapter() {
        singleModel = new SingleListModel(getActivity());
        singleModel.addResponseListener(this);
        singleModel.loadSingleData();

        // Replaced here before the adapter is created, so the adapter and the reply handler share
        // this one list.
        items = new ArrayList();
        singleAdapter = new GoodsAdapter(getActivity(), items);
        gridView.setAdapter(singleAdapter);
    }
}
