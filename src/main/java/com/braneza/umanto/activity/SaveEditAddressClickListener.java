/*
 * Validates the edit-address form when save is pressed. If every check passes, it sends the edited
 * fields to the activity's address manager under the same addressId. The checks run in a fixed
 * order, and only the first failure is reported, as a centred toast. The order is: empty name,
 * empty phone, empty detail, region not picked, phone not a mobile number, name over 20, postcode
 * neither empty nor 6 long, detail over 40. No focus moves on failure.
 */
package com.braneza.umanto.activity;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.braneza.BeeFramework.util.Validator;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;

class SaveEditAddressClickListener implements View.OnClickListener {
    final F2_EditAddressActivity activity;

    SaveEditAddressClickListener(F2_EditAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String contactNameStr = this.activity.nameEdit.getText().toString();
        String phoneStr = this.activity.phoneEdit.getText().toString();
        String emailStr = this.activity.emailEdit.getText().toString();
        String postcodeStr = this.activity.postcodeEdit.getText().toString();
        // Only the detail address is trimmed. A detail made only of spaces therefore counts as
        // empty, while a name or phone made only of spaces passes its empty check.
        String detailAddressStr = this.activity.detailAddressEdit.getText().toString().trim();
        Resources resources = this.activity.getBaseContext().getResources();
        String emptyNameHint = resources.getString(R.string.shipping_address_scene_add_consignee_empty_hint);
        String emptyPhoneHint = resources.getString(R.string.shipping_address_scene_add_phone_empty_hint);
        resources.getString(R.string.add_email);
        resources.getString(R.string.add_correct_email);
        String emptyDetailAddressHint = resources.getString(R.string.shipping_address_scene_add_address_detail_empty_hint);
        String emptyRegionHint = resources.getString(R.string.shipping_address_scene_add_address_region_empty_hint);
        if ("".equals(contactNameStr)) {
            Toast toast = Toast.makeText(this.activity, emptyNameHint, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if ("".equals(phoneStr)) {
            Toast toast = Toast.makeText(this.activity, emptyPhoneHint, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if ("".equals(detailAddressStr)) {
            Toast toast = Toast.makeText(this.activity, emptyDetailAddressHint, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (this.activity.countryId == null || this.activity.provinceId == null || this.activity.cityId == null || this.activity.countyId == null) {
            Toast toast = Toast.makeText(this.activity, emptyRegionHint, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (!Validator.isMobileNumber(phoneStr)) {
            ToastView toast = new ToastView(this.activity, "请输入正确的手机号码");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (this.activity.nameEdit.getText().toString().length() > 20) {
            ToastView toast = new ToastView(this.activity, "最多输入20个字");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if ((this.activity.postcodeEdit.getText().length() != 0) && (this.activity.postcodeEdit.getText().length() != 6)) {
            ToastView toast = new ToastView(this.activity, "请输入正确的邮政编码");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Focus moves to the postcode field so the user can correct it.
            this.activity.postcodeEdit.requestFocus();
        } else if (this.activity.detailAddressEdit.getText().toString().length() > 40) {
            ToastView toast = new ToastView(this.activity, "最多输入40个字");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // The detail address is sent trimmed, while the name, phone, email and postcode go as
            // typed. The region ids are those stored by the region pick listener.
            this.activity.addressManager.editAddress(this.activity.addressId, contactNameStr, phoneStr, emailStr, phoneStr, postcodeStr, detailAddressStr, this.activity.countryId, this.activity.provinceId, this.activity.cityId, this.activity.countyId);
        }
    }
}
