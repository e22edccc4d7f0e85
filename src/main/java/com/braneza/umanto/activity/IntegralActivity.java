/*
 * Shows the user's membership page from values stored under "userInfo": avatar, name, currency and
 * growth points, and rank. No request is made. onCreate opens the preferences and finds the views
 * before loadUserInfo reads one and fills the other. The rank name picks which one of four rank
 * panels gets the highlighted background.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;

public class IntegralActivity extends Activity {
    private String headImage;
    private String rankName;
    private String payPoints;
    private String rankPoints;
    private ImageView avatar;
    private TextView rankText;
    private TextView nicknameText;
    private TextView pointsText;
    private TextView growthText;
    private LinearLayout vipLayout;
    private LinearLayout goldLayout;
    private LinearLayout silverLayout;
    private LinearLayout normalLayout;
    private ImageView backImg;
    private TextView titleText;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private TextView instructionText;
	/**
	 * Shared singleton loader. Images are fetched and shown asynchronously.
	 */
	protected ImageLoader imageLoader =ImageLoader.getInstance();


    
    private void loadUserInfo(){
    	rankName=preferences.getString("rank_name","");
    	payPoints=preferences.getString("pay_points","");
    	rankPoints=preferences.getString("rank_points","");
    	headImage=preferences.getString("headimage", "");
    	String nickName=preferences.getString("nickname", "");
    	String name=preferences.getString("name", "");
    	// An empty nickname falls back to the "name" value.
    	if(nickName.equals("")){
    		nicknameText.setText(name);
    	}else{
    		nicknameText.setText(nickName);
    	}
    	// Missing points are stored as "", so only the label shows.
    	pointsText.setText("恋物币："+payPoints);
    	growthText.setText("成长值："+rankPoints);
		// The stored headimage path is appended to the API host and drawn with the app's
		// rounded-image options.
		imageLoader.displayImage("http://api.mall.example/" + headImage, avatar,EcmobileApp.roundedImageOptions);
		// Rank names must match exactly. Each of the four known names highlights its panel with
		// vip_click. Any other value, including "", shows 非会员 and highlights none.
		if(rankName.equals("普通会员")){
			normalLayout.setBackgroundResource(R.drawable.vip_click);
			rankText.setText("普通会员");
		}else if(rankName.equals("VIP会员")){
			vipLayout.setBackgroundResource(R.drawable.vip_click);
			rankText.setText("VIP会员");
		}else if(rankName.equals("黄金会员")){
			goldLayout.setBackgroundResource(R.drawable.vip_click);
			rankText.setText("黄金会员");
		}else if(rankName.equals("白金会员")){
			silverLayout.setBackgroundResource(R.drawable.vip_click);
			rankText.setText("白金会员");
		}else{
			rankText.setText("非会员");
		}

    }
    
    private void initViews(){
    	avatar=(ImageView)this.findViewById(R.id.integral_activity_avatar);
    	rankText=(TextView)this.findViewById(R.id.integral_activity_rank_text);
    	nicknameText=(TextView)this.findViewById(R.id.integral_activity_nickname_text);
    	pointsText=(TextView)this.findViewById(R.id.integral_activity_points);
    	growthText=(TextView)this.findViewById(R.id.integral_activity_growth);
    	normalLayout=(LinearLayout)this.findViewById(R.id.integral_activity_normal_layout);
    	vipLayout=(LinearLayout)this.findViewById(R.id.integral_activity_vip_layout);
    	goldLayout=(LinearLayout)this.findViewById(R.id.integral_activity_gold_layout);
    	silverLayout=(LinearLayout)this.findViewById(R.id.integral_activity_silver_layout);
    	backImg=(ImageView)this.findViewById(R.id.title_back);
    	titleText=(TextView)this.findViewById(R.id.title_text);
    	titleText.setText(R.string.integral);
    	// The back icon and the "会员说明" text each get their own listener class.
    	backImg.setOnClickListener(new IntegralFinishListener(this));
    	instructionText=(TextView)this.findViewById(R.id.title_right);
    	instructionText.setText("会员说明");
    	instructionText.setOnClickListener(new IntegralMembershipClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_activity);
		preferences=getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor=preferences.edit();
		// Must run before loadUserInfo, which writes into these views.
		initViews();
		loadUserInfo();
    }
}
