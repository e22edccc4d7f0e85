/*
 * Loads one address by the "address_id" extra through AddressManager and fills an editable form;
 * replies arrive in OnMessageResponse and are told apart by URL suffix. The form text comes from
 * addressManager.currentAddress, while the four region ids are read from the reply's data object
 * and can later be changed by the RegionPickerView listener. Deleting goes through a confirm
 * CommonDialog; a delete or update reply closes the screen, and a setDefault reply only updates
 * the local default flag.
 */
package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.api.AddressManager;
import com.braneza.umanto.protocol.ADDRESS;
import com.braneza.umanto.view.pickerview.RegionPickerView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * Edits the address of the "address_id" extra: the same form as F1_NewAddressActivity, plus
 * delete (refused for the default address) and set as default. The address comes from
 * /address/info; its region ids from the country_id .. district_id keys of that reply.
 */
public class F2_EditAddressActivity extends BaseActivity implements ResponseListener
{
    private TextView titleView;
    private ImageView backButton;
    private CheckBox defaultBox;
    private Button deleteButton;
    private FrameLayout submitLayout;

    /**
     * Taken from the "address_id" extra and passed to getAddressInfo; it is null if the extra is
     * absent.
     */
    String addressId;
    /**
     * Mirrors currentAddress.isDefault == 1; set when the form is filled and again after a
     * setDefault reply.
     */
    boolean isDefault;
    AddressManager addressManager;

    EditText nameEdit;
    EditText phoneEdit;
    EditText emailEdit;
    EditText postcodeEdit;
    LinearLayout regionLayout;
    TextView regionText;
    EditText detailAddressEdit;

    /**
     * Region ids kept as strings; each is null when the info reply lacks its key, because
     * optString is given a null fallback.
     */
    String countryId;
    String provinceId;
    String cityId;
    String countyId;

    RegionPickerView regionPicker;
    CommonDialog deletePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_edit_address);

        addressId = getIntent().getStringExtra("address_id");
        titleView = (TextView)findViewById(R.id.action_bar_title);
        titleView.setText(R.string.edit_address);
        backButton = (ImageView)findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(new EditCloseClickListener(this));

        nameEdit = (EditText)findViewById(R.id.edit_address_name);
        phoneEdit = (EditText)findViewById(R.id.edit_address_phone);
        emailEdit = (EditText)findViewById(R.id.edit_address_email);
        postcodeEdit = (EditText)findViewById(R.id.edit_address_ep);
        regionLayout = (LinearLayout)findViewById(R.id.edit_address_region_layout);
        regionText = (TextView)findViewById(R.id.edit_address_region);
        detailAddressEdit = (EditText)findViewById(R.id.edit_address_detail_address);
        defaultBox = (CheckBox)findViewById(R.id.edit_address_default);
        deleteButton = (Button)findViewById(R.id.edit_address_delete);
        submitLayout = (FrameLayout)findViewById(R.id.edit_address_submit_layout);

        nameEdit.addTextChangedListener(new EditContactNameWatcher(this));
        detailAddressEdit.addTextChangedListener(new EditDetailAddressWatcher(this));
        regionLayout.setOnClickListener(new EditShowRegionPickerClickListener(this));

        // The picker is anchored to the region row, and its picks are delivered to
        // EditRegionPickListener.
        regionPicker = new RegionPickerView(this);
        regionPicker.setParentView(regionLayout);
        regionPicker.setOnRegionPickListener(new EditRegionPickListener(this));

        Resources resource = getBaseContext().getResources();
        // Built once here; the delete button and both dialog buttons get listeners that hold this
        // activity.
        deletePopup = new CommonDialog(this, resource.getString(R.string.delete_address), resource.getString(R.string.delete_address_confirm));
        deletePopup.positiveButton.setOnClickListener(new DeleteAddressClickListener(this));
        deletePopup.negativeButton.setOnClickListener(new PopupDismissClickListener(this));
        deleteButton.setOnClickListener(new ShowDeletePopupClickListener(this));
        submitLayout.setOnClickListener(new SaveEditAddressClickListener(this));

        addressManager = new AddressManager(this);
        addressManager.addResponseListener(this);
        // The only request made at start; the form stays empty until the /address/info reply
        // reaches showAddress.
        addressManager.getAddressInfo(addressId);
    }

    /**
     * Fills the form from the /address/info reply; the region ids are read from its data.
     */
    private void showAddress(JSONObject jo)
    {
        ADDRESS address = addressManager.currentAddress;
        JSONObject data = jo.optJSONObject("data");
        // Both the parsed address and the raw data object are needed; if either is missing, the
        // form is left as is and no region ids are set.
        if (address == null || data == null)
            return;
        isDefault = address.isDefault == 1;
        nameEdit.setText(address.consignee);
        phoneEdit.setText(address.mobile);
        emailEdit.setText(address.email);
        postcodeEdit.setText(address.zipcode);
        detailAddressEdit.setText(address.address);
        // Province, city and district are joined with single spaces, e.g. "A B C"; the country is
        // not shown.
        regionText.setText(address.province + " " + address.city + " " + address.district);
        countryId = data.optString("country_id", null);
        provinceId = data.optString("province_id", null);
        cityId = data.optString("city_id", null);
        countyId = data.optString("district_id", null);
        // The checked state is set before the listener is attached, so filling the form does not
        // fire DefaultCheckedChangeListener.
        defaultBox.setChecked(isDefault);
        defaultBox.setOnCheckedChangeListener(new DefaultCheckedChangeListener(this));
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        if (url.endsWith("/address/info")) {
            showAddress(jo);
        } else if (url.endsWith("/address/setDefault")) {
            // Only the local flag and the cached address change; the checkbox is not touched here.
            isDefault = true;
            addressManager.currentAddress.isDefault = 1;
        } else if (url.endsWith("/address/delete")) {
            // The confirm dialog is closed first so it does not outlive the finishing activity's
            // window.
            deletePopup.dismiss();
            finish();
        } else if (url.endsWith("/address/update")) {
            // An update reply closes the screen with no message; the status argument is not
            // checked for any URL.
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng pause, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
