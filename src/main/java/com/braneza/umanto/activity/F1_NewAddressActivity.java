/*
 * Form for adding a new address. onCreate reads the "balance" int extra and prefills the email
 * from the "userInfo" preferences. It attaches the text watchers, a RegionPickerView anchored to
 * the region row, and the submit listener. Region ids and names arrive through onActivityResult
 * for request code 1. When the "/address/add" reply comes back the activity finishes, and if it
 * was opened with balance 1 it first returns RESULT_OK with an "ok" extra.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.api.AddressManager;
import com.braneza.umanto.view.pickerview.RegionPickerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class F1_NewAddressActivity extends BaseActivity implements com.braneza.BeeFramework.model.ResponseListener
{
    private TextView titleView;
    private ImageView backButton;

    EditText nameEdit;
    EditText phoneEdit;
    EditText emailEdit;
    EditText postcodeEdit;
    LinearLayout regionLayout;
    TextView regionText;
    EditText detailAddressEdit;
    private FrameLayout submitLayout;
    
    /**
     * Set from the region result in onActivityResult. They stay null until a region is chosen.
     */
    String countryId;
    String provinceId;
    String cityId;
    String countyId;
    
    AddressManager addressManager;
    private int fromBalance;
    private SharedPreferences userPrefs;
    RegionPickerView regionPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_new_address);

        // Defaults to 0 when the extra is absent, so only callers passing 1 receive a result.
        fromBalance = getIntent().getIntExtra("balance", 0);
        // Mode 0 is Context.MODE_PRIVATE.
        userPrefs = getSharedPreferences("userInfo", 0);
        titleView = (TextView)findViewById(R.id.action_bar_title);
        Resources resource = getBaseContext().getResources();
        String newAddress = resource.getString(R.string.new_address);
        titleView.setText(newAddress);

        backButton = (ImageView)findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(new NewAddressCloseClickListener(this));

        nameEdit = (EditText)findViewById(R.id.new_address_name);
        phoneEdit = (EditText)findViewById(R.id.new_address_phone);
        emailEdit = (EditText)findViewById(R.id.new_address_email);
        // Falls back to an empty field when no email is stored.
        emailEdit.setText(userPrefs.getString("email", ""));
        postcodeEdit = (EditText)findViewById(R.id.new_address_ep);
        regionLayout = (LinearLayout)findViewById(R.id.new_address_region_layout);
        regionText = (TextView)findViewById(R.id.new_address_region);
        detailAddressEdit = (EditText)findViewById(R.id.new_address_detail_address);
        submitLayout = (FrameLayout)findViewById(R.id.new_address_submit_layout);

        nameEdit.addTextChangedListener(new ContactNameWatcher(this));
        detailAddressEdit.addTextChangedListener(new DetailAddressWatcher(this));
        regionLayout.setOnClickListener(new ShowRegionPickerClickListener(this));

        regionPicker = new RegionPickerView(this);
        // The picker is anchored to the region row, which also opens it through its click
        // listener.
        regionPicker.setParentView(regionLayout);
        regionPicker.setOnRegionPickListener(new NewAddressRegionPickListener(this));

        submitLayout.setOnClickListener(new SaveNewAddressClickListener(this));

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        if(url.endsWith("/address/add"))
        {
            // Only a value of exactly 1 sets RESULT_OK. Any other value just finishes, leaving the
            // default result.
            if(fromBalance == 1)
            {
                Intent intent = new Intent();
                intent.putExtra("ok", "ok");
                setResult(RESULT_OK, intent);
                finish();
            }else{
                finish();
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result without data, leave the region fields unchanged.
        if(requestCode == 1 && data != null)
        {
            Intent intent = data;

            countryId = intent.getStringExtra("country_id");
            provinceId = intent.getStringExtra("province_id");
            cityId = intent.getStringExtra("city_id");
            countyId = intent.getStringExtra("county_id");

            // The names are joined by single spaces, for example "A B C D". A missing name is
            // appended as "null".
            StringBuffer addressSb = new StringBuffer();
            addressSb.append(intent.getStringExtra("country_name") + " ");
            addressSb.append(intent.getStringExtra("province_name")+ " ");
            addressSb.append(intent.getStringExtra("city_name") + " ");
            addressSb.append(intent.getStringExtra("county_name"));
            regionText.setText(addressSb.toString());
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
}
