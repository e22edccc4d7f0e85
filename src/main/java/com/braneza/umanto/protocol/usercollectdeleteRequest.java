package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "usercollectdeleteRequest")
public class usercollectdeleteRequest extends Model {
	@Column(name = "session")
	public SESSION session;

	@Column(name = "rec_id")
	public String collectId;

	@Column(name = "goods_id")
	public String goodsId;

	/**
	 * A collect is named by its rec_id or by its goods_id; the one left null stays out of the body.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		obj.put("rec_id", this.collectId);
		obj.put("goods_id", this.goodsId);
		return obj;
	}
}
