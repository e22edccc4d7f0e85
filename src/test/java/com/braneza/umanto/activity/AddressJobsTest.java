/*
 * Robolectric tests for the address list and forms and for red envelopes, run against the shop
 * server whose store they both seed and inspect, signed in as user "test" before each test. The
 * address tests work through the activities' fields (nameEdit, regionPicker, provinceId and
 * others) to fill forms and read the picked region. pickRegion drives the three-level popup one
 * list at a time. Bonus tests find each tab's fragment by its "type" argument. Later replies are
 * awaited by polling list sizes, finishing or a toast, while toasts from local checks are read
 * right after the click.
 */
package com.braneza.umanto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.ServerTestBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 57 to 61: the address list, the new-address and edit forms with the region picker over the
 * bundled region database, and the account's red envelopes, as the signed-in seed user.
 */
public class AddressJobsTest extends ServerTestBase {

	@Before
	public void signInTheSeedUser() {
		signIn("test");
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void type(View v, int id, String text) {
		((EditText) v.findViewById(id)).setText(text);
	}

	/**
	 * Waits until the list has exactly this many row views, so callers get a list drawn from the
	 * server's reply.
	 */
	ListView addressList(F0_AddressListActivity f0, final int rows) throws Exception {
		final ListView list = (ListView) f0.findViewById(R.id.address_list);
		idleUntil(() -> list.getChildCount() == rows);
		return list;
	}

	/** Opens the region picker, taps the rows of its three lists (-1 taps none) and confirms. */
	static void pickRegion(F1_NewAddressActivity f1, int province, int city, int county) {
		// Clicking the region row shows the popup. Each row is tapped with a view built by the
		// adapter's getView, so the tap does not depend on the row being laid out.
		f1.regionLayout.performClick();
		View picker = f1.regionPicker.getContentView();
		int[] lists = { R.id.region_province_list, R.id.region_city_list, R.id.region_county_list };
		int[] rows = { province, city, county };
		for (int i = 0; i < 3; i++) {
			// A value of -1 leaves that level untapped, keeping the picker's earlier choice, so a
			// half pick or a follow-up pick can be confirmed.
			if (rows[i] >= 0) {
				ListView list = (ListView) picker.findViewById(lists[i]);
				list.performItemClick(list.getAdapter().getView(rows[i], null, list), rows[i], rows[i]);
			}
		}
		picker.findViewById(R.id.region_confirm).performClick();
	}

	/**
	 * Reads the latest toast without idling, so it suits only checks made on the spot.
	 */
	static String toastAfter(View button) {
		button.performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	// ------------------------------------------------------------------ 57 list

	@Test
	public void addressListShowsTheAddressesAndOpensTheEditor() throws Exception {
		F0_AddressListActivity f0 = open(F0_AddressListActivity.class, new Intent());
		ListView list = addressList(f0, 2);
		// A row joins province, city, district and street with single spaces.
		assertEquals("上海 上海 浦东新区 世纪大道100号", text(list.getChildAt(0), R.id.addressView));
		// Tapping the second row's container opens the editor with address_id "2".
		list.getChildAt(1).findViewById(R.id.container).performClick();
		assertEquals("2", next(f0, F2_EditAddressActivity.class).getStringExtra("address_id"));
	}

	@Test
	public void addressListOpensTheFormUpToTwentyAddresses() throws Exception {
		F0_AddressListActivity f0 = open(F0_AddressListActivity.class, new Intent());
		addressList(f0, 2);
		f0.findViewById(R.id.address_add).performClick();
		next(f0, F1_NewAddressActivity.class);

		// Eighteen copies of address 2 with new ids bring the user to 20, the cap. The add button
		// must then start nothing and show a toast.
		for (int i = 0; i < 18; i++) {
			Map<String, Object> a = new HashMap<String, Object>(server.store.where("addresses", "id", "2").get(0));
			a.put("id", "x" + i);
			server.store.insert("addresses", a);
		}
		final F0_AddressListActivity full = open(F0_AddressListActivity.class, new Intent());
		// Waits on the model's size rather than on the list's row views.
		idleUntil(() -> full.addressListModel.addresses.size() == 20);
		full.findViewById(R.id.address_add).performClick();
		assertNull(shadowOf(full).getNextStartedActivity());
		assertEquals("收货地址已达20条上限", ShadowToast.getTextOfLatestToast());
	}

	// ------------------------------------------------------------------ 58, 59 new address, region picker

	@Test
	public void newAddressIsSavedWithItsRegionNamesAndIds() throws Exception {
		// The email planted here should appear on the saved address, as asserted below.
		activity.getSharedPreferences("userInfo", 0).edit().putString("email", "test@example.com").commit();
		final F1_NewAddressActivity f1 = open(F1_NewAddressActivity.class, new Intent());
		f1.nameEdit.setText("王五");
		f1.phoneEdit.setText("13800000000");
		// Rows 0, 0 and 2 give 北京, 北京市 and 朝阳区, saved with ids 2, 20 and 102.
		pickRegion(f1, 0, 0, 2);
		f1.detailAddressEdit.setText("三里屯路19号");
		f1.findViewById(R.id.new_address_submit_layout).performClick();
		idleUntil(() -> f1.isFinishing());
		Map<String, Object> saved = server.store.where("addresses", "consignee", "王五").get(0);
		assertEquals("北京 北京市 朝阳区 三里屯路19号",
				saved.get("province") + " " + saved.get("city") + " " + saved.get("district") + " " + saved.get("address"));
		assertEquals("test@example.com", saved.get("email"));
		assertEquals("2 20 102", saved.get("province_id") + " " + saved.get("city_id") + " " + saved.get("district_id"));
	}

	@Test
	public void newAddressFormNamesTheFirstMissingOrWrongField() {
		F1_NewAddressActivity f1 = open(F1_NewAddressActivity.class, new Intent());
		// The form names only the first field that fails, so fields are filled one at a time and
		// each click's toast names the next one.
		View save = f1.findViewById(R.id.new_address_submit_layout);
		assertEquals(string(R.string.shipping_address_scene_add_consignee_empty_hint), toastAfter(save));
		// Twenty-one characters are cut to 20 as they are typed, with a warning toast.
		f1.nameEdit.setText("一二三四五六七八九十一二三四五六七八九十多");
		assertEquals("联系人最多输入20个字", ShadowToast.getTextOfLatestToast());
		assertEquals(20, f1.nameEdit.length());
		assertEquals(string(R.string.shipping_address_scene_add_phone_empty_hint), toastAfter(save));
		f1.phoneEdit.setText("12345");
		assertEquals(string(R.string.shipping_address_scene_add_address_detail_empty_hint), toastAfter(save));
		f1.detailAddressEdit.setText("三里屯路19号");
		// Saving without a region also opens the picker.
		assertEquals(string(R.string.shipping_address_scene_add_address_region_empty_hint), toastAfter(save));
		assertTrue(f1.regionPicker.isShowing());
		// The phone format is checked only once a region is set, so "12345" fails here. A
		// four-digit postcode fails after a valid phone.
		pickRegion(f1, 0, 0, 0);
		assertEquals("请输入正确的手机号码", toastAfter(save));
		f1.phoneEdit.setText("13800000000");
		f1.postcodeEdit.setText("1000");
		assertEquals("请输入正确的邮政编码", toastAfter(save));
		assertFalse(f1.isFinishing());
	}

	@Test
	public void regionPickerNeedsAllThreeLevelsAndLabelsThePick() {
		F1_NewAddressActivity f1 = open(F1_NewAddressActivity.class, new Intent());
		ListView provinces = (ListView) f1.regionPicker.getContentView().findViewById(R.id.region_province_list);
		// The picker lists four provinces.
		assertEquals(4, provinces.getAdapter().getCount());
		// Confirming with only a province tapped is refused and leaves provinceId unset.
		pickRegion(f1, 2, -1, -1);
		assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
		assertNull(f1.provinceId);
		// Taps city 1 and county 1 while province 2 from the earlier pick is kept. The label ends
		// with a space, and the ids come out as country 1, province 4, city 23 and county 108.
		pickRegion(f1, -1, 1, 1);
		assertEquals("广东 深圳市 福田区 ", f1.regionText.getText().toString());
		assertEquals("1 4 23 108", f1.countryId + " " + f1.provinceId + " " + f1.cityId + " " + f1.countyId);
	}

	// ------------------------------------------------------------------ 60 edit, default, delete

	F2_EditAddressActivity edit(String id) throws Exception {
		// The name field fills only once the address has loaded, so that is what the helper waits
		// for.
		final F2_EditAddressActivity f2 = open(F2_EditAddressActivity.class, new Intent().putExtra("address_id", id));
		idleUntil(() -> f2.nameEdit.length() > 0);
		return f2;
	}

	@Test
	public void editedAddressIsSavedAndCanBecomeTheDefault() throws Exception {
		final F2_EditAddressActivity f2 = edit("2");
		assertEquals("北京 北京 朝阳区", f2.regionText.getText().toString());
		// Making address 2 the default sets address 1's flag to 0 on the server, leaving a single
		// default.
		f2.findViewById(R.id.edit_address_default).performClick();
		idleUntil(() -> f2.isDefault);
		assertEquals("1", "" + server.store.where("addresses", "id", "2").get(0).get("default_address"));
		assertEquals("0", "" + server.store.where("addresses", "id", "1").get(0).get("default_address"));
		f2.detailAddressEdit.setText("建国路2号");
		f2.findViewById(R.id.edit_address_submit_layout).performClick();
		idleUntil(() -> f2.isFinishing());
		Map<String, Object> saved = server.store.where("addresses", "id", "2").get(0);
		assertEquals("建国路2号", saved.get("address"));
		// The unchanged region is sent back as it is stored: city 北京市 though the label showed 北京,
		// and district id 102.
		assertEquals("北京市 102", saved.get("city") + " " + saved.get("district_id"));
	}

	@Test
	public void defaultAddressIsNotDeletedAnotherIsAfterTheConfirmation() throws Exception {
		F2_EditAddressActivity f2 = edit("1");
		// Address 1 is the default, so delete toasts a refusal and shows no popup.
		f2.findViewById(R.id.edit_address_delete).performClick();
		assertEquals(string(R.string.can_not_delete), ShadowToast.getTextOfLatestToast());
		assertFalse(f2.deletePopup.isShowing());

		// Address 2 asks first and is gone from the store after the confirmation.
		final F2_EditAddressActivity other = edit("2");
		other.findViewById(R.id.edit_address_delete).performClick();
		assertTrue(other.deletePopup.isShowing());
		other.deletePopup.positiveButton.performClick();
		idleUntil(() -> other.isFinishing());
		assertTrue(server.store.where("addresses", "id", "2").isEmpty());
	}

	// ------------------------------------------------------------------ 61 red envelopes

	View bonusPage(BonusActivity activity, String type) {
		// Returns the view of the fragment whose "type" argument matches, and fails the test when
		// none does.
		for (Fragment f : (List<Fragment>) activity.getSupportFragmentManager().getFragments()) {
			if (type.equals(f.getArguments().getString("type"))) {
				return f.getView();
			}
		}
		throw new AssertionError(type);
	}

	static int rows(View page) {
		// Counts 0 until the page's list has an adapter.
		return ((ListView) page.findViewById(R.id.item_list)).getAdapter() == null ? 0
				: ((ListView) page.findViewById(R.id.item_list)).getAdapter().getCount();
	}

	@Test
	public void redEnvelopesListsTheThreeStatesAndExchangesACode() throws Exception {
		BonusActivity activity = open(BonusActivity.class, new Intent());
		final View unused = bonusPage(activity, "not_use_bonus");
		final View overdue = bonusPage(activity, "overdue_bonus");
		final View used = bonusPage(activity, "had_use_bonus");
		idleUntil(() -> rows(unused) > 0 && rows(overdue) > 0 && rows(used) > 0);
		// The exchanged code must add exactly one row to the unused list.
		int before = rows(unused);
		type(unused, R.id.et_exchange_code, "GIFT30");
		unused.findViewById(R.id.bt_exchange_bonus).performClick();
		idleUntil(() -> rows(unused) == before + 1);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		// The overdue page hides the area with the code entry.
		assertEquals(View.GONE, overdue.findViewById(R.id.rl_bounus).getVisibility());
	}

	@Test
	public void redEnvelopesSayTheNetworkFailedOnLoadingMoreExchangingAndReloading() throws Exception {
		// Ten more unused bonuses for user 1 push the unused list past ten rows.
		for (int i = 0; i < 10; i++) { // a second page of unused ones
			Map<String, Object> bonus = new HashMap<String, Object>();
			bonus.put("sn", "MORE" + i);
			bonus.put("type_id", "1");
			bonus.put("user_id", "1");
			bonus.put("order_id", "");
			server.store.insert("bonuses", bonus);
		}
		final View unused = bonusPage(open(BonusActivity.class, new Intent()), "not_use_bonus");
		idleUntil(() -> rows(unused) > 10);
		// With the server stopped, each later request fails. Clicking the first child of the last
		// row, an exchange and a freshly opened screen must each toast network_error. The resets
		// between them keep an old toast from satisfying the next wait.
		server.stop();
		ListView list = (ListView) unused.findViewById(R.id.item_list);
		((ViewGroup) list.getAdapter().getView(rows(unused) - 1, null, list)).getChildAt(0).performClick();
		idleUntilToast(string(R.string.network_error));
		ShadowToast.reset();
		type(unused, R.id.et_exchange_code, "GIFT30");
		unused.findViewById(R.id.bt_exchange_bonus).performClick();
		idleUntilToast(string(R.string.network_error));
		ShadowToast.reset();
		open(BonusActivity.class, new Intent());
		idleUntilToast(string(R.string.network_error));
	}

	@Test
	public void redEnvelopesShowTheEmptyViewAndAskForACode() throws Exception {
		// The phone user's unused list shows the empty view. A blank exchange code is then refused
		// on the spot.
		signIn("13900000000");
		BonusActivity activity = open(BonusActivity.class, new Intent());
		final View unused = bonusPage(activity, "not_use_bonus");
		idleUntil(() -> unused.findViewById(R.id.bonus_empty_view).getVisibility() == View.VISIBLE);
		unused.findViewById(R.id.bt_exchange_bonus).performClick();
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
	}
}
