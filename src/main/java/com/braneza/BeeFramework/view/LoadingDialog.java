package com.braneza.BeeFramework.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a message. It shows only when show() is called, or when a request is
 * sent with it (d.a(dialog.a)).
 */
public class LoadingDialog {
    public Dialog a;

    public LoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        a = dialog;
    }

    public void show() {
        a.show();
    }

    public void dismiss() {
        a.dismiss();
    }
}
