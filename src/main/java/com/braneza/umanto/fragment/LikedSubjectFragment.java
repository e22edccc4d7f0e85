/*
 * Shows either the user's liked subjects or subject comments, selected by the "flag" argument. "1"
 * loads liked subjects and any other value loads comments with "1", and onLoadMore repeats that
 * choice for further pages. Each reply from CollectManager stops both spinners, reads the
 * "paginated" object in the reply to turn load-more on or off, and redraws the list from
 * likedItems. Taps on rows go to LikedSubjectItemClickListener.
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
import com.braneza.umanto.adapter.SubjectAdapter;
import com.braneza.umanto.api.CollectManager;
import com.braneza.umanto.protocol.PAGINATED;

import org.json.JSONObject;

public class LikedSubjectFragment extends Fragment implements View.OnClickListener, XListViewListener, ResponseListener  {
    private SubjectAdapter subjectAdapter;
    CollectManager collectModel;
    private XListView listView;
    private View emptyView;
    /**
     * Read in onCreateView, so the arguments must carry "flag"; onViewCreated and onLoadMore both
     * call equals on it.
     */
    String flag;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flag = getArguments().getString("flag");
        return inflater.inflate(R.layout.liked_subject, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (XListView)getView().findViewById(R.id.liked_subject_list);
        listView.setPullLoadEnable(true);
        // Paging comes only from the list's load-more; the swipe layout supplies the refresh
        // gesture.
        listView.setPullRefreshEnable(false);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.categorySwipeLayout);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.refresh_color_2, R.color.refresh_color_3,
                R.color.refresh_color_4);
        refreshLayout.setOnRefreshListener(new LikedSubjectRefreshListener(this));


        emptyView = getView().findViewById(R.id.empty_view);

        collectModel = new CollectManager(getActivity());
        collectModel.addResponseListener(this);
        // This flag choice must match the one in onLoadMore, or later pages would come from the other
        // list.
        if (flag.equals("1")) {
            collectModel.loadLikedSubjects();
        } else {
            collectModel.loadComments("1");
        }

        listView.setOnItemClickListener(new LikedSubjectItemClickListener(this));

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {

        if (url.endsWith("user/collectArticle/list")) {

        } else {

        }

        // All replies are handled the same way here, whatever URL they end with.
        listView.setRefreshTime();
        listView.stopRefresh();
        listView.stopLoadMore();

        this.refreshLayout.setRefreshing(false);
        PAGINATED pagin = new PAGINATED();
        // Paging state comes from the reply JSON rather than from the manager; a more of 0
        // disables load-more.
        pagin.fromJson(jo.optJSONObject("paginated"));
        if (pagin.more == 0) {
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
        if (collectModel.likedItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            // Created and attached on the first non-empty reply, so an empty first load leaves the
            // list with no adapter.
            if (subjectAdapter == null) {
                subjectAdapter = new SubjectAdapter(getActivity(), collectModel.likedItems);
                listView.setAdapter(subjectAdapter);
            } else {
                // subjects is set to the manager's current likedItems before notifying, so the
                // adapter draws what the manager holds now.
                subjectAdapter.subjects = collectModel.likedItems;
                subjectAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {
        if (flag.equals("1")) {
            this.collectModel.loadMoreLikedSubjects();
        } else {
            this.collectModel.loadMoreComments("1");
        }
    }

    @Override
    public void onClick(View v) {

    }
}
