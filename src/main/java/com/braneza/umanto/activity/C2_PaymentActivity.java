/*
 * Shows the payment methods for an order together with the order price. onCreate reads two intent
 * extras and parses the "payment" JSON into a flowcheckOrderResponse. It copies that response's
 * payment list into items, hands items to a PaymentAdapter and sends item clicks to a
 * PaymentItemClickListener. The analytics pause and resume calls follow the activity lifecycle.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.PaymentAdapter;
import com.braneza.umanto.protocol.flowcheckOrderResponse;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class C2_PaymentActivity extends BaseActivity
{
    private ListView listView;
    private PaymentAdapter adapter;
    /**
     * Raw list shared with the adapter; it is filled before the adapter is built and is not
     * changed afterwards in this class.
     */
    ArrayList items = new ArrayList();

    private TextView priceView;
    private String price;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.p_payment);
        
        // 接收购物详情数据
        Intent myIntent = getIntent();
        String paymentJSON = myIntent.getStringExtra("payment");
        // Shown later with a currency prefix; if the extra is absent, the string concatenation
        // yields "¥null".
        price = myIntent.getStringExtra("price");
        
        if (paymentJSON != null) {
            try {
                JSONObject json = new JSONObject(paymentJSON);
                
                // 把JSON数据转换成支付方式列表
                flowcheckOrderResponse checkOrderResponse = new flowcheckOrderResponse();
                checkOrderResponse.fromJson(json);
                ArrayList payments = checkOrderResponse.data.paymentList;
                // A null or empty payment list leaves items empty, so the list shows no rows
                // instead of failing.
                if (payments != null && payments.size() > 0) {
                    items.clear();
                    items.addAll(payments);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        Resources res = getBaseContext().getResources();
        String title = res.getString(R.string.choose_payment);
        
        // 列表
        listView = (ListView) findViewById(R.id.list);
        
        priceView = (TextView) this.findViewById(R.id.price_text);        
        // The price string is displayed as received, with no formatting or number parsing.
        priceView.setText("¥" + price);
        
        // adapter
        adapter = new PaymentAdapter(this, items);
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new PaymentItemClickListener(this));     
        
        //推送消息
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Registers an app start with the push service each time this screen is created.
        mPushAgent.onAppStart();
    }
        
    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below, so the analytics session counts only the time
        // this screen is in front.
        MobclickAgent.onPause(this);
    }    
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
