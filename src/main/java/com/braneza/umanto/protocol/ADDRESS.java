/*
 * Holds a delivery address as an ActiveAndroid table row that can also be serialized. fromJson
 * copies each key into its field without validation.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A delivery address. country to district are display names. isDefault is 1 for the default
 * address.
 */
@Table(name = "ADDRESS")
public class ADDRESS extends Model implements Serializable {
	/**
	 * Kept as a string, even when the server sends a number, because optString converts it.
	 */
	@Column(name = "id")
	public String id;

	@Column(name = "consignee")
	public String consignee;

	@Column(name = "tel")
	public String tel;

	@Column(name = "mobile")
	public String mobile;

	@Column(name = "email")
	public String email;

	@Column(name = "zipcode")
	public String zipcode;

	@Column(name = "country")
	public String country;

	@Column(name = "province")
	public String province;

	@Column(name = "city")
	public String city;

	@Column(name = "district")
	public String district;

	@Column(name = "address")
	public String address;

	/**
	 * An int flag rather than a boolean, read with optInt.
	 */
	@Column(name = "default_address")
	public int isDefault;

	public void fromJson(JSONObject jsonObject) {
		// A null object leaves the address untouched, so a reused instance keeps its old values.
		if (jsonObject != null) {
			this.id = jsonObject.optString("id");
			this.consignee = jsonObject.optString("consignee");
			this.tel = jsonObject.optString("tel");
			this.mobile = jsonObject.optString("mobile");
			this.email = jsonObject.optString("email");
			this.zipcode = jsonObject.optString("zipcode");
			this.country = jsonObject.optString("country");
			this.province = jsonObject.optString("province");
			this.city = jsonObject.optString("city");
			this.district = jsonObject.optString("district");
			this.address = jsonObject.optString("address");
			// optInt gives 0 for a missing or non-numeric value, so such an address reads as not
			// the default.
			this.isDefault = jsonObject.optInt("default_address");
		}
	}
}
