/*
 * Requests the subjects of one category from /article/cat page by page, and SubjectListCallback
 * fills subjectList from the reply. Both fetch methods go through send. send posts the session if
 * there is one, the cat_id and the pagination as one "json" parameter. The first page asks the
 * callback to replace the list, and later pages ask it to append.
 */
package com.braneza.umanto.model;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.PAGINATION;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The subjects (SUBJECTDATA) of one article category, page by page. subjectList stays the same
 * list object.
 */
public class SubjectListRequest extends BaseModel {
	/**
	 * Static, so it is shared by every instance and also drives the next-page arithmetic.
	 */
	public static int pageSize = 10;

	public ArrayList subjectList = new ArrayList();

	public SubjectListRequest(Context context) {
		super(context);
	}

	private void send(String catId, int page, boolean refresh) {
		BeeCallback callback = new SubjectListCallback(this, refresh);
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			// Without a session instance the request goes out with no session key at all.
			if (session != null)
				json.put("session", session.toJson());
			json.put("cat_id", catId);
			PAGINATION pagination = new PAGINATION();
			pagination.page = page;
			pagination.count = pageSize;
			json.put("pagination", pagination.toJson());
			params.put("json", json.toString());
		} catch (JSONException e) {
			// A JSON failure leaves params empty and the request is still sent.
			e.printStackTrace();
		}
		AjaxCallback myCb = callback.url("/article/cat");
		myCb.type(JSONObject.class);
		myCb.params(params);
		query.ajax(callback);
	}

	public void fetchSubjects(String catId) {
		send(catId, 1, true);
	}

	public void fetchMoreSubjects(String catId) {
		// The next page follows the subjects already held: 20 held give page 3.
		send(catId, subjectList.size() / pageSize + 1, false);
	}
}
