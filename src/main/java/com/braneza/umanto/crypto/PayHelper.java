package com.braneza.umanto.crypto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.PaySuccessedActivity;
import com.braneza.umanto.protocol.ORDER_INFO;
import com.payment.sdk.PaymentSdk;

/**
 * Alipay in-app payment: hands the order to the payment SDK and tells the user the outcome, the
 * payment success screen with the order's amount when paid, the pay-failure message when not.
 */
public class PayHelper {
	private Activity activity;

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns true when the SDK reports the order paid.
	 */
	public boolean pay(ORDER_INFO order) {
		String orderInfo = "out_trade_no=\"" + order.orderSn + "\"&subject=\"" + order.goodsName + "\"&body=\""
				+ order.description + "\"&total_fee=\"" + order.amount + "\"";
		return tellOutcome(activity, PaymentSdk.pay("alipay", orderInfo), order.amount);
	}

	/**
	 * Tells the user how an in-app payment ended: the success screen with the amount when paid, the
	 * pay-failure message when not. Returns paid.
	 */
	public static boolean tellOutcome(Context context, boolean paid, String amount) {
		if (paid) {
			context.startActivity(new Intent(context, PaySuccessedActivity.class).putExtra("money", amount));
		} else {
			new ToastView(context, R.string.pay_fail).show();
		}
		return paid;
	}

	public boolean startPayment(ORDER_INFO order) {
		return pay(order);
	}
}
