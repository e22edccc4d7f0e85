/*
 * Lists the subcategories of one category. onCreate takes the category as JSON from the "category"
 * extra and its title from "category_name". It parses the JSON into a CATEGORY and shows the
 * children in an XListView with both pull-to-refresh and pull-to-load turned off. Back and item
 * clicks are handed to listener classes that receive this activity.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CategoryListAdapter;
import com.braneza.umanto.protocol.CATEGORY;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class D1_CategoryActivity extends BaseActivity
{
    CATEGORY category;
    
    // 导航栏
    private TextView titleView;
    private ImageView backButton;
    
    CategoryListAdapter adapter;
    private XListView listView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.d1_category);
       
        backButton = (ImageView)this.findViewById(R.id.top_view_back);
        titleView = (TextView)this.findViewById(R.id.top_view_text);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CategoryBackClickListener(this));

        this.listView = (XListView) this.findViewById(R.id.category_list_view);
        // The whole list comes from the intent; no request is made here to load more rows or to
        // refresh.
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
        
        String categoryJson = getIntent().getStringExtra("category");
        String title = getIntent().getStringExtra("category_name");
        // The title comes from its own extra, not from the parsed category.
        titleView.setText(title);
        try {            
            // The adapter and the item-click listener are set only after parsing succeeds; on
            // JSONException the list stays empty and clicks are not handled.
            JSONObject json = new JSONObject(categoryJson);
            category = new CATEGORY();
            category.fromJson(json);
            // Only the children become rows; none of the parent category's own fields are shown.
            adapter = new CategoryListAdapter(this, category.children);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CategoryItemClickListener(this));
        } catch (JSONException e) {
        }
        
        //推送消息
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Registers an app start with the push service on each creation of this screen.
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
}
