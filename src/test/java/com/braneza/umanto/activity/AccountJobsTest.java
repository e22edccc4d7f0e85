/*
 * Robolectric tests over the account screens, run against the server from ServerTestBase, checking
 * both what the screens do and what the server's store holds. Screens are opened with open or
 * screen, and the intent a click starts is read back with getNextStartedActivity or next. Replies
 * that arrive later are awaited with idleUntil, idleUntilFinishing or idleUntilToast. Checks
 * raised on the spot are asserted straight after the click. Session state is read from the
 * "userInfo" preferences and SESSION, and serverUser looks up the same user in the store, so a
 * test can compare the app's view with the server's. Several tests edit the store first to build
 * their case.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;
import com.braneza.umanto.api.AppPaths;
import com.braneza.umanto.protocol.SESSION;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Account and profile: sign in, third-party login, sign-up and password reset by SMS, log out,
 * the "My" tab, profile, settings, about, help and integral (jobs 7 to 17).
 */
public class AccountJobsTest extends ServerTestBase {
	/**
	 * The preference file in which the tests find uid, nickname and rank_name after sign-in,
	 * sign-out and profile loads.
	 */
	SharedPreferences prefs;

	@Before
	public void userInfo() {
		// Taken in a @Before from the base class's activity, so each test reads this file by the
		// same name the app's values land in.
		prefs = activity.getSharedPreferences("userInfo", 0);
	}

	private MainActivity personalTab() throws Exception {
		// Extra "item" 3 opens MainActivity on the tab whose fragment personal reads at index 3 of
		// fragments.
		return open(MainActivity.class, new Intent().putExtra("item", 3));
	}

