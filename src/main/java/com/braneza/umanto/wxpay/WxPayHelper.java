package com.braneza.umanto.wxpay;

import android.content.Context;
import android.os.Message;

import com.payment.sdk.PaymentSdk;

import de.greenrobot.event.EventBus;

/**
 * WeChat in-app payment for the prepay id the server gave (beforepay.php). A paid order is posted
 * as a Message on the EventBus, which the order list answers with the payment success screen.
 */
public class WxPayHelper {
	public WxPayHelper(Context context) {
	}

	/**
	 * Returns true when the SDK reports the order paid.
	 */
	public boolean pay(String prepayId) {
		boolean paid = PaymentSdk.pay("wxpay", prepayId);
		if (paid) {
			EventBus.getDefault().post(new Message());
		}
		return paid;
	}
}
