/*
 * Shows the list of items in one subject, loaded by SubjectListModel for the id passed in the
 * intent. onCreate reads the id and title, builds the views and then the data, and onStart asks
 * the model to load. Each response replaces the list contents with the model's subjects and stops
 * the refresh spinner. Back, pull-to-refresh and item clicks go to listener classes given this
 * activity.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.protocol.SUBJECTDATA;
import com.braneza.umanto.adapter.SubjectAdapter;
import com.braneza.umanto.model.SubjectListModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubjectListActivity extends Activity implements ResponseListener
{
    private ImageView backButton;
    private TextView titleView;
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;

    private SubjectAdapter adapter;
    /**
     * Shared with the adapter: the same list object is cleared and refilled, so the adapter sees
     * the new data after notifyDataSetChanged.
     */
    List<SUBJECTDATA> items;

    /**
     * Id from the intent extra id, passed to loadSubjects on every start.
     */
    String subjectId;
    private String title;

    SubjectListModel subjectLoader;

    private void initViews(){
        backButton = (ImageView)findViewById(R.id.top_view_back);
        titleView = (TextView)findViewById(R.id.top_view_title);
        titleView.setText(title);
        backButton.setOnClickListener(new SubjectListBackListener(this));
        listView = (ListView)findViewById(R.id.subject_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.subject_list_layout);
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SubjectListRefreshListener(this));
        listView.setOnItemClickListener(new SubjectListItemClickListener(this));
    }

    /**
     * Must run after initViews, since it sets the adapter on the listView found there.
     */
    private void initData(){
        items = new ArrayList();
        subjectLoader = new SubjectListModel(this);
        subjectLoader.addResponseListener(this);
        adapter = new SubjectAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // Any response, whatever its status, ends the refresh spinner and copies
        // subjectLoader.subjects in full, so the list mirrors the model's latest list with no
        // merging.
        refreshLayout.setRefreshing(false);
        items.clear();
        items.addAll(subjectLoader.subjects);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        subjectId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initViews();
        initData();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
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

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, including a return from another screen, so the list reloads each
        // time it becomes visible.
        subjectLoader.loadSubjects(subjectId);
    }
}
