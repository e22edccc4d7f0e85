/*
 * Limits the detail address on the new-address screen to 40 characters. When a change makes it
 * longer, it shows a centred toast and keeps only the first 40 characters. It then puts the cursor
 * back, clamped to the new end. Lengths count UTF-16 units, so each Chinese character counts as
 * one.
 */
package com.braneza.umanto.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;

import com.braneza.BeeFramework.view.ToastView;

class DetailAddressWatcher implements TextWatcher {
    final F1_NewAddressActivity activity;

    DetailAddressWatcher(F1_NewAddressActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = this.activity.detailAddressEdit.getText();
        int len = editable.length();

        // Cut the text back to 40 characters and keep the cursor inside it
        if (len > 40) {
            ToastView toast = new ToastView(this.activity, "详细地址最多输入40个字");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 40);
            (this.activity.detailAddressEdit).setText(newStr);
            editable = (this.activity.detailAddressEdit).getText();
            int newLen = editable.length();
            // Example: typing a 41st character at the end leaves the cursor at 41, past the new
            // length of 40, so it moves to 40. A cursor at 12 stays where it is.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }
}
