/*
 * Shows the coupons available for an order and lets the user add a new one by code. onCreate wires
 * the views and creates a CartManager and a BonusManager, both of which report back to this
 * activity as ResponseListener. It also builds a confirmation dialog and then fills bonuses from
 * the bonusList of the "payment" JSON extra. OnMessageResponse tells replies apart by URL suffix
 * and acts only on the add-coupon reply, showing the server message as a toast. Button, list and
 * dialog clicks go to separate listener classes constructed with this activity.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CouponAdapter;
import com.braneza.umanto.api.BonusManager;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.protocol.flowcheckOrderResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class C6_RedEnvelopeActivity extends BaseActivity implements ResponseListener
{
    ListView listView;
    
    /**
     * Handed to the adapter before it is filled in onCreate, and no change notification follows;
     * the entries appear only if the adapter reads this same list object.
     */
    ArrayList bonuses = new ArrayList();
    /**
     * Starts with no coupon chosen; nothing in this class assigns it.
     */
    com.braneza.umanto.protocol.CouponInfo selected = null;
    CouponAdapter adapter;
    
    private TextView titleView;
    private ImageView backButton;
    private Button confirmButton;
    
    // 把优惠码添加到账号
    EditText bonusCodeInput;
    private Button submitButton;
    CommonDialog dialog;
    BonusManager bonusHelper;
    private CartManager requester;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.p_redenvelope);

        requester = new CartManager(C6_RedEnvelopeActivity.this);
        // Because this activity is registered, replies from both managers arrive in the single
        // OnMessageResponse below.
        requester.addResponseListener(this);
        
        titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(R.string.choose_red_envelope);
        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new RedEnvelopeCloseListener(this));   
                
        // 添加优惠卷
        bonusHelper = new BonusManager(this);
        bonusHelper.addResponseListener(this);
        
        // The code field is only looked up here; its text is read by the exchange click listener,
        // not by this class.
        bonusCodeInput = (EditText)findViewById(R.id.code);
        
        submitButton = (Button)findViewById(R.id.exchange_button);
        submitButton.setOnClickListener(new RedEnvelopeExchangeClickListener(this));
        
        // 列表
        listView = (ListView) findViewById(R.id.bonus_list);
        listView.setOnItemClickListener(new RedEnvelopeItemClickListener(this));  
        
        adapter = new CouponAdapter(this, bonuses);
        listView.setAdapter(adapter);

        Resources res = getBaseContext().getResources();
        String title = res.getString(R.string.verify);
        String content = res.getString(R.string.red_envelope);
        // Created once here and reused; each of its two buttons gets its own listener holding this
        // activity.
        dialog = new CommonDialog(this, title, content);
        dialog.positiveButton.setOnClickListener(new RedEnvelopeSubmitListener(this));
        dialog.negativeButton.setOnClickListener(new RedEnvelopeRefreshListener(this));
        
        confirmButton = (Button)findViewById(R.id.confirm_button); 
        confirmButton.setOnClickListener(new RedEnvelopeConfirmListener(this));   
        
     // 接收购物详情数据
        Intent myIntent = getIntent();
        String paymentJSON = myIntent.getStringExtra("payment");
        
        if (paymentJSON != null) {
            try {
                JSONObject json = new JSONObject(paymentJSON);
                
                // 把JSON数据转换成红包列表
                flowcheckOrderResponse checkOrderResponse = new flowcheckOrderResponse();
                checkOrderResponse.fromJson(json);
                
                // A missing or empty bonus list hides the list view; when the extra itself is
                // absent, the list stays visible but empty.
                if(checkOrderResponse.data.bonusList != null && checkOrderResponse.data.bonusList.size() > 0) {
                    bonuses.clear();
                    bonuses.addAll(checkOrderResponse.data.bonusList);
                }
                else {
                    listView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void OnMessageResponse(String url, JSONObject json,
            com.external.a.b.AjaxStatus responseData) {
        // Replies are routed by the end of the URL, so one handler serves both managers; any other
        // URL is ignored.
        if (url.endsWith("/validate/bonus")) {
           
        } else if (url.endsWith("/user/bonus_add")) {
            STATUS status = new STATUS();
            // STATUS is read from the "status" object of the reply; its succeed field decides
            // whether the data part is read at all.
            status.fromJson(json.optJSONObject("status"));
            // data is read only when status.succeed is 1. Whether data.status is "1" or anything
            // else, data.msg is shown as a toast. Others get the model's error_desc toast.
            if (1 == status.succeed) {
                String succeed = json.optJSONObject("data").optString("status");
                if(succeed.equals("1")){
                    Toast.makeText(C6_RedEnvelopeActivity.this, json.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
                    
                } else{
                    Toast.makeText(C6_RedEnvelopeActivity.this, json.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }    
}
