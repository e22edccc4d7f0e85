package com.braneza.umanto.api;

import android.content.Context;

import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.BeeFramework.c.BeeCallback;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.PAGINATION;
import com.braneza.umanto.protocol.SESSION;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments of one goods, page by page, and publishing a comment on a goods or an article. The
 * publish reply lands in status, checkStatus, result, resultCode and commentType.
 */
public class CommentModel extends BaseModel {
	public static int pageSize = 10;

	public ArrayList comments = new ArrayList();
	public PAGINATED paginated = new PAGINATED();

	/**
	 * "1" when the publish request succeeded.
	 */
	public String status = "";
	/**
	 * "0" while the comment waits for review.
	 */
	public String checkStatus = "";
	/**
	 * "0" when the comment was not saved.
	 */
	public String result = "";
	/**
	 * "1" saved, "0" no such order, "2" already commented, "3" goods not bought.
	 */
	public String resultCode = "";
	/**
	 * "0" for a first comment, otherwise a follow-up.
	 */
	public String commentType = "";

	/**
	 * One comment row of "/comments".
	 */
	public static class Comment {
		public String id;
		public String author;
		public String content;
		public String createTime;
		public String rank;

		public void fromJson(JSONObject jsonObject) {
			if (jsonObject != null) {
				this.id = jsonObject.optString("id");
				this.author = jsonObject.optString("author");
				this.content = jsonObject.optString("content");
				this.createTime = jsonObject.optString("create_time");
				this.rank = jsonObject.optString("rank");
			}
		}
	}

	public CommentModel(Context context) {
		super(context);
	}

	public JSONObject buildCommentParams(int goodsId, String type, int page) throws JSONException {
		JSONObject json = new JSONObject();
		PAGINATION pagination = new PAGINATION();
		pagination.page = page;
		pagination.count = pageSize;
		json.put("goods_id", goodsId);
		json.put("type", type);
		json.put("pagination", pagination.toJson());
		return json;
	}

	public void fetchComments(int goodsId, String type) {
		Map params = new HashMap();
		try {
			params.put("json", buildCommentParams(goodsId, type, 1).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/comments", new CommentListCallback(this, true), params);
	}

	public void fetchMoreComments(int goodsId, String type) {
		Map params = new HashMap();
		try {
			// The next page follows the comments already held: 20 held give page 3.
			params.put("json", buildCommentParams(goodsId, type, comments.size() / pageSize + 1).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/comments", new CommentListCallback(this, false), params);
	}

	/**
	 * type is "0" for an order comment and "" for an article; commentType "0" for goods and "1" for
	 * an article; anonymous "0" when the comment is anonymous.
	 */
	public void publishComment(String type, String idValue, String content, String orderId, String commentType, String rank, String anonymous) {
		Map params = new HashMap();
		try {
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			if (session != null)
				json.put("session", session.toJson());
			json.put("type", type);
			json.put("id_value", idValue);
			json.put("content", content);
			json.put("order_id", orderId);
			json.put("comment_type", commentType);
			json.put("comment_rank", rank);
			json.put("anonymous", anonymous);
			params.put("json", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		send("/publish_comment", new PublishCommentCallback(this), params);
	}
}
