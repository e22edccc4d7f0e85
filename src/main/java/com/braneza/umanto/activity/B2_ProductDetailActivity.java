/*
 * Shows one product's detail screen. onCreate reads the "good_id" extra, hands it to a head
 * fragment, a web-content fragment and a GoodsDescModel, then fetches the product; every server
 * reply comes back through OnMessageResponse, dispatched by URL suffix. Adding to the cart goes
 * through addToCart: products with single-select specifications first open SpecificationActivity
 * (request 2), and the cart request is sent from onActivityResult; others send it at once. A
 * successful add raises CartManager's goodsNum and writes it to the "goods" preferences, which
 * onCreate reads to choose the cart icon. CartHolder is a shared singleton that onDestroy clears.
 */
package com.braneza.umanto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import de.greenrobot.event.EventBus;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.util.TimeHelper;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.AppKeys;
import com.braneza.umanto.R;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.api.CollectManager;
import com.braneza.umanto.api.GoodsDescModel;
import com.braneza.umanto.fragment.GoodsDataileWebFragment;
import com.braneza.umanto.fragment.GoodsDetaileHeadFragment;
import com.braneza.umanto.protocol.PHOTO;
import com.braneza.umanto.protocol.SPECIFICATION;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;
import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.view.DragLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class B2_ProductDetailActivity extends FragmentActivity implements ResponseListener {
	
	/**
	 * Holds the fetched goods; its goods fields are read by the cart, collect, sale-window and
	 * share code once the "/goods" reply has arrived.
	 */
	GoodsDescModel goodsController;
	
	// 头部信息
	GoodsDetaileHeadFragment headFragment;
	
	// 详细信息
	GoodsDataileWebFragment webFragment;
	
    private DragLayout dragLayout;
    
	/**
	 * Set to false when addToCart opens the specification screen.
	 */
	private Boolean specFlag     = true;
	
    private TextView titleView;						// 标题
    private ImageView backButton;				    // 返回
    private LinearLayout collectLayout;		        // 收藏
    private TextView buyButton;						// 购买
	private TextView addCartButton;					// 加入购物车
	private LinearLayout cartLayout;			    // 购物车
	private ImageView cartIcon;					    // 购物车图标
	private LinearLayout bottomLayout;				// 底部（购买、加入购物车）
	private TextView soldOutView;			        // 已售完 Button 
	private ImageView shareButton;		            // 分享
	private ImageView shareIcon;                    // 分享图标
    SharedPreferences userPrefs;
    private SharedPreferences.Editor userPrefsEditor;
	
	ImageView collectIcon;
	CollectManager collectManager;
	
    /**
     * Compares the server's current time with the promotion start and end dates in the "/goods"
     * reply.
     */
    private TimeHelper timeHelper = new TimeHelper();

	private String goodsId;
	
	/**
	 * Chooses what a successful "/cart/create" reply does: true opens the shopping cart (request
	 * 1), false (the default) only shows a toast and refreshes the icon.
	 */
	Boolean goToCart = false;
	
	/**
	 * Each single-select specification gets its first value added to CartHolder as the default
	 * choice. Example: two specifications, one of them SINGLE_SELECT, sets showWindowFlag to 1 and
	 * opens the specification screen instead of sending the request.
	 */
	void addToCart() {
		int showWindowFlag = 0;
		ArrayList<Integer> attr_id_list = new ArrayList<Integer>();
		for (int i = 0; i < goodsController.goods.specifications.size(); i++) {
			SPECIFICATION item = (SPECIFICATION) goodsController.goods.specifications.get(i);
			if (item.attrType != null && item.attrType.compareTo(SPECIFICATION.SINGLE_SELECT) == 0) {
				showWindowFlag = 1;
				SPECIFICATION_VALUE cell_item = (SPECIFICATION_VALUE)item.values.get(0);
				CartHolder.getInstance().addSpecification(cell_item);
			}
		}
		if (showWindowFlag != 0) {
			
			
			// With no stock count only the no_number toast shows; no screen opens and no request
			// is sent.
			if(goodsController.goods.goodsNumber == null){
				String noNumber = getBaseContext().getResources().getString(R.string.no_number);
				ToastView toast = new ToastView(B2_ProductDetailActivity.this, noNumber);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else{
				ToastView toast = new ToastView(B2_ProductDetailActivity.this, R.string.gif_available);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// The specification screen reads the goods from CartHolder. The stock string goes
				// along as "num", so it must be numeric for Integer.valueOf.
				CartHolder.getInstance().goods = goodsController.goods;
				Intent intent_spec = new Intent(B2_ProductDetailActivity.this, SpecificationActivity.class);
				intent_spec.putExtra("num", Integer.valueOf(goodsController.goods.goodsNumber));
				intent_spec.putExtra("creat_cart", true);
				intent_spec.putExtra("flag", "1");
				// Request 2 is answered in onActivityResult, which sends the cart request only on
				// RESULT_OK.
				startActivityForResult(intent_spec, 2);	
				specFlag = false;
				this.overridePendingTransition(R.anim.push_left_in,0);
			
			}
		}
		else {
			// No single-select specifications: the ids come from whatever CartHolder already
			// holds, possibly none, and the quantity also comes from CartHolder.
			for (int i=0; i<CartHolder.getInstance().selectedSpecs.size(); ++i) {
				SPECIFICATION_VALUE cell = (SPECIFICATION_VALUE)CartHolder.getInstance().selectedSpecs.get(i);
				attr_id_list.add(Integer.valueOf(cell.id));
			}
			goodsController.cartCreate(Integer.parseInt(goodsController.goodsId), attr_id_list, CartHolder.getInstance().goodsQuantity);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 returns from the shopping cart, where the count may have changed, so the icon
		// is chosen again from CartManager.
		if(requestCode == 1){
			if(CartManager.getInstance(this).goodsNum == 0){
				cartIcon.setImageResource(R.drawable.cart_selector_null);
			}else{
				cartIcon.setImageResource(R.drawable.cart_selector);
			}
		}else if(requestCode == 2&&resultCode==RESULT_OK){
			ArrayList<Integer> attr_id_list = new ArrayList<Integer>();
			for (int i=0; i<CartHolder.getInstance().selectedSpecs.size(); ++i) {
				SPECIFICATION_VALUE cell = (SPECIFICATION_VALUE)CartHolder.getInstance().selectedSpecs.get(i);
				attr_id_list.add(Integer.valueOf(cell.id));
			}
			
			goodsController.cartCreate(Integer.parseInt(goodsController.goodsId), attr_id_list, CartHolder.getInstance().goodsQuantity);
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        
        // 商品Id
        goodsId = getIntent().getStringExtra("good_id");

        // Both fragments get the id under "goods_id", while the intent extra is named "good_id".
        headFragment = new GoodsDetaileHeadFragment();
        Bundle headBundle = new Bundle();
        headBundle.putString("goods_id", goodsId);
        headFragment.setArguments(headBundle);              // 传递参数
        
        webFragment = new GoodsDataileWebFragment();
        Bundle webBundle = new Bundle();
        webBundle.putString("goods_id", goodsId);
        webFragment.setArguments(webBundle);                // 传递参数
        
        // 加载头部
        FragmentManager fm = this.getSupportFragmentManager();  
        fm.beginTransaction()  
               .add(R.id.head_container, headFragment)      // 动态创建 fragment
               .add(R.id.content_container, webFragment)    // 详细内容加载
               .commit();  
        // One callback object serves as DragLayout's next-page listener.
        ProductDetailCallback callback = new ProductDetailCallback(this);
        
        // 中间层
        dragLayout = (DragLayout) findViewById(R.id.product_detail_dragLayout);
        dragLayout.setNextPageListener(callback);
        
        // 分享
        shareButton = (ImageView) this.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new LoginClickListener(this));
        
        // 存储信息
        userPrefs = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userPrefsEditor = userPrefs.edit();
        
        // The listener is registered before the fetch so the "/goods" reply reaches
        // OnMessageResponse. parseInt throws if the extra is missing or not numeric.
        goodsController = new GoodsDescModel(this);
        goodsController.addResponseListener(this);

        goodsController.goodsId = getIntent().getStringExtra("good_id");
        goodsController.fetchGoodsDetail(Integer.parseInt(goodsController.goodsId));

        collectManager = new CollectManager(this);
        collectManager.addResponseListener(this);
        
        // 左上角
        titleView = (TextView) findViewById(R.id.title);
        String title = getResources().getString(R.string.goods_detaile_title);
        titleView.setText(title);
        
        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new CloseClickListener(B2_ProductDetailActivity.this));
        
        // 购买
        buyButton = (TextView)this.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(new ProductDetailBuyClickListener(this));
        
        collectLayout = (LinearLayout)this.findViewById(R.id.collect_layout);
        addCartButton = (TextView)this.findViewById(R.id.addtocart_button);
        addCartButton.setOnClickListener(new ProductDetailAddToCartClickListener(this));
        collectIcon = (ImageView)findViewById(R.id.collect_icon);
        
        collectLayout.setOnClickListener(new ProductDetailCollectClickListener(this));
        
        cartLayout = (LinearLayout)this.findViewById(R.id.cart_layout);
        cartIcon = (ImageView)findViewById(R.id.cart_icon);
        cartLayout.setOnClickListener(new ProductDetailCartClickListener(this));
        
        // The first icon comes from the saved "goods_num"; a missing value counts as 0 and shows
        // the empty-cart icon.
        SharedPreferences numGoodsPrefs = getSharedPreferences("goods", Context.MODE_PRIVATE);
        if(numGoodsPrefs.getInt("goods_num", 0)==0){
        	cartIcon.setImageResource(R.drawable.cart_selector_null);
        }else {
        	cartIcon.setImageResource(R.drawable.cart_selector);
        }
        
        bottomLayout = (LinearLayout)this.findViewById(R.id.layout_bottom);
        shareIcon = (ImageView)findViewById(R.id.title_right);
        soldOutView = (TextView)findViewById(R.id.soldout_button);
        
        shareIcon.setOnClickListener(new ProductDetailActionClickListener(B2_ProductDetailActivity.this));
        
        // Registration lets onEventMainThread receive Message events; onDestroy unregisters.
        EventBus.getDefault().register(this);   // 注册 EventBus

		// 友盟消息推送
		PushAgent.getInstance(this).onAppStart();
    }
    @Override
    protected void onDestroy() 
    {
    	super.onDestroy();
    	EventBus.getDefault().unregister(this);
    	// Clearing CartHolder keeps this product's specifications and quantity out of the next
    	// screen that uses it.
    	CartHolder.getInstance().clear();

    }
    
    
    /**
     * Any Message posted on the default bus shows the success toast and the full-cart icon,
     * whatever the message holds.
     */
    public void onEventMainThread(Message msg){
    	Toast.makeText(this, R.string.add_success, Toast.LENGTH_SHORT).show();
    	Log.v("TAG", "onEventMainThread");
		
		cartIcon.setImageResource(R.drawable.cart_selector);
    }
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
		
	}

	/**
	 * Replies are told apart only by how their URL ends; any other URL is ignored.
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus ajaxStatus) {
		if( url.endsWith("/cart/create") )
		{
			STATUS status = new STATUS();
			status.fromJson(jo.optJSONObject("status"));
			// Only succeed == 1 changes the count. Example: goodsNum 3 plus goodsQuantity 2 gives
			// 5, which is saved as "goods_num".
			if(status.succeed == 1){
				if(goToCart){
					Intent intent = new Intent(this,C0_ShoppingCartActivity.class);
					startActivityForResult(intent, 1);
					CartManager.getInstance(this).goodsNum+=CartHolder.getInstance().goodsQuantity;
					SharedPreferences numGoodsPrefs = getSharedPreferences("goods", Context.MODE_PRIVATE);
					numGoodsPrefs.edit().putInt("goods_num", CartManager.getInstance(this).goodsNum).commit();
				}else{
					
					Toast.makeText(this, R.string.add_success, Toast.LENGTH_SHORT).show();
					CartManager.getInstance(this).goodsNum+=CartHolder.getInstance().goodsQuantity;
					SharedPreferences numGoodsPrefs = getSharedPreferences("goods", Context.MODE_PRIVATE);
					numGoodsPrefs.edit().putInt("goods_num", CartManager.getInstance(this).goodsNum).commit();
					// The icon is empty only if the new total is still 0.
					if(CartManager.getInstance(this).goodsNum == 0){
						cartIcon.setImageResource(R.drawable.cart_selector_null);
					}else{
						cartIcon.setImageResource(R.drawable.cart_selector);
					}
				}
				
			}
			
		}else if(url.endsWith("/user/collect/create")){
			// The collected flag is kept in step with the server reply.
			goodsController.goods.collected = 1;
			Toast.makeText(this, R.string.handle_collect_success, Toast.LENGTH_SHORT).show();
		}else if(url.endsWith("/user/collect/delete")){
			goodsController.goods.collected = 0;
			Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
		}else if (url.endsWith("/goods")){
			Log.v("TAG", jo.toString());
			if(goodsController.goods.collected == 0){
				collectIcon.setImageResource(R.drawable.collect_selector_null);
			}else{
				collectIcon.setImageResource(R.drawable.collect_selector);
			}
			
			// Type "2" marks a flash sale. Only when the current time is inside the window, both
			// ends included, does stock choose between the buy and add buttons and the sold-out
			// view. Example: goodsNumber "0" shows sold-out. Outside the window, or for other
			// types, visibility stays as the layout set it.
			if(goodsController.goods.activityType.equals("2")){	    			//存在抢购信息
				if(timeHelper.compareTime(goodsController.goods.currentTime,goodsController.goods.promoteStartDate)>=0&&timeHelper.compareTime(goodsController.goods.currentTime,goodsController.goods.promoteEndDate)<=0){
					//当前时间在抢购时间内
					if(Integer.parseInt(goodsController.goods.goodsNumber)>0){
						this.soldOutView.setVisibility(View.GONE);
						buyButton.setVisibility(View.VISIBLE);
						addCartButton.setVisibility(View.VISIBLE);
					}else{
						this.soldOutView.setVisibility(View.VISIBLE);
						buyButton.setVisibility(View.GONE);
						addCartButton.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	/**
	 * Builds a dialog-style share of this product: title and site links carry goods.id, the text
	 * is the name and the image is the first picture, so at least one picture is expected.
	 */
	final void shareGoods() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle("亲爱的，这件宝贝很配你！");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://api.store.example/goods_share.php?goods_id="+goodsController.goods.id);
		// text是分享文本
		oks.setText(goodsController.goods.name);
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://api.store.example/goods_share.php?goods_id="+goodsController.goods.id);
		// imageUrl是图片的网络路径
		oks.setImageUrl(((PHOTO) goodsController.goods.pictures.get(0)).url);

		oks.setDialogMode();
		
		oks.setShareContentCustomizeCallback(new ProductShareCallback(B2_ProductDetailActivity.this));

		// 启动分享GUI
		oks.show(this);
	}
    /**监听back键*/  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        // Back closes the screen with the custom exit animation instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
        	
        	finish();  

            overridePendingTransition(R.anim.activity_finish_in, R.anim.activity_finish_out);
            
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    

    @Override
    protected void onPause() {
    	super.onPause();	
    	// Analytics page tracking runs only when an app key is configured.
    	if(AppKeys.getAppKey(this) != null){
			MobclickAgent.onPageEnd("GoodDetail");
			MobclickAgent.onPause(this);
		}
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if(AppKeys.getAppKey(this) != null){
			MobclickAgent.onPageStart("GoodDetail");
			MobclickAgent.onResume(this,AppKeys.getAppKey(this),""); 
		}
    	// This plain resume call runs whether or not an app key exists.
    	MobclickAgent.onResume(this);
    	// The "Goods" event records name, id and a fixed type, and is skipped when there is no id.
    	if(!TextUtils.isEmpty(goodsController.goodsId)){
    		Map<String, String> values = new HashMap<String, String>();  
        	values.put("Name", goodsController.goods.name); 
        	values.put("ID", goodsController.goodsId); 
        	values.put("type", "Ziying"); 
          
        	MobclickAgent.onEvent(this, "Goods", values); 
    	}
    }
}
