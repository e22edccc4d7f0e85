package com.braneza.BeeFramework.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a message. It shows only when show() is called, or when a request is
 * sent with it (query.progress(dialog.dialog)).
 */
public class LoadingDialog {
    public Dialog dialog;

    public LoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
