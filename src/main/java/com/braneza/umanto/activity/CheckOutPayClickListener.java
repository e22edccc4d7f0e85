/*
 * Closes payDialog and then routes payment for the current order by orderInfo.payCode. The alipay
 * code goes to the activity's own Alipay flow; the others pass orderInfo.orderId to a model.
 */
package com.braneza.umanto.activity;

import android.view.View;

import com.braneza.umanto.AppKeys;

class CheckOutPayClickListener implements android.view.View.OnClickListener {
    final C1_CheckOutActivity activity;

    CheckOutPayClickListener(C1_CheckOutActivity c1_checkoutactivity) {
        activity = c1_checkoutactivity;
    }

    @Override
    public void onClick(View view) {
        activity.payDialog.dismiss();
        // compareTo returns zero only for an exact, case-sensitive match, and a null payCode would
        // throw.
        if(activity.orderInfo.payCode.compareTo("alipay") == 0)
        {
            // If any of the five AppKeys lookups returns null, the click ends here with payDialog
            // already dismissed and no message to the user.
            if(AppKeys.getShareKey(activity.getApplicationContext()) == null || AppKeys.getAppId(activity.getApplicationContext()) == null || AppKeys.getPartnerId(activity.getApplicationContext()) == null || AppKeys.getChannelId(activity.getApplicationContext()) == null || AppKeys.getPushKey(activity.getApplicationContext()) == null)
                return;
            activity.payWithAlipay();
        } else
        if(activity.orderInfo.payCode.compareTo("upop") == 0)
        {
            activity.payModel.payOrder(activity.orderInfo.orderId);
        } else
        if(activity.orderInfo.payCode.compareTo("tenpay") == 0)
        {
            activity.payModel.payOrder(activity.orderInfo.orderId);
        } else
        if(activity.orderInfo.payCode.compareTo("wxpay") == 0)
        {
            activity.orderModel.beforePay(activity.orderInfo.orderId);
        } else
        {
            // upop, tenpay and unknown codes all use payModel.payOrder; only wxpay uses
            // orderModel.beforePay.
            activity.payModel.payOrder(activity.orderInfo.orderId);
        }
    }
}
