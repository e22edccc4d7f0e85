/*
 * Shows shipping progress for one order. The "order_sn" and "order_id" extras are read, the order
 * number is shown, and OrderService.submitExpress is called with the id. When the "/order/express"
 * reply arrives, showExpressInfo writes expressNumber and builds one row per expressItems entry,
 * rebuilding the container each time. The first row is drawn in red with circle_image and shuxian2
 * visible, and the rest in grey. Only the last row shows shuxian.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.api.OrderService;

import org.json.JSONObject;

public class E6_ShippingStatusActivity extends BaseActivity implements com.braneza.BeeFramework.model.ResponseListener
{
    private TextView titleView;
    private ImageView backButton;
    private TextView statusText;
    private TextView orderSnText;
    private LinearLayout expressContainer;
    private LinearLayout noDataLayout;
    private String orderId;
    private OrderService orderManager;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_shipping_status);

        titleView = (TextView)findViewById(R.id.shipping_status_title);
        Resources resource = getBaseContext().getResources();
        String shippingStatus = resource.getString(R.string.shipping_status);
        titleView.setText(shippingStatus);
        
        backButton = (ImageView)findViewById(R.id.shipping_status_back);
        backButton.setOnClickListener(new ShippingStatusBackListener(this));

        Intent intent = getIntent();
        String orderSn = intent.getStringExtra("order_sn");
        orderId = intent.getStringExtra("order_id");
        statusText = (TextView)findViewById(R.id.shipping_status_text);
        orderSnText = (TextView)findViewById(R.id.ex_shipping_number);
        expressContainer = (LinearLayout)findViewById(R.id.shipping_status_container_layout);
        noDataLayout = (LinearLayout)findViewById(R.id.shipping_status_container_nodara);
        String strOrderSn = resource.getString(R.string.order_sn);
        // Plain string concatenation, so a missing extra shows the label followed by "null".
        orderSnText.setText(strOrderSn + orderSn);

        orderManager = new OrderService(this);
        orderManager.addResponseListener(this);

        orderManager.submitExpress(orderId);
    }
    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        if(url.endsWith("/order/express"))
        {
            showExpressInfo();
        }
    }
    public void showExpressInfo()
    {
        // Uses the field, not the local statusText declared inside the loop, which shadows it
        // there.
        statusText.setText(orderManager.expressNumber);
        if(orderManager.expressItems.size() > 0)
        {
            // Clears earlier rows so a repeated reply does not add duplicates.
            expressContainer.removeAllViews();
            // noDataLayout is made visible when there are entries and hidden when there are none.
            noDataLayout.setVisibility(View.VISIBLE);
            for(int i = 0; i <orderManager.expressItems.size(); i++)
            {
                View view = (LayoutInflater.from(this)).inflate(R.layout.tela_shipping_status2, null);

                ImageView img = (ImageView) view.findViewById(R.id.circle_image);
                ImageView shuxian = (ImageView) view.findViewById(R.id.shuxian);
                ImageView shuxian2 = (ImageView) view.findViewById(R.id.shuxian2);                
                TextView statusText = (TextView) view.findViewById(R.id.succuss_status);
                TextView timeText = (TextView) view.findViewById(R.id.update_time);
                expressContainer.addView(view);
                statusText.setText(orderManager.expressItems.get(i).content);
                timeText.setText(orderManager.expressItems.get(i).time);
                
                // With three entries, row 0 is red, rows 1 and 2 are grey, and shuxian shows only
                // on row 2. A single entry is both first and last, so it gets both treatments.
                if(i == 0)
                {
                    img.setImageResource(R.drawable.circle_image);
                    shuxian2.setVisibility(View.VISIBLE);
                    statusText.setTextColor(Color.RED);
                    timeText.setTextColor(Color.RED);
                }
                else
                {
                    img.setImageResource(R.drawable.circle2_image);
                    shuxian2.setVisibility(View.GONE);
                    statusText.setTextColor(Color.parseColor("#666666"));
                    timeText.setTextColor(Color.parseColor("#666666"));
                }
                if(i == orderManager.expressItems.size()-1){
                	shuxian.setVisibility(View.VISIBLE);
                }else{
                	shuxian.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            noDataLayout.setVisibility(View.GONE);
        }
    }
}
