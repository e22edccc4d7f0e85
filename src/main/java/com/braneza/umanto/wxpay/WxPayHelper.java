package com.braneza.umanto.wxpay;

import android.content.Context;
import android.content.Intent;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.PaySuccessedActivity;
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
		boolean paid = PaymentSdk.pay("wxpay", prepayId);
		if (paid) {
			context.startActivity(new Intent(context, PaySuccessedActivity.class).putExtra("money", amount));
		} else {
			new ToastView(context, R.string.pay_fail).show();
		}
		return paid;
	}
}
