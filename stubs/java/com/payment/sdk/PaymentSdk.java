/*
 * Stand-in for the in-app payment SDKs (Alipay, WeChat Pay) that crypto.PayHelper and
 * wxpay.WxPayHelper hand an order to. It moves no money: it answers unpaid, and only a test's own
 * call to answerPaidForTest makes it answer paid.
 */
package com.payment.sdk;

public class PaymentSdk {
	private static boolean paid = false;

	/** Hands the order to the payment app of the channel ("alipay", "wxpay"); true when it reports it paid. */
	public static boolean pay(String channel, String order) {
		return paid;
	}

	/** Only tests call this. */
	public static void answerPaidForTest(boolean answer) {
		paid = answer;
	}
}
