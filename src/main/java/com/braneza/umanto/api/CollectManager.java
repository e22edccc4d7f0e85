/*
 * Keeps the user's collect items and liked subjects and sends their list and delete requests. Each
 * load builds a request object with the current SESSION and a PAGINATION, then posts its JSON
 * under the form key "json". The paired refresh handler clears and refills a list, while the
 * load-more handler appends to it. Next pages come from the list sizes or the last collect id, so
 * a first load must run before its load-more call. Every list reply overwrites the shared
 * pageInfo.
 */
package com.braneza.umanto.api;

import android.content.Context;

import com.external.a.b.AjaxCallback;
import com.braneza.BeeFramework.c.BaseModel;
import com.braneza.umanto.protocol.COLLECT_LIST;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.PAGINATION;
import com.braneza.umanto.protocol.SESSION;
import com.braneza.umanto.protocol.SUBJECTDATA;
import com.braneza.umanto.protocol.commentRequest;
import com.braneza.umanto.protocol.likedsubjectRequest;
import com.braneza.umanto.protocol.usercollectdeleteRequest;
import com.braneza.umanto.protocol.usercollectlistRequest;
import com.braneza.umanto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectManager extends BaseModel
{
	/**
	 * Raw list of COLLECT_LIST entries, filled by the collect and type "0" comment handlers;
	 * loadMoreCollects reads its last entry.
	 */
	public ArrayList collectItems = new ArrayList();
	/**
	 * Filled by the liked and type "1" comment handlers, which only clear and addAll and never
	 * reassign it.
	 */
	public List likedItems = new ArrayList();
	/**
	 * Refers to the same list object as likedItems, so it always shows the liked handlers'
	 * changes.
	 */
	public List<SUBJECTDATA> subjects = likedItems;
	/**
	 * Sets both the count asked for and the next-page arithmetic.
	 */
	private int pageSize = 10;
	/**
	 * Replaced by whichever list reply arrives last, collect or liked, and may be null if a reply
	 * carries no pagination.
	 */
	public PAGINATED pageInfo;

	public CollectManager(Context context)
	{
		super(context);
	}

	public void deleteCollection(String collectId)
	{
		usercollectdeleteRequest request = new usercollectdeleteRequest();
		CollectDeleteHandler handler = new CollectDeleteHandler(this);
		request.collectId = collectId;
		request.session = SESSION.getInstance();
		HashMap params = new HashMap();
		try
		{
			// A serialisation failure is ignored, and the request goes out with empty params.
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("/user/collect/delete").type(JSONObject.class).params(params);
		// First loads and deletes pass a LoadingDialog built from the context into the request;
		// the load-more calls go through query.ajax without one.
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(this.context, this.context.getResources().getString(R.string.hold_on));
		// The dialog is passed to the query, so it shows while this request runs.
		query.progress(dialog.dialog).ajax(handler);
	}

	/**
	 * Deletes the collect of one goods, by goods id, from the goods detail.
	 */
	public void removeCollect(String goodsId)
	{
		// Same handler as deleteCollection, so listeners see either kind of delete the same way.
		CollectDeleteHandler handler = new CollectDeleteHandler(this);
		HashMap params = new HashMap();
		try
		{
			JSONObject json = new JSONObject();
			SESSION session = SESSION.getInstance();
			if (session != null)
				json.put("session", session.toJson());
			// This body names the goods, not a collect id; the session is omitted when
			// SESSION.getInstance() returns null.
			json.put("goods_id", goodsId);
			params.put("json", json.toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("/user/collect/delete").type(JSONObject.class).params(params);
		query.ajax(handler);
	}

	/**
	 * Only forwards to loadComments with the same type.
	 */
	public void fetchByType(String type)
	{
		loadComments(type);
	}

	public void loadCollects()
	{
		usercollectlistRequest request = new usercollectlistRequest();
		CollectRefreshHandler handler = new CollectRefreshHandler(this);
		SESSION session = SESSION.getInstance();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = this.pageSize;
		request.session = session;
		request.pagination = pagination;
		// A lastId of 0 asks for the list from its start.
		request.lastId = 0;
		HashMap params = new HashMap();
		try
		{
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("/user/collect/list").type(JSONObject.class).params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(this.context, this.context.getResources().getString(R.string.hold_on));
		query.progress(dialog.dialog).ajax(handler);
	}

	public void loadComments(String type)
	{
		commentRequest request = new commentRequest();
		// The type travels with the handler, so the reply fills collectItems for "0" and
		// likedItems for "1".
		CommentRefreshHandler handler = new CommentRefreshHandler(this, type);
		SESSION session = SESSION.getInstance();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = this.pageSize;
		request.session = session;
		request.pagination = pagination;
		request.type = type;
		HashMap params = new HashMap();
		try
		{
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("/user/commentArticleList").type(JSONObject.class).params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(this.context, this.context.getResources().getString(R.string.hold_on));
		query.progress(dialog.dialog).ajax(handler);
	}

	public void loadLikedSubjects()
	{
		likedsubjectRequest request = new likedsubjectRequest();
		LikedRefreshHandler handler = new LikedRefreshHandler(this);
		SESSION session = SESSION.getInstance();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = this.pageSize;
		request.session = session;
		request.pagination = pagination;
		// Like loadCollects, this starts from lastId 0 on page 1.
		request.lastId = 0;
		HashMap params = new HashMap();
		try
		{
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("user/collectArticle/list").type(JSONObject.class).params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(this.context, this.context.getResources().getString(R.string.hold_on));
		query.progress(dialog.dialog).ajax(handler);
	}

	public void loadMoreCollects()
	{
		usercollectlistRequest request = new usercollectlistRequest();
		CollectLoadMoreHandler handler = new CollectLoadMoreHandler(this);
		SESSION session = SESSION.getInstance();
		PAGINATION pagination = new PAGINATION();
		pagination.page = 1;
		pagination.count = this.pageSize;
		request.session = session;
		request.pagination = pagination;
		// continue after the id of the last loaded collect item
		request.lastId = Integer.parseInt(((COLLECT_LIST)this.collectItems.get(-1 + this.collectItems.size())).collectId);
		HashMap params = new HashMap();
		try
		{
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("/user/collect/list").type(JSONObject.class).params(params);
		query.ajax(handler);
	}

	public void loadMoreComments(String type)
	{
		commentRequest request = new commentRequest();
		CommentLoadMoreHandler handler = new CommentLoadMoreHandler(this, type);
		SESSION session = SESSION.getInstance();
		PAGINATION pagination = new PAGINATION();
		// "0" pages through the collect items, "1" through the liked subjects
		if (type.equals("0"))
			pagination.page = (1 + (int)Math.ceil(1.0D * this.collectItems.size() / this.pageSize));
		else if (type.equals("1"))
			pagination.page = (1 + (int)Math.ceil(1.0D * this.likedItems.size() / this.pageSize));
		// For a type other than "0" or "1", the page keeps whatever PAGINATION starts with.
		pagination.count = this.pageSize;
		request.session = session;
		request.pagination = pagination;
		request.type = type;
		HashMap params = new HashMap();
		try
		{
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("/user/commentArticleList").type(JSONObject.class).params(params);
		com.braneza.BeeFramework.view.LoadingDialog dialog = new com.braneza.BeeFramework.view.LoadingDialog(this.context, this.context.getResources().getString(R.string.hold_on));
		query.progress(dialog.dialog).ajax(handler);
	}

	public void loadMoreLikedSubjects()
	{
		likedsubjectRequest request = new likedsubjectRequest();
		LikedLoadMoreHandler handler = new LikedLoadMoreHandler(this);
		SESSION session = SESSION.getInstance();
		PAGINATION pagination = new PAGINATION();
		// The same ceiling arithmetic on likedItems: 20 liked subjects with pageSize 10 ask for
		// page 3.
		pagination.page = (1 + (int)Math.ceil(1.0D * this.likedItems.size() / this.pageSize));
		pagination.count = this.pageSize;
		request.session = session;
		request.pagination = pagination;
		HashMap params = new HashMap();
		try
		{
			params.put("json", request.toJson().toString());
		}
		catch (JSONException e)
		{
		}
		handler.url("user/collectArticle/list").type(JSONObject.class).params(params);
		// This load-more goes without a dialog, while loadMoreComments shows one.
		query.ajax(handler);
	}
}
