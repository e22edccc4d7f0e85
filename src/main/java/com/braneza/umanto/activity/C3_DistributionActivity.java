/*
 * Lets the user pick a shipping method for an order. onCreate parses the "payment" JSON extra into
 * a flowcheckOrderResponse and takes its shipping list. It then either shows the list through a
 * ShippingAdapter or, when nothing was found, hides the list and shows a centered toast. The back
 * button and list item clicks are handed to separate listener classes that receive this activity.
 * Analytics calls follow onPause and onResume.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.ShippingAdapter;
import com.braneza.umanto.protocol.flowcheckOrderResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class C3_DistributionActivity extends BaseActivity
{
    private ListView listView;
    private ShippingAdapter adapter;
    ArrayList items = new ArrayList();
    
    private TextView titleView;
    private ImageView backButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.p_distribution);
        
        // 接收购物详情数据
        Intent myIntent = getIntent();
        // The extra uses the same name as on the payment screen and carries the whole check-order
        // response; only the shipping part is read here.
        String paymentJSON = myIntent.getStringExtra("payment");
        
        if (paymentJSON != null) {
            try {
                JSONObject json = new JSONObject(paymentJSON);
                
                // 把JSON数据转换成配送方式列表
                flowcheckOrderResponse checkOrderResponse = new flowcheckOrderResponse();
                checkOrderResponse.fromJson(json);
                ArrayList shippings = checkOrderResponse.data.shippingList;
                // Only a non-empty list replaces items; null, empty or unparseable data all leave
                // items empty and lead to the toast branch below.
                if (shippings != null && shippings.size() > 0) {
                    items.clear();
                    items.addAll(shippings);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        Resources res = getBaseContext().getResources();
        // The title comes from resources rather than the intent, so it does not depend on the
        // parsed data.
        String title = res.getString(R.string.choose_distribution);
        
        titleView = (TextView) this.findViewById(R.id.title_text);
        titleView.setText(title);
        
        backButton = (ImageView) this.findViewById(R.id.back_button);
        backButton.setOnClickListener(new DistributionCloseListener(this));        
        
        // 列表
        listView = (ListView) findViewById(R.id.list);
        
        // This check runs after parsing, so items.size() reflects the final result; with zero
        // entries no adapter is ever set on the list.
        if (items.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            // adapter
            adapter = new ShippingAdapter(this, items);
            listView.setAdapter(adapter);
        } else {
            // GONE also removes the list's space from the layout, leaving the toast as the only
            // feedback.
            listView.setVisibility(View.GONE);
            String message = res.getString(R.string.hava_not_distribution);
            ToastView toast = new ToastView(this, message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        
        // Attached in both branches; when the list is hidden it simply receives no clicks.
        listView.setOnItemClickListener(new DistributionItemClickListener(this));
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