	private static View personal(MainActivity main) {
		return ((Fragment) main.fragments.get(3)).getView();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Many screens finish only after a server reply, so the test polls isFinishing instead of
	 * checking it right after the click.
	 */
	private void idleUntilFinishing(final Activity activity) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	/** The signed-in user's record on the server. */
	private Map<String, Object> serverUser() {
		// Builds a request shaped {session: {uid, sid}} from the current SESSION and asks the
		// store for the user it names. This works only while someone is signed in.
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("uid", SESSION.getInstance().uid);
		session.put("sid", SESSION.getInstance().sid);
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("session", session);
		return server.store.user(request);
	}

	// ---------------------------------------------------------------- sign in, sign up, reset

	@Test
	public void signInFromTheMyTabStoresTheSessionAndShowsTheUser() throws Exception {
		// screen returns the controller rather than the activity, so the test can pause, stop and
		// later restart MainActivity around the sign-in.
		ActivityController<MainActivity> home = screen(MainActivity.class, new Intent().putExtra("item", 3));
		final View page = personal(home.get());
		// Tapping the avatar while signed out starts sign-in. Its intent is replayed into a real
		// A0_SigninActivity.
		page.findViewById(R.id.avatar).performClick();
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		home.pause().stop();
		A0_SigninActivity signin = open(A0_SigninActivity.class, intent);
		type(signin, R.id.username_input, "test");
		type(signin, R.id.password_input, "123456");
		signin.findViewById(R.id.login_button).performClick();
		idleUntilFinishing(signin);
		// A good sign-in sets RESULT_OK and shows no toast. It stores uid "1", which the server's
		// record for that session also has as its id.
		assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("1", prefs.getString("uid", ""));
		assertEquals("1", serverUser().get("id"));

		// Bringing the home screen back through restart, start and resume must refill the page
		// with the server's nickname and unpaid-order badge.
		home.restart().start().resume();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "测试用户".equals(((TextView) page.findViewById(R.id.name)).getText().toString());
			}
		});
		assertEquals("2", ((TextView) page.findViewById(R.id.await_pay_count)).getText().toString());
		// Now that the user is signed in, the top-right area opens the cart instead of sign-in.
		page.findViewById(R.id.right_top_layout).performClick();
		next(home.get(), C0_ShoppingCartActivity.class);
	}

	@Test
	public void signInNeedsNameAndPasswordAndAWrongPasswordShowsTheServersMessageAndKeepsTheScreen() throws Exception {
		// The three toasts below are asserted right after each click with no idle, so these checks
		// run on the screen itself. The five-character "12345" is refused there even though it now
		// matches the server's password.
		server.store.where("users", "name", "test").get(0).put("password", "12345");
		A0_SigninActivity signin = open(A0_SigninActivity.class);
		signin.findViewById(R.id.login_button).performClick();
		assertEquals(signin.getString(R.string.emailAddress_is_empty), ShadowToast.getTextOfLatestToast());
		type(signin, R.id.username_input, "test");
		signin.findViewById(R.id.login_button).performClick();
		assertEquals(signin.getString(R.string.password_is_empty), ShadowToast.getTextOfLatestToast());
		type(signin, R.id.password_input, "12345");
		signin.findViewById(R.id.login_button).performClick();
		assertEquals(signin.getString(R.string.password_error2), ShadowToast.getTextOfLatestToast());
		// A longer wrong password passes the local checks and is sent. The toast then carries the
		// server's message, the screen stays open and no uid is stored.
		type(signin, R.id.password_input, "654321x");
		signin.findViewById(R.id.login_button).performClick();
		idleUntilToast("用户名或密码错误");
		assertFalse(signin.isFinishing());
		assertEquals("", prefs.getString("uid", ""));
	}

	@Test
	public void qqLoginSignsInAThirdPartyUser() throws Exception {
		A0_SigninActivity signin = open(A0_SigninActivity.class);
		signin.findViewById(R.id.qqLoginIcon).performClick();
		idleUntilFinishing(signin);
		assertEquals(signin.getString(R.string.authorize_successful), ShadowToast.getTextOfLatestToast());
		assertNotEquals("", prefs.getString("uid", ""));
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// The signed-in server user must carry the user name kept in ShareSDK's QQ database as its
		// nickname.
		assertEquals(qq.getDb().getUserName(), serverUser().get("nickname"));
	}

	@Test
	public void cancelledOrFailedAuthorisationSaysSoAndStays() throws Exception {
		A0_SigninActivity signin = open(A0_SigninActivity.class);
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		// Calls the authorisation callbacks directly. idle runs the main-looper work they queue
		// before each toast is read.
		signin.onCancel(qq, Platform.ACTION_USER_INFOR);
		idle();
		assertEquals(signin.getString(R.string.authorize_canceled), ShadowToast.getTextOfLatestToast());
		signin.onError(qq, Platform.ACTION_USER_INFOR, new Exception("denied"));
		idle();
		assertEquals(signin.getString(R.string.authorize_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(signin.isFinishing());
	}

	/** Asks for a code on the screen and waits until the arriving SMS has filled it in. */
	private void requestCode(Activity screen, String phone) throws Exception {
		// The code arrives later, so this waits until the field holds four characters rather than
		// reading it right after the click.
		type(screen, R.id.phone_input, phone);
		screen.findViewById(R.id.get_code_button).performClick();
		final EditText code = (EditText) screen.findViewById(R.id.code_input);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return code.getText().length() == 4;
			}
		});
	}

	@Test
	public void signUpWithAnSmsCodeSignsTheNewUserIn() throws Exception {
		A0_SigninActivity signin = open(A0_SigninActivity.class);
		signin.findViewById(R.id.signup_button).performClick();
		Intent intent = shadowOf(signin).getNextStartedActivity();
		A1_SignupActivity signup = open(A1_SignupActivity.class, intent);
		requestCode(signup, "13900000001");
		// Just after the request, the button shows a resend countdown starting at 59 seconds.
		assertEquals("59秒后重发", ((TextView) signup.findViewById(R.id.get_code_button)).getText().toString());
		type(signup, R.id.password_input, "secret1");
		signup.findViewById(R.id.submit_button).performClick();
		idleUntilFinishing(signup);
		assertEquals(signup.getString(R.string.signup_success), ShadowToast.getTextOfLatestToast());
		assertEquals("13900000001", serverUser().get("mobile"));
		// Feeds sign-up's result back to the sign-in screen, which must then finish as well.
		shadowOf(signin).receiveResult(intent, shadowOf(signup).getResultCode(), shadowOf(signup).getResultIntent());
		assertTrue(signin.isFinishing());
	}

	@Test
	public void signUpRejectsAWrongCodePasswordsOutsideSixToTwentyAndATakenPhone() throws Exception {
		A1_SignupActivity signup = open(A1_SignupActivity.class);
		requestCode(signup, "13900000000");
		String code = ((EditText) signup.findViewById(R.id.code_input)).getText().toString();
		// Picks a four-digit code that surely differs from the real one: "1111" when the real code
		// is "0000", else "0000". The real code is then put back before the password checks.
		type(signup, R.id.code_input, code.equals("0000") ? "1111" : "0000");
		signup.findViewById(R.id.submit_button).performClick();
		idleUntilToast(signup.getString(R.string.smssdk_virificaition_code_wrong));
		type(signup, R.id.code_input, code);
		// Empty, five and twenty-one characters, paired by index with their toasts. The last two
		// lie just outside the 6 to 20 range.
		String[] passwords = { "", "12345", "123456789012345678901" };
		int[] toasts = { R.string.psw_null, R.string.psw_less_6_words, R.string.psw_large_20_words };
		for (int i = 0; i < passwords.length; i++) {
			type(signup, R.id.password_input, passwords[i]);
			signup.findViewById(R.id.submit_button).performClick();
			idleUntilToast(signup.getString(toasts[i]));
		}
		// With a valid code and password the phone still fails because the store already has that
		// mobile. The server's message shows and the screen stays.
		type(signup, R.id.password_input, "secret1");
		signup.findViewById(R.id.submit_button).performClick();
		idleUntilToast("该用户已注册");
		assertFalse(signup.isFinishing());
	}

	@Test
	public void aVerifiedCodeLetsTheUserSetANewPassword() throws Exception {
		A0_SigninActivity signin = open(A0_SigninActivity.class);
		signin.findViewById(R.id.forget_password_text).performClick();
		// Once the code is accepted, this screen finishes and passes the phone on as the
		// "username" extra to ChangeNewPassActivity.
		FindPasswordActivity find = open(FindPasswordActivity.class, shadowOf(signin).getNextStartedActivity());
		requestCode(find, "13900000000");
		find.findViewById(R.id.submit_button).performClick();
		idleUntilFinishing(find);
		assertEquals(find.getString(R.string.submitCodeSuccess), ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(find).getNextStartedActivity();
		assertEquals("13900000000", intent.getStringExtra("username"));
		ChangeNewPassActivity change = open(ChangeNewPassActivity.class, intent);
		type(change, R.id.new_pass_input, "newpass1");
		type(change, R.id.confirm_pass_input, "newpass1");
		change.findViewById(R.id.submit_button).performClick();
		idleUntilFinishing(change);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Signing in as that phone lets serverUser read the account and confirm the stored
		// password.
		signIn("13900000000");
		assertEquals("newpass1", serverUser().get("password"));
	}

	@Test
	public void passwordResetRejectsAWrongCodeAndBadNewPasswords() throws Exception {
		FindPasswordActivity find = open(FindPasswordActivity.class);
		requestCode(find, "13900000000");
		String code = ((EditText) find.findViewById(R.id.code_input)).getText().toString();
		type(find, R.id.code_input, code.equals("0000") ? "1111" : "0000");
		find.findViewById(R.id.submit_button).performClick();
		idleUntilToast(find.getString(R.string.smssdk_virificaition_code_wrong));
		assertFalse(find.isFinishing());

		// Opened directly with a username extra, skipping the code step, so only this screen's own
		// checks are tested.
		ChangeNewPassActivity change = open(ChangeNewPassActivity.class, new Intent().putExtra("username", "13900000000"));
		// Empty pair, mismatched pair, then a matching five-character pair, each asserted without
		// idling. The last toast gives this screen's range of 6 to 18, not sign-up's 6 to 20.
		String[][] entries = { { "", "" }, { "newpass1", "newpass2" }, { "12345", "12345" } };
		String[] toasts = { "请输入新密码", "两次输入的密码不一致", "密码长度为6—18位，请重新输入" };
		for (int i = 0; i < entries.length; i++) {
			type(change, R.id.new_pass_input, entries[i][0]);
			type(change, R.id.confirm_pass_input, entries[i][1]);
			change.findViewById(R.id.submit_button).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	// ---------------------------------------------------------------- my tab, profile, settings

	@Test
	public void myTabShowsTheUserAndOrderBadges() throws Exception {
		signInHere("test");
		MainActivity main = personalTab();
		final View page = personal(main);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "测试用户".equals(((TextView) page.findViewById(R.id.name)).getText().toString());
			}
		});
		// Seed user "test" shows two unpaid orders and one shipped. The return badge is visible
		// but has empty text.
		assertEquals("2", ((TextView) page.findViewById(R.id.await_pay_count)).getText().toString());
		assertEquals("1", ((TextView) page.findViewById(R.id.shipped_count)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.await_return_count).getVisibility());
		assertEquals("", ((TextView) page.findViewById(R.id.await_return_count)).getText().toString());
		page.findViewById(R.id.all_orders).performClick();
		next(main, OrderActivity.class);
		page.findViewById(R.id.integral).performClick();
		next(main, IntegralActivity.class);
	}

	@Test
	public void badgesShowNinePlusAboveNineAndHideAtZero() throws Exception {
		signInHere("13900000000");
		// Ten copies of order 5001, re-keyed 6000 to 6009 and owned by this user, push the unpaid
		// count past nine so the badge reads "9+". Copying into a new HashMap leaves the stored
		// 5001 row untouched.
		for (int i = 0; i < 10; i++) {
			Map<String, Object> unpaid = new HashMap<String, Object>(server.store.where("orders", "id", "5001").get(0));
			unpaid.put("id", "" + (6000 + i));
			unpaid.put("user_id", SESSION.getInstance().uid);
			server.store.insert("orders", unpaid);
		}
		final View page = personal(personalTab());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "9+".equals(((TextView) page.findViewById(R.id.await_pay_count)).getText().toString());
			}
		});
		// Badges whose count is zero are hidden, not shown as "0".
		assertEquals(View.GONE, page.findViewById(R.id.shipped_count).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.await_comment_count).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.await_return_count).getVisibility());
	}

	@Test
	public void signedOutProtectedRowsOpenSignInWhileInfoAndSettingsOpen() throws Exception {
		MainActivity main = personalTab();
		View page = personal(main);
		assertEquals(main.getString(R.string.default_name), ((TextView) page.findViewById(R.id.name)).getText().toString());
		// Every row tapped in turn must start sign-in while signed out, and next takes each
		// started intent off before the next tap.
		int[] rows = { R.id.await_pay, R.id.shipped, R.id.await_comment, R.id.await_return, R.id.all_orders,
				R.id.integral, R.id.bonus, R.id.address, R.id.my_liked_button, R.id.liked_button, R.id.settings_button,
				R.id.right_top_layout };
		for (int row : rows) {
			page.findViewById(row).performClick();
			next(main, A0_SigninActivity.class);
		}
		// Help info and settings open without an account.
		page.findViewById(R.id.info_layout).performClick();
		next(main, G2_InfoActivity.class);
		page.findViewById(R.id.settings).performClick();
		next(main, SettingActivity.class);
	}

	@Test
	public void logOutFromSettingsSignsOutAndGoesHome() throws Exception {
		signInHere("test");
		// A cart count of 3 is planted so the test can see sign-out reset it to 0.
		activity.getSharedPreferences("goods", 0).edit().putInt("goods_num", 3).commit();
		MainActivity main = personalTab();
		personal(main).findViewById(R.id.settings).performClick();
		SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
		settings.findViewById(R.id.setting_exitLogin).performClick();
		// The default "x" makes this fail if the key were removed, so sign-out must leave uid
		// present but empty.
		assertEquals("", prefs.getString("uid", "x"));
		assertEquals("", SESSION.getInstance().sid);
		assertEquals(0, activity.getSharedPreferences("goods", 0).getInt("goods_num", 0));
		Intent home = next(settings, MainActivity.class);
		// Both flags must be set, so going home starts a fresh task instead of returning to the
		// old back stack.
		int freshTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(freshTask, home.getFlags() & freshTask);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void nicknameChangeReachesTheServerAndTheSettings() throws Exception {
		signInHere("test");
		// The nickname editor is expected to open with this stored name already filled in.
		prefs.edit().putString("nickname", "测试用户").commit();
		SettingActivity settings = open(SettingActivity.class);
		settings.findViewById(R.id.setting_nickname_layout).performClick();
		Intent intent = shadowOf(settings).getNextStartedActivity();
		ChangeNameActivity change = open(ChangeNameActivity.class, intent);
		assertEquals("测试用户", ((EditText) change.findViewById(R.id.change_nickname_nickname_input)).getText().toString());
		type(change, R.id.change_nickname_nickname_input, "Bea");
		change.findViewById(R.id.change_nickname_confirm_button).performClick();
		idleUntilFinishing(change);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("Bea", serverUser().get("nickname"));
		// Replaying the editor's result into settings must update both the label and the stored
		// nickname.
		shadowOf(settings).receiveResult(intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
		assertEquals("Bea", ((TextView) settings.findViewById(R.id.setting_nickname)).getText().toString());
		assertEquals("Bea", prefs.getString("nickname", ""));

		settings.findViewById(R.id.setting_birthday_layout).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 4 is May and the server must receive 1995-05-06.
		picker.updateDate(1995, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "1995-05-06".equals(serverUser().get("birthday"));
			}
		});
		assertEquals("1995-05-06", ((TextView) settings.findViewById(R.id.setting_birthday)).getText().toString());
	}

	@Test
	public void nicknameMustBeOneToTenCharacters() throws Exception {
		ChangeNameActivity change = open(ChangeNameActivity.class, new Intent().putExtra("name", "Ann"));
		type(change, R.id.change_nickname_nickname_input, "");
		change.findViewById(R.id.change_nickname_confirm_button).performClick();
		assertEquals("请输入1-10个字作为昵称", ShadowToast.getTextOfLatestToast());
		// Clears the earlier toast so the next assertion can only pass on a new one.
		ShadowToast.reset();
		// Eleven characters are cut to ten as they are typed, and the same warning toast appears.
		type(change, R.id.change_nickname_nickname_input, "abcdefghijk");
		assertEquals("abcdefghij", ((EditText) change.findViewById(R.id.change_nickname_nickname_input)).getText().toString());
		assertEquals("请输入1-10个字作为昵称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsSwitchPushClearTheCacheAndCallServiceAfterAConfirm() throws Exception {
		SettingActivity settings = open(SettingActivity.class);
		CheckBox push = (CheckBox) settings.findViewById(R.id.setting_push);
		// Push starts on, and one click turns the push agent off.
		assertTrue(push.isChecked());
		push.performClick();
		assertFalse(PushAgent.getInstance(settings).isEnabled());
		// Creates a file under the cache root so that clearing the cache can be seen to delete it.
		File cached = new File(AppPaths.cacheRoot, "page.json");
		cached.getParentFile().mkdirs();
		cached.createNewFile();
		settings.findViewById(R.id.setting_clear).performClick();
		assertFalse(cached.exists());
		settings.findViewById(R.id.setting_about).performClick();
		next(settings, AboutActivity.class);

		signInHere("test");
		MainActivity main = personalTab();
		personal(main).findViewById(R.id.settings_button).performClick();
		G0_SettingActivity g0 = open(G0_SettingActivity.class, shadowOf(main).getNextStartedActivity());
		// The call row asks first. Cancelling closes the dialog and starts nothing, while
		// confirming starts an ACTION_CALL to the service number.
		g0.findViewById(R.id.setting_call).performClick();
		CommonDialog dialog = g0.dialog;
		dialog.negativeButton.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(null, shadowOf(g0).getNextStartedActivity());
		g0.findViewById(R.id.setting_call).performClick();
		g0.dialog.positiveButton.performClick();
		Intent call = shadowOf(g0).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		// This settings screen also confirms before logging out. Only the NEW_TASK flag is checked
		// on its home intent.
		g0.findViewById(R.id.setting_exitLogin).performClick();
		g0.dialog.positiveButton.performClick();
		assertEquals("", prefs.getString("uid", "x"));
		Intent home = next(g0, MainActivity.class);
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void aboutCopiesTheWechatIdAndOpensTheAgreement() throws Exception {
		AboutActivity about = open(AboutActivity.class);
		// Copying shows a toast and puts the id on the system clipboard.
		about.findViewById(R.id.copyWechatButton).performClick();
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("exampleshop", clipboard.getText().toString());
		about.findViewById(R.id.userAgreementLayout).performClick();
		Intent page = next(about, BannerWebActivity.class);
		assertEquals("用户协议", page.getStringExtra("title"));
		about.findViewById(R.id.callLayout).performClick();
		assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpCentreLeadsFromASectionToAnArticle() throws Exception {
		MainActivity main = personalTab();
		personal(main).findViewById(R.id.info_layout).performClick();
		G2_InfoActivity info = open(G2_InfoActivity.class, shadowOf(main).getNextStartedActivity());
		final ListView sections = (ListView) info.findViewById(R.id.help_list);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return sections.getChildCount() > 0;
			}
		});
		// The section list is drawn once the server's sections arrive, and tapping the first
		// section opens that section's help.
		sections.getChildAt(0).performClick();
		G1_HelpActivity help = open(G1_HelpActivity.class, shadowOf(info).getNextStartedActivity());
		assertEquals("新手指南", ((TextView) help.findViewById(R.id.title_text)).getText().toString());
		ListView articles = (ListView) help.findViewById(R.id.help_listview);
		// Position 1 opens the section's second article.
		articles.performItemClick(null, 1, 0);
		final HelpWebActivity web = open(HelpWebActivity.class, shadowOf(help).getNextStartedActivity());
		assertEquals("购物流程", ((TextView) web.findViewById(R.id.main_top_title_text)).getText().toString());
		// Polls the web view's last loaded HTML until it holds the article text.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				WebView view = (WebView) web.findViewById(R.id.help_web_activity_webView);
				return shadowOf(view).getLastLoadDataWithBaseURL() != null
						&& shadowOf(view).getLastLoadDataWithBaseURL().data.contains("选购、下单、付款、收货");
			}
		});
	}

	@Test
	public void integralShowsPointsAndLevelFromTheUserInfo() throws Exception {
		signInHere("test");
		MainActivity main = personalTab();
		// Waits until the My tab has stored rank_name, so the user info is in the preferences
		// before the integral screen opens.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "VIP会员".equals(prefs.getString("rank_name", ""));
			}
		});
		personal(main).findViewById(R.id.integral).performClick();
		IntegralActivity integral = open(IntegralActivity.class, shadowOf(main).getNextStartedActivity());
		assertEquals("恋物币：500", ((TextView) integral.findViewById(R.id.integral_activity_points)).getText().toString());
		assertEquals("成长值：1200", ((TextView) integral.findViewById(R.id.integral_activity_growth)).getText().toString());
		assertEquals("VIP会员", ((TextView) integral.findViewById(R.id.integral_activity_rank_text)).getText().toString());
		assertEquals("测试用户", ((TextView) integral.findViewById(R.id.integral_activity_nickname_text)).getText().toString());
		// The title's right button opens the points article by its URL.
		integral.findViewById(R.id.title_right).performClick();
		assertEquals("http://api.mall.example/article.php?id=3", shadowOf(integral).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void integralWithAnUnknownRankSaysNonMember() throws Exception {
		// A rank name the screen does not match is shown as non-member.
		prefs.edit().putString("rank_name", "钻石会员").commit();
		IntegralActivity integral = open(IntegralActivity.class);
		assertEquals("非会员", ((TextView) integral.findViewById(R.id.integral_activity_rank_text)).getText().toString());
	}
}
