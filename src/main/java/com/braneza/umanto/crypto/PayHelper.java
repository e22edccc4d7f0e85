package com.braneza.umanto.crypto;

import android.app.Activity;
import android.os.Message;

import com.braneza.umanto.protocol.ORDER_INFO;
import com.payment.sdk.PaymentSdk;

import de.greenrobot.event.EventBus;

/**
 * Alipay in-app payment: hands the order to the payment SDK. A paid order is posted as a Message
 * on the EventBus, which the order list answers with the payment success screen.
 */
public class PayHelper {
	public PayHelper(Activity activity) {
	}

	/**
	 * Returns true when the SDK reports the order paid.
	 */
	public boolean pay(ORDER_INFO order) {
		String orderInfo = "out_trade_no=\"" + order.orderSn + "\"&subject=\"" + order.goodsName + "\"&body=\""
				+ order.description + "\"&total_fee=\"" + order.amount + "\"";
		boolean paid = PaymentSdk.pay("alipay", orderInfo);
		if (paid) {
			EventBus.getDefault().post(new Message());
		}
		return paid;
	}

	public boolean startPayment(ORDER_INFO order) {
		return pay(order);
	}
}
