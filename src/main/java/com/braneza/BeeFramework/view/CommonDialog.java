/*
 * Builds a dialog's view in code: a title, a message and a row of Cancel and OK buttons. The
 * buttons are stored in positiveButton and negativeButton so the caller can attach listeners;
 * nothing here dismisses the dialog on a click.
 */
package com.braneza.BeeFramework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: title, message and two buttons whose listeners the caller sets. It shows
 * only when show() is called.
 */
public class CommonDialog extends Dialog {
    public View positiveButton;
    public View negativeButton;

    public CommonDialog(Context context, String title, String message) {
        super(context);
        // This must come before setContentView below, because Android rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are in pixels, while setTextSize(18) below is in scaled pixels.
        layout.setPadding(32, 32, 32, 16);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(0, 16, 0, 16);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        Button negative = new Button(context);
        negative.setText(android.R.string.cancel);
        // Zero width with weight 1 on each button splits the row evenly, with Cancel on the left
        // and OK on the right.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button positive = new Button(context);
        positive.setText(android.R.string.ok);
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
        positiveButton = positive;
        negativeButton = negative;
    }
}
