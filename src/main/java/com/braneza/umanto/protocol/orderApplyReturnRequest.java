/*
 * Request to return or exchange an ordered item. The fields are filled through setters, and toJson
 * writes them, together with the session if there is one, into one JSON object.
 */
package com.braneza.umanto.protocol;

import com.external.activeandroid.Model;

import org.json.JSONException;
import org.json.JSONObject;

public class orderApplyReturnRequest extends Model {
	/* 订单申请退换货 */
	
	private SESSION session;

	private String recId;

	private String refundReason;

	private String refundDesc;

	private String refundPic1;

	private String refundPic2;

	private String refundPic3;
	
	/**
	 * An int, so refund_num is always sent and is 0 when setRefundNum was never called.
	 */
	private int refundNum;
	
	private String types;

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		if (this.session != null) {
			obj.put("session", this.session.toJson());
		}
		// org.json's put removes the key when the value is null, so any string field that was
		// never set is left out of the request rather than sent as null.
		obj.put("refund_reason", this.refundReason);
		obj.put("refund_desc", this.refundDesc);
		obj.put("refund_pic1", this.refundPic1);
		obj.put("refund_pic2", this.refundPic2);
		obj.put("refund_pic3", this.refundPic3);
		obj.put("refund_num", this.refundNum);
		obj.put("types", this.types);
		// The item id goes under rec_id and is written last.
		obj.put("rec_id", this.recId);

		return obj;
	}

	public void setRefundNum(int refundNum) {
		this.refundNum = refundNum;
	}

	public void setSession(SESSION session) {
		this.session = session;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public void setRefundDesc(String refundDesc) {
		this.refundDesc = refundDesc;
	}

	public void setRefundPic1(String refundPic1) {
		this.refundPic1 = refundPic1;
	}

	public void setRefundPic2(String refundPic2) {
		this.refundPic2 = refundPic2;
	}

	public void setRefundPic3(String refundPic3) {
		this.refundPic3 = refundPic3;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	

}
