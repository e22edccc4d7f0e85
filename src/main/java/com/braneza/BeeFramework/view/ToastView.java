/*
 * Wraps one short Toast per instance, made from text or a string resource. show records its toast
 * in the static current, which all instances share, so cancel hides only the most recent toast
 * shown and then forgets it.
 */
package com.braneza.BeeFramework.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast. cancel() takes away the last one shown.
 */
public class ToastView {
    private static Toast current;
    private Toast toast;

    public ToastView(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public ToastView(Context context, int resId) {
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        current = toast;
        toast.show();
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
