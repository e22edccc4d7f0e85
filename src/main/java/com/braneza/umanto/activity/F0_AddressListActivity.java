/*
 * Shows the user's saved addresses in a ListView, fetched through AddressManager, which calls
 * OnMessageResponse when /address/list answers. The fetch is made in onResume rather than
 * onCreate, so the list loads on first show and again each time the screen returns to the front.
 * Each reply builds a fresh AddressListAdapter over addressListModel.addresses, and in mode 1 the
 * adapter also gets an AddressResultHandler.
 */
package com.braneza.umanto.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.AddressListAdapter;
import com.braneza.umanto.api.AddressManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Lists the saved addresses. Opened with mode = 1 (from checkout) a tap returns the address;
 * otherwise a tap opens the editor. The list reloads whenever the screen shows again.
 */
public class F0_AddressListActivity extends BaseActivity implements ResponseListener
{
    private TextView titleView;
    private ImageView backButton;
    private FrameLayout addButton;
    private ListView listView;
    private AddressListAdapter adapter;
    private int mode;

    AddressManager addressListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f0_address_list);

        // Defaults to 0 when the extra is absent; only the value 1 is tested below.
        mode = getIntent().getIntExtra("mode", 0);
        titleView = (TextView)findViewById(R.id.action_bar_title);
        titleView.setText(R.string.address_list);
        backButton = (ImageView)findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(new AddressListBackListener(this));
        addButton = (FrameLayout)findViewById(R.id.address_add);
        addButton.setOnClickListener(new AddAddressClickListener(this));
        listView = (ListView)findViewById(R.id.address_list);

        // Created here because onResume, which runs after onCreate, calls getAddressList on it.
        addressListModel = new AddressManager(this);
        addressListModel.addResponseListener(this);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        // Replies for other endpoints of the same manager are ignored.
        if (url.endsWith("/address/list"))
        {
            // AddressListAdapter has one view type per row, and a ListView takes no adapter
            // with zero view types.
            if (addressListModel.addresses.size() == 0)
            {
                listView.setAdapter(null);
                return;
            }
            adapter = new AddressListAdapter(this, addressListModel.addresses, mode);
            if (mode == 1)
            {
                // Set only in mode 1; in any other mode the adapter's handler is left unset.
                adapter.handler = new AddressResultHandler(this);
            }
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        addressListModel.getAddressList();
        // Paired with MobclickAgent.onPause below so Umeng analytics records the time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
