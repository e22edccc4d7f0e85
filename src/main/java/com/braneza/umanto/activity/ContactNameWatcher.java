/*
 * Limits the contact name on the new-address screen to 20 characters. When a change makes the name
 * longer, it shows a centred toast and cuts the text back to its first 20 characters. It then
 * restores the cursor, clamping it to the new end. Lengths count UTF-16 units, so one Chinese
 * character counts as one.
 */
package com.braneza.umanto.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;

import com.braneza.BeeFramework.view.ToastView;

class ContactNameWatcher implements TextWatcher {
    final F1_NewAddressActivity activity;

    ContactNameWatcher(F1_NewAddressActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = this.activity.nameEdit.getText();
        int len = editable.length();

        // Cut the text back to 20 characters and keep the cursor inside it
        if (len > 20) {
            ToastView toast = new ToastView(this.activity, "联系人最多输入20个字");
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            String newStr = str.substring(0, 20);
            (this.activity.nameEdit).setText(newStr);
            editable = (this.activity.nameEdit).getText();
            int newLen = editable.length();
            // Example: pasting at the end brings the length to 25, so the cursor at 25 moves to
            // 20. A cursor at 10 stays where it is.
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }
            Selection.setSelection(editable, selEndIndex);
        }
    }
}
