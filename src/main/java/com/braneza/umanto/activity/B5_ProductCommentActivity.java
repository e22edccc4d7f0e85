/*
 * Shows a product's comments in a pull-to-refresh list. The goods id comes from the int extra "id"
 * (0 if absent) and the "type" string chooses the adapter's comment type. Creating and refreshing
 * call fetchComments and loading more calls fetchMoreComments, all with "0"; each "/comments"
 * reply stops the list's spinners, sets whether more can load from paginated.more, and calls
 * updateList to show the model's comments or the empty view.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CommentAdapter;
import com.braneza.umanto.api.CommentModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class B5_ProductCommentActivity extends com.braneza.BeeFramework.activity.BaseActivity implements XListViewListener, ResponseListener {

	private TextView titleView;					    // 标题
	private ImageView backButton;				    // 返回
	private XListView commentList;                  // 商品评论列表
	private CommentAdapter commentAdapter;
	private View emptyView;
	
	private int goodsId;
	private String type;
	private CommentModel commentModel;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        
        // 商品Id及评论类型
        Intent intent = getIntent();
        goodsId = intent.getIntExtra("id", 0);
        type = intent.getStringExtra("type");
        
        
        titleView = (TextView) findViewById(R.id.title);
		String title = getBaseContext().getResources().getString(R.string.goods_detaile_comment);
        titleView.setText(title);
        
        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new ProductCommentCloseClickListener(this));
        
        emptyView = findViewById(R.id.empty);
        
        commentList = (XListView)findViewById(R.id.xListView);
	    // Loading more starts enabled; each reply then sets it from paginated.more. The listener
	    // id 1 is passed back to onRefresh and onLoadMore.
	    commentList.setPullLoadEnable(true);
	    commentList.setRefreshTime();
	    commentList.setXListViewListener(this, 1);
        
	    commentModel = new CommentModel(this);
	    commentModel.addResponseListener(this);
	    commentModel.fetchComments(goodsId, "0");
	    
	    PushAgent.getInstance(this).onAppStart();
    }
    
	// 更新
  	public  void updateList()
  	{
  		// A null or empty type means 0; other values go through parseInt, which throws on
  		// non-numeric text.
  		int comment_type = 0;
  		if( type == null || type.equals("") ) {
  			comment_type = 0;
  		}
  		else {
  			comment_type = Integer.parseInt(type);
  		}
  		
  		if( commentModel.comments.size() > 0 ) {
  			commentList.setVisibility(View.VISIBLE);
  			// The adapter is made once; later replies swap its dataList and notify, so the list
  			// keeps its adapter.
  			if( commentAdapter == null ) {
  				commentAdapter = new CommentAdapter(B5_ProductCommentActivity.this, commentModel.comments, comment_type);
  				commentList.setAdapter(commentAdapter);
  			}
  			else {
  				commentAdapter.dataList = commentModel.comments;
  				commentAdapter.notifyDataSetChanged();
  			}
  		}
  		else {
  			emptyView.setVisibility(View.VISIBLE);
  			commentList.setVisibility(View.GONE);
  		}
  	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {
		if( url.endsWith("/comments") )
		{
			commentList.setRefreshTime();
			commentList.stopRefresh();
			commentList.stopLoadMore();
			
			// more == 0 marks the last page, so pulling up no longer loads.
			if( commentModel.paginated.more == 0)
			{
				commentList.setPullLoadEnable(false);
			}
			else
			{
				commentList.setPullLoadEnable(true);
			}
			
			updateList();
		}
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
	public void onRefresh(int id) {
		// Refresh fetches the first page again, always with "0", not with the type extra.
		commentModel.fetchComments(goodsId, "0");
	}

	@Override
	public void onLoadMore(int id) {
		commentModel.fetchMoreComments(goodsId, "0");
	}
}
