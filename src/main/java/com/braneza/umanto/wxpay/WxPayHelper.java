package com.braneza.umanto.wxpay;

import android.content.Context;

import com.braneza.umanto.crypto.PayHelper;
import com.payment.sdk.PaymentSdk;

/**
 * WeChat in-app payment for the prepay id the server gave (beforepay.php). It tells the user the
 * outcome: the payment success screen with the amount of the order being paid when paid, the
 * pay-failure message when not.
 */
public class WxPayHelper {
	private Context context;
	/** The amount of the order being paid, which the success screen shows. */
	public String amount;

	public WxPayHelper(Context context) {
		this.context = context;
	}

	/**
	 * Returns true when the SDK reports the order paid.
	 */
	public boolean pay(String prepayId) {
		return PayHelper.tellOutcome(context, PaymentSdk.pay("wxpay", prepayId), amount);
	}
}
