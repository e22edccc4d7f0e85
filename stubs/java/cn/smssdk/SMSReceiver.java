package cn.smssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for SMSSDK's SMS reader: takes the code out of an arriving verification SMS and hands
 * it to the listener.
 */
public class SMSReceiver extends BroadcastReceiver {

	public static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	public static final String EXTRA_BODY = "body";

	private final SMSSDK.VerifyCodeReadListener listener;

	public SMSReceiver(SMSSDK.VerifyCodeReadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String body = intent.getStringExtra(EXTRA_BODY);
		Matcher matcher = Pattern.compile("\\d{4}").matcher(body == null ? "" : body);
		if (matcher.find()) {
			listener.onReadVerifyCode(matcher.group());
		}
	}
}
