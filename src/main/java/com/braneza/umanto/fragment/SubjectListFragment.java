/*
 * Shows a paged list of subjects for one category inside a parent fragment that manages a shared
 * scrolling header. newInstance stores the category id and tab position as arguments. onCreate
 * reads them and starts the first fetch, and onViewCreated wires the swipe layout's refresh,
 * load-more, cancel and scroll callbacks, each forwarding to the parent fragment when there is
 * one. Every "/article/cat" response stops both spinners, reports the finished refresh to the
 * parent, binds request.subjectList to the adapter and sets hasMore from the "paginated" block. A
 * placeholder header takes list row 0 so real items start below the parent's header.
 */
package com.braneza.umanto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.ArticleDetailActivity;
import com.braneza.umanto.adapter.SubjectAdapter;
import com.braneza.umanto.model.SubjectListRequest;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.SUBJECTDATA;
import com.braneza.umanto.view.OnLoadMoreCallback;
import com.braneza.umanto.view.OnRefreshCallback;
import com.braneza.umanto.view.OnRefreshCancelListener;
import com.braneza.umanto.view.OnRefreshStartListener;
import com.braneza.umanto.view.SwipeRefreshLayoutWithLoadingMore;

import org.json.JSONObject;

public class SubjectListFragment extends ScrollTabHolderFragment implements ResponseListener{

    private SwipeRefreshLayoutWithLoadingMore swipeRefreshLayout;
    private ListView listView;
    private SubjectAdapter adapter;
    SubjectListRequest request;
    String categoryId;
    int position;
    private RelativeLayout emptyView;
    /**
     * Starts true so load-more is allowed before any response has reported paging.
     */
    boolean hasMore = true;

    /**
     * Arguments survive fragment recreation, unlike constructor parameters, which is why id and
     * position travel in the Bundle.
     */
    public static SubjectListFragment newInstance(String id, int position) {
        SubjectListFragment fragment = new SubjectListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRequest(){
        request = new SubjectListRequest(getActivity());
        request.addResponseListener(this);
        request.fetchSubjects(categoryId);

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        if (url.endsWith("/article/cat")){
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.finishLoadMore();
            // The parent is looked up on each callback instead of cached, since onDetach clears
            // this field.
            scrollTabHolder = (ScrollTabHolder) this.getParentFragment();
            if(scrollTabHolder != null) {
                scrollTabHolder.onRefreshFinished();
                Log.v("TAG", "**********ListFragment.OnRefrushfinnish");
            }
            //绑定数据
            if (adapter == null) {
                // The adapter is created once and kept; onViewCreated re-attaches it if the view
                // is rebuilt later.
                adapter = new SubjectAdapter(getActivity(), request.subjectList);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            PAGINATED paginated = new PAGINATED();
            paginated.fromJson(jo.optJSONObject("paginated"));
            // A "more" value of 0 stops further load-more requests; any other value, e.g. 1,
            // allows them.
            if (paginated.more == 0){
                hasMore = false;
            }
            else {
                hasMore = true;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) getView().findViewById(R.id.list);
        swipeRefreshLayout = (SwipeRefreshLayoutWithLoadingMore) getView().findViewById(R.id.xswiperefreshlayout);
        swipeRefreshLayout.setAbsListView(listView);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color_1, R.color.swipe_refresh_color_2, R.color.swipe_refresh_color_3, R.color.swipe_refresh_color_4);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same fetchSubjects call that onCreate makes.
                request.fetchSubjects(categoryId);
            }
        });

        swipeRefreshLayout.setOnRefushStartListener(new OnRefreshStartListener() {
            @Override
            public void onRefreshStart() {
                scrollTabHolder = (ScrollTabHolder) SubjectListFragment.this.getParentFragment();
                if(scrollTabHolder != null) {
                    scrollTabHolder.onHeaderRefresh();
                    Log.v("TAG", "**********ListFragment.onRefresh");
                }
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreCallback() {
            @Override
            public void onLoadMore() {
                // With hasMore false the load-more gesture sends no request.
                if (hasMore){
                    request.fetchMoreSubjects(categoryId);
                }
            }
        });

        swipeRefreshLayout.setOnRefushCancelListener(new OnRefreshCancelListener() {
            @Override
            public void onRefreshCancel() {
                scrollTabHolder = (ScrollTabHolder) SubjectListFragment.this.getParentFragment();
                if(scrollTabHolder != null) {
                    scrollTabHolder.onRefreshCancelled();
                    Log.v("TAG", "**********ListFragment.Cancel");
                }
            }
        });

        // Inflated against listView without attaching, so it gets list layout params; it is added
        // as a header, shifting every item down by one row.
        View placeHolderView = LayoutInflater.from(getActivity()).inflate(R.layout.view_header_placeholder, listView, false);
        listView.addHeaderView(placeHolderView);
        // Covers a view rebuilt while the fragment kept its adapter, so data already loaded shows
        // without a new fetch.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        swipeRefreshLayout.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollTabHolder = (ScrollTabHolder) SubjectListFragment.this.getParentFragment();
                if(scrollTabHolder != null) {
                    Log.v("TAG", "-------------mScrollTabHolder " + scrollTabHolder);
                    // The tab position is passed along so the parent can tell which page's list
                    // scrolled.
                    scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the placeholder header shifts list positions
                int index = position - listView.getHeaderViewsCount();
                // A tap on the placeholder gives a negative index, e.g. position 0 minus one
                // header is -1, and is ignored.
                if (index < 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("id", ((SUBJECTDATA) request.subjectList.get(index)).id);
                intent.putExtra("name", ((SUBJECTDATA) request.subjectList.get(index)).name);
                intent.putExtra("imageUrl", ((SUBJECTDATA) request.subjectList.get(index)).imageUrl);
                startActivity(intent);
            }
        });

        emptyView = (RelativeLayout) getView().findViewById(R.id.empty_view);

    }

    /**
     * Called by the parent so this list lines up with the shared header; it places row 1, the
     * first real item, scrollHeight pixels from the top.
     */
    @Override
    public void adjustScroll(int scrollHeight, int headerTranslationY) {
        // The parent may call this before onViewCreated has bound the list.
        if(listView == null) return;

        // Realigns when an offset is given or the placeholder is still visible. For example, with
        // scrollHeight 0 and first visible position 0, row 1 moves to the top. With scrollHeight 0
        // and the list already past the header, the list is left as is.
        if (scrollHeight != 0 || listView.getFirstVisiblePosition() < 1) {
            listView.setSelectionFromTop(1, scrollHeight);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId stays null and position stays 0, yet the fetch still
        // starts.
        if(getArguments() != null){
            categoryId = getArguments().getString("id");
            position = getArguments().getInt("position");
        }
        initRequest();
    }
}
