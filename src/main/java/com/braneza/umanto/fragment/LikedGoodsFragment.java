/*
 * Shows either the user's collected goods or goods-related comments, chosen by the "flag"
 * argument. "1" loads collects and any other value loads comments with "0", and onLoadMore repeats
 * the same choice for later pages. Every reply from CollectManager stops both spinners, turns
 * load-more on or off from the manager's pageInfo, and redraws the list from collectItems. The
 * listener is removed in onDestroyView, so replies after that point do not reach released views.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.external.a.b.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CollectTwoGoodAdapter;
import com.braneza.umanto.api.CollectManager;

import org.json.JSONObject;

public class LikedGoodsFragment extends Fragment implements View.OnClickListener, XListViewListener, ResponseListener  {
    private CollectTwoGoodAdapter goodsAdapter;
    CollectManager collectModel;
    private XListView listView;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Read in onCreateView, so the arguments must carry "flag"; onViewCreated and onLoadMore both
     * call equals on it.
     */
    String flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flag = getArguments().getString("flag");
        return inflater.inflate(R.layout.liked_goods, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (XListView)getView().findViewById(R.id.liked_goods_list);
        listView.setPullLoadEnable(true);
        // Only load-more paging comes from the list; refreshing is handled by the
        // SwipeRefreshLayout.
        listView.setPullRefreshEnable(false);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.categorySwipeLayout);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.refresh_color_2, R.color.refresh_color_3,
                R.color.refresh_color_4);
        refreshLayout.setOnRefreshListener(new LikedGoodsRefreshListener(this));

        emptyView = getView().findViewById(R.id.empty_view);

        collectModel = new CollectManager(getActivity());
        collectModel.addResponseListener(this);
        // This flag choice must match the one in onLoadMore, or later pages would come from the other
        // list.
        if (flag.equals("1")) {
            collectModel.loadCollects();
        } else {
            collectModel.loadComments("0");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        collectModel.removeListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {

        if (url.endsWith("/user/collect/list")) {

        } else if (url.endsWith("/user/commentArticleList")) {

        }

        // Every reply ends both loading indicators, whatever its URL.
        listView.setRefreshTime();
        listView.stopRefresh();
        listView.stopLoadMore();

        this.refreshLayout.setRefreshing(false);

        // A pageInfo.more of 0 means the last page has been loaded; any other value keeps
        // load-more on.
        if (collectModel.pageInfo.more == 0) {
            listView.setPullLoadEnable(false);
        }
        else{
            listView.setPullLoadEnable(true);
        }

        updateList();
    }

    private void updateList() {
        // When the list is empty, the empty view shows and an existing adapter is told that its
        // rows are gone.
        if (collectModel.collectItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (goodsAdapter != null) {
                goodsAdapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // The adapter is built on the first non-empty reply, so an empty first load leaves the
            // list without an adapter.
            if (goodsAdapter == null) {
                goodsAdapter = new CollectTwoGoodAdapter(getActivity(), collectModel.collectItems);
                listView.setAdapter(goodsAdapter);
            } else {
                // pairs is set to the manager's current collectItems before notifying, so the
                // adapter draws the list the manager holds now even if that list object changed.
                goodsAdapter.pairs = collectModel.collectItems;
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {
        if (flag.equals("1")) {
            this.collectModel.loadMoreCollects();
        } else {
            this.collectModel.loadMoreComments("0");
        }
    }

    @Override
    public void onClick(View v) {

    }
}
