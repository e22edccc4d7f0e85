/*
 * Builds the JSON request bodies for the address endpoints and sends each one with a progress
 * dialog, passing a callback that fills this model's state. AddressListCallback fills addresses,
 * AddressInfoCallback fills currentAddress, and other handlers take add, update, delete and set
 * default. Every body carries the current SESSION when there is one and goes as a single "json"
 * form parameter. A JSONException while building is printed, and the request is still sent with
 * whatever params were filled.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.ADDRESS;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's delivery addresses: list, add, edit, delete, set default, and the one
 * address the edit screen shows (currentAddress).
 */
public class AddressManager extends BaseModel {
	/**
	 * Filled by AddressListCallback; addressList is the same list under the name the cart reads.
	 */
	public ArrayList addresses = new ArrayList();
	public ArrayList addressList = addresses;

	/**
	 * Set by AddressInfoCallback; null until getAddressInfo is answered.
	 */
	public ADDRESS currentAddress;

	public AddressManager(Context context) {
		super(context);
	}

	/**
	 * Base body of every call; address_id is null for list and add, which have no id to send.
	 */
	public JSONObject buildParams(String addressId) throws JSONException {
		JSONObject json = new JSONObject();
		SESSION session = SESSION.getInstance();
		if (session != null)
			json.put("session", session.toJson());
		// A null id is left out of the request by org.json.
		json.put("address_id", addressId);
		return json;
	}

	/**
	 * The ten fields go under "address" in add and update. As in buildParams, a null argument
	 * leaves its key out of the object.
	 */
	public JSONObject buildAddress(String consignee, String tel, String email, String mobile, String zipcode, String address, String country, String province, String city, String district) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("consignee", consignee);
		json.put("tel", tel);
		json.put("email", email);
		json.put("mobile", mobile);
		json.put("zipcode", zipcode);
		json.put("address", address);
		json.put("country", country);
		json.put("province", province);
		json.put("city", city);
		json.put("district", district);
		return json;
	}

	/**
	 * Sent without an address_id; AddressListCallback puts the result into addresses.
	 */
	public void getAddressList() {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(null).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/address/list", new AddressListCallback(this), params);
	}

	public void getAddressInfo(String addressId) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(addressId).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/address/info", new AddressInfoCallback(this), params);
	}

	public void addAddress(String consignee, String tel, String email, String mobile, String zipcode, String address, String country, String province, String city, String district) {
		Map params = new HashMap();
		try {
			JSONObject json = buildParams(null);
			// Add passes a null id, so the body carries only the session and the address object.
			json.put("address", buildAddress(consignee, tel, email, mobile, zipcode, address, country, province, city, district));
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/address/add", new ReplyCallback(this), params);
	}

	public void editAddress(String addressId, String consignee, String tel, String email, String mobile, String zipcode, String address, String country, String province, String city, String district) {
		Map params = new HashMap();
		try {
			// Update differs from add only in carrying address_id next to the address object and
			// in the handler that takes its reply.
			JSONObject json = buildParams(addressId);
			json.put("address", buildAddress(consignee, tel, email, mobile, zipcode, address, country, province, city, district));
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/address/update", new AddressUpdateHandler(this), params);
	}

	/**
	 * Delete and set default send the id alone, with no address fields.
	 */
	public void deleteAddress(String addressId) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(addressId).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/address/delete", new AddressDeleteHandler(this), params);
	}

	public void setDefaultAddress(String addressId) {
		Map params = new HashMap();
		try {
			params.put("json", buildParams(addressId).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendWithDialog("/address/setDefault", new AddressSetDefaultHandler(this), params);
	}
}
