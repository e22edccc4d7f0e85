/*
 * Keeps the nickname field at 10 characters or fewer and shows clearButton only while the field
 * has text. All the work happens in onTextChanged.
 */
package com.braneza.umanto.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.braneza.BeeFramework.view.ToastView;

class NicknameWatcher implements TextWatcher {
    final ChangeNameActivity activity;

    NicknameWatcher(ChangeNameActivity changenameactivity) {
        activity = changenameactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads nameInput rather than the s argument, so it sees the field's current content.
        if(TextUtils.isEmpty(activity.nameInput.getText().toString()))
            activity.clearButton.setVisibility(View.GONE);
        else
            activity.clearButton.setVisibility(View.VISIBLE);
        Editable editable = activity.nameInput.getText();
        // Text over 10 characters triggers a toast, is cut to its first 10 characters and has its
        // cursor restored. For example, pasting 12 characters with the cursor at 12 leaves 10
        // characters with the cursor at 10.
        if(editable.length() > 10)
        {
            ToastView toastview = new ToastView(activity, "请输入1-10个字作为昵称");
            toastview.setGravity(Gravity.CENTER, 0, 0);
            toastview.show();
            // The selection end is read before setText, because setText replaces the Editable.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String newStr = editable.toString().substring(0, 10);
            // setText fires this watcher again, but the 10-character text skips this branch, so it
            // recurses only once.
            activity.nameInput.setText(newStr);
            Editable newEditable = activity.nameInput.getText();
            int newLen = newEditable.length();
            if(selEndIndex > newLen)
                selEndIndex = newEditable.length();
            Selection.setSelection(newEditable, selEndIndex);
        }
    }
}
