package cn.smssdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for Mob's SMSSDK (SMS verification, not served by any registry): issues a code for a
 * phone number in this process, sends it to the app as an arriving SMS (read by SMSReceiver), and
 * checks the code submitted. Results reach the handlers from another thread.
 */
public class SMSSDK {

	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	public interface VerifyCodeReadListener {
		void onReadVerifyCode(String code);
	}

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static Context context;

	/**
	 * The app key and secret are ignored in this stub, unlike the real SMSSDK, which needs them to
	 * identify the app to Mob's service.
	 */
	public static void initSDK(Context context, String appKey, String appSecret) {
		SMSSDK.context = context.getApplicationContext();
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		handlers.add(handler);
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static void getVerificationCode(final String country, final String phone) {
		new Thread(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(phone)) {
					report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("phone number is empty"));
					return;
				}
				String code = String.format("%04d", new Random().nextInt(10000));
				synchronized (SMSSDK.class) {
					codes.put(country + phone, code);
				}
				report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
				Intent sms = new Intent(SMSReceiver.ACTION).setPackage(context.getPackageName());
				context.sendBroadcast(sms.putExtra(SMSReceiver.EXTRA_BODY, "Your verification code is " + code));
			}
		}).start();
	}

	public static void submitVerificationCode(final String country, final String phone, final String code) {
		new Thread(new Runnable() {
			public void run() {
				String issued;
				synchronized (SMSSDK.class) {
					issued = codes.get(country + phone);
				}
				if (issued != null && issued.equals(code)) {
					HashMap<String, Object> data = new HashMap<String, Object>();
					data.put("country", country);
					data.put("phone", phone);
					report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
				} else {
					report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code"));
				}
			}
		}).start();
	}

	private static void report(int event, int result, Object data) {
		List<EventHandler> copy;
		synchronized (SMSSDK.class) {
			copy = new ArrayList<EventHandler>(handlers);
		}
		for (EventHandler handler : copy) {
			handler.afterEvent(event, result, data);
		}
	}
}
