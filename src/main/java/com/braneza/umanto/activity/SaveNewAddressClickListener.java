/*
 * Validates the new-address form when save is pressed. Once every check passes, it creates a fresh
 * address manager, registers the activity for its responses and asks it to add the address. The
 * checks run in a fixed order, and only the first failure is shown, as a centred toast that
 * usually moves focus to the field at fault. The order is: empty name, phone or detail, region not
 * picked, phone not a mobile number, name over 20, wrong postcode length, detail over 40.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.util.Validator;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.api.AddressManager;

class SaveNewAddressClickListener implements View.OnClickListener {
    final F1_NewAddressActivity activity;

    SaveNewAddressClickListener(F1_NewAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String contactNameStr = this.activity.nameEdit.getText().toString();
        String phoneStr = this.activity.phoneEdit.getText().toString();
        String emailStr = this.activity.emailEdit.getText().toString();
        String postcodeStr = this.activity.postcodeEdit.getText().toString();
        // Only the detail is trimmed. Detail made only of spaces fails as empty, while a name or
        // phone made only of spaces does not.
        String detailAddressStr = this.activity.detailAddressEdit.getText().toString().trim();
        Resources resources = this.activity.getBaseContext().getResources();
        String emptyNameHint = resources.getString(R.string.shipping_address_scene_add_consignee_empty_hint);
        String emptyPhoneHint = resources.getString(R.string.shipping_address_scene_add_phone_empty_hint);
        resources.getString(R.string.add_email);
        resources.getString(R.string.add_correct_email);
        String emptyDetailAddressHint = resources.getString(R.string.shipping_address_scene_add_address_detail_empty_hint);
        String emptyRegionHint = resources.getString(R.string.shipping_address_scene_add_address_region_empty_hint);
        if ("".equals(contactNameStr)) {
            ToastView toast = new ToastView(this.activity, emptyNameHint);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            this.activity.nameEdit.requestFocus();
        } else if ("".equals(phoneStr)) {
            ToastView toast = new ToastView(this.activity, emptyPhoneHint);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            this.activity.phoneEdit.requestFocus();
        } else if ("".equals(detailAddressStr)) {
            ToastView toast = new ToastView(this.activity, emptyDetailAddressHint);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            this.activity.detailAddressEdit.requestFocus();
        } else if (this.activity.countryId == null || this.activity.provinceId == null || this.activity.cityId == null || this.activity.countyId == null) {
            ToastView toast = new ToastView(this.activity, emptyRegionHint);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Instead of moving focus, this opens the region picker so the user can choose a
            // region straight away.
            this.activity.regionPicker.showAtLocation(this.activity.regionLayout, Gravity.BOTTOM, 0, 0);
        } else if (!Validator.isMobileNumber(phoneStr)) {
            ToastView toast = new ToastView(this.activity, "请输入正确的手机号码");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            this.activity.phoneEdit.requestFocus();
        } else if (this.activity.nameEdit.getText().toString().length() > 20) {
            ToastView toast = new ToastView(this.activity, "最多输入20个字");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if ((this.activity.postcodeEdit.getText().length() != 0) && (this.activity.postcodeEdit.getText().length() != 6)) {
            ToastView toast = new ToastView(this.activity, "请输入正确的邮政编码");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            this.activity.postcodeEdit.requestFocus();
        } else if (this.activity.detailAddressEdit.getText().toString().length() > 40) {
            ToastView toast = new ToastView(this.activity, "最多输入40个字");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // A new manager is built on every valid save, and the activity is registered as its
            // listener before addAddress. The response to this request therefore reaches the
            // activity.
            this.activity.addressManager = new AddressManager(this.activity);
            this.activity.addressManager.addResponseListener(this.activity);
            // Values are sent as typed, except the trimmed detail. The four region ids come from
            // the region pick listener.
            this.activity.addressManager.addAddress(contactNameStr, phoneStr, emailStr, phoneStr, postcodeStr, detailAddressStr, this.activity.countryId, this.activity.provinceId, this.activity.cityId, this.activity.countyId);
        }
    }
}
