/*
 * Stand-in shop server (not part of the app): the in-memory store and the shop logic behind each
 * endpoint of the app's API. It is seeded from seed.json (users, catalogue, articles, orders ...);
 * every change lives in memory until the server stops.
 */
package com.braneza.umanto.server;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Store {
	public static final int ERROR_SESSION = 100;

	final Map<String, Object> db;
	final Map<String, String> sessions = new HashMap<String, String>(); // sid -> uid
	final Map<String, byte[]> files = new HashMap<String, byte[]>(); // uploaded pictures by path
	private long nextId = 10000;
	/** Region names by id, from the app's region list src/main/db/ecs_region.csv; addresses are saved with ids. */
	final Map<String, String> regions = new HashMap<String, String>();

	public Store(Map<String, Object> seed) {
		db = seed;
		try {
			for (String line : Files.readAllLines(Paths.get("src/main/db/ecs_region.csv"), StandardCharsets.UTF_8)) {
				String[] f = line.split(",");
				regions.put(f[0], f.length > 2 ? f[2] : "");
			}
		} catch (IOException e) {
			// run outside the project: region ids stay as they are sent
		}
	}

	/** Loads seed.json from the class path, or else from the source tree. */
	public static Store fromSeed() throws IOException {
		InputStream in = Store.class.getResourceAsStream("seed.json");
		if (in == null) {
			in = new FileInputStream("stubs/server/com/braneza/umanto/server/seed.json");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new Store(map(Json.parse(out.toString("UTF-8"))));
	}

	// ---------------------------------------------------------------- helpers

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
	}

	@SuppressWarnings("unchecked")
	static List<Object> arr(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
	}

	static String str(Object o) {
		if (o == null) {
			return "";
		}
		if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
			return String.valueOf(((Double) o).longValue());
		}
		return o.toString();
	}

	static long num(Object o) {
		try {
			return (long) Double.parseDouble(str(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static double dec(Object o) {
		try {
			return Double.parseDouble(str(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	static String time(long ms) {
		return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms));
	}

	static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	List<Map<String, Object>> table(String name) {
		if (!(db.get(name) instanceof List)) {
			db.put(name, new ArrayList<Object>());
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Object o : arr(db.get(name))) {
			rows.add(map(o));
		}
		return rows;
	}

	/** The rows of a table whose fields equal the values; tests read the server's state through it. */
	public List<Map<String, Object>> where(String table, Object... keysAndValues) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : table(table)) {
			boolean match = true;
			for (int i = 0; i < keysAndValues.length; i += 2) {
				match &= str(row.get((String) keysAndValues[i])).equals(str(keysAndValues[i + 1]));
			}
			if (match) {
				rows.add(row);
			}
		}
		return rows;
	}

	Map<String, Object> find(String table, Object... keysAndValues) {
		List<Map<String, Object>> rows = where(table, keysAndValues);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public Map<String, Object> insert(String table, Map<String, Object> row) {
		table(table);
		arr(db.get(table)).add(row);
		return row;
	}

	void delete(String table, Map<String, Object> row) {
		arr(db.get(table)).remove(row);
	}

	synchronized long newId() {
		return ++nextId;
	}

	static Map<String, Object> reply(int succeed, int code, String desc, Object data, Map<String, Object> paginated) {
		Map<String, Object> r = obj("status", obj("succeed", succeed, "error_code", code, "error_desc", desc));
		r.put("data", data);
		if (paginated != null) {
			r.put("paginated", paginated);
		}
		return r;
	}

	static Map<String, Object> ok(Object data) {
		return reply(1, 0, "", data, null);
	}

	static Map<String, Object> fail(int code, String desc) {
		return reply(0, code, desc, null, null);
	}

	/** One page of rows, as {status, data, paginated}; pagination {page, count} from the request. */
	static Map<String, Object> page(List<?> rows, Map<String, Object> q, int defaultCount) {
		Map<String, Object> p = map(q.get("pagination"));
		int count = p.containsKey("count") ? (int) num(p.get("count")) : defaultCount;
		int page = Math.max(1, (int) num(p.get("page")));
		int from = Math.min(rows.size(), (page - 1) * count);
		int to = Math.min(rows.size(), from + count);
		return reply(1, 0, "", new ArrayList<Object>(rows.subList(from, to)),
				obj("total", rows.size(), "count", to - from, "more", to < rows.size() ? 1 : 0));
	}

	// ---------------------------------------------------------------- users and sessions

	/** Opens a session for the user, as a sign-in does; for tests that start signed in. */
	public synchronized Map<String, Object> openSession(String name) {
		return map(signedIn(userByName(name)).get("data"));
	}

	/** The user of the request's session{uid, sid}, or null. */
	public Map<String, Object> user(Map<String, Object> q) {
		Map<String, Object> session = map(q.get("session"));
		String uid = sessions.get(str(session.get("sid")));
		if (uid == null || !uid.equals(str(session.get("uid")))) {
			return null;
		}
		return find("users", "id", uid);
	}

	Map<String, Object> signedIn(Map<String, Object> u) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, str(u.get("id")));
		return ok(obj("session", obj("uid", str(u.get("id")), "sid", sid), "user", userJson(u)));
	}

	Map<String, Object> userJson(Map<String, Object> u) {
		String uid = str(u.get("id"));
		int awaitPay = 0, shipped = 0, awaitComment = 0, awaitReturns = 0;
		for (Map<String, Object> o : where("orders", "user_id", uid)) {
			long status = num(o.get("status"));
			awaitPay += status == 1 ? 1 : 0;
			shipped += status == 2 || status == 4 ? 1 : 0;
			awaitComment += awaitsComment(o) ? 1 : 0;
		}
		for (Map<String, Object> r : where("returns", "user_id", uid)) {
			awaitReturns += Arrays.asList("6", "13").contains(str(r.get("refund_status"))) ? 0 : 1;
		}
		return obj("id", uid, "name", str(u.get("name")), "nickname", str(u.get("nickname")),
				"username", str(u.get("name")), "email", str(u.get("email")), "avatar", str(u.get("avatar")),
				"mobile", str(u.get("mobile")), "birthday", str(u.get("birthday")),
				"rank_name", str(u.get("rank_name")), "pay_points", str(u.get("pay_points")),
				"rank_points", str(u.get("rank_points")),
				"order_num", obj("await_pay", "" + awaitPay, "shipped", "" + shipped,
						"await_comment", "" + awaitComment, "await_returns", "" + awaitReturns));
	}

	Map<String, Object> userByName(String name) {
		for (Map<String, Object> u : table("users")) {
			if (name.length() > 0 && (name.equals(str(u.get("name"))) || name.equals(str(u.get("mobile")))
					|| name.equals(str(u.get("email"))))) {
				return u;
			}
		}
		return null;
	}

	Map<String, Object> signin(Map<String, Object> q) {
		Map<String, Object> u = userByName(str(q.get("name")));
		if (u == null || !str(u.get("password")).equals(str(q.get("password")))) {
			return fail(6, "用户名或密码错误");
		}
		u.put("device_token", str(q.get("device_token")));
		return signedIn(u);
	}

	Map<String, Object> signup(Map<String, Object> q) {
		String name = str(q.get("name"));
		if (name.length() == 0 || str(q.get("password")).length() == 0) {
			return fail(5, "用户名和密码不能为空");
		}
		if (userByName(name) != null) {
			return fail(11, "该用户已注册");
		}
		String mobile = str(q.get("mobile")).length() > 0 ? str(q.get("mobile")) : name;
		return signedIn(insert("users", obj("id", "" + newId(), "name", name, "password", str(q.get("password")),
				"email", str(q.get("email")), "mobile", mobile, "nickname", name, "avatar", "",
				"rank_name", "普通会员", "pay_points", 0, "rank_points", 0)));
	}

	Map<String, Object> thirdLogin(Map<String, Object> q) {
		String thirdId = str(q.get("user_id"));
		Map<String, Object> u = thirdId.length() == 0 ? null : find("users", "third_id", thirdId);
		if (u == null) {
			String uid = "" + newId();
			u = insert("users", obj("id", uid, "name", "third_" + uid, "password", UUID.randomUUID().toString(),
					"third_id", thirdId, "email", "", "mobile", "", "nickname", str(q.get("name")),
					"avatar", str(q.get("user_name")), "rank_name", "普通会员", "pay_points", 0, "rank_points", 0));
		}
		return signedIn(u);
	}

	Map<String, Object> forgotPassword(Map<String, Object> q) {
		Map<String, Object> u = userByName(str(q.get("name")));
		if (u == null || str(q.get("password")).length() == 0) {
			return ok(obj("update_status", "0", "msg", "该用户不存在"));
		}
		u.put("password", str(q.get("password")));
		return ok(obj("update_status", "1", "msg", "密码修改成功"));
	}

	Map<String, Object> updateInfo(Map<String, Object> u, Map<String, Object> q) {
		for (String field : new String[] { "nickname", "birthday", "sex", "email", "mobile", "avatar" }) {
			if (q.containsKey(field)) {
				u.put(field, str(q.get(field)));
			}
		}
		return ok(obj("update_status", "1", "nickname", str(u.get("nickname"))));
	}

	// ---------------------------------------------------------------- catalogue

	Map<String, Object> goods(Object id) {
		return find("goods", "id", id);
	}

	Map<String, Object> photo(Map<String, Object> g) {
		return map(g.get("img"));
	}

	Map<String, Object> simpleGoods(Map<String, Object> g) {
		return obj("goods_id", str(g.get("id")), "name", str(g.get("name")), "description", str(g.get("summary")),
				"stock_status", num(g.get("goods_number")) > 0 ? "1" : "0", "type", str(g.get("type")),
				"img", photo(g), "shop_price", money(dec(g.get("shop_price"))),
				"market_price", money(dec(g.get("market_price"))));
	}

	Map<String, Object> goodsJson(Map<String, Object> g, Map<String, Object> u) {
		boolean collected = u != null && find("collects", "user_id", u.get("id"), "goods_id", g.get("id")) != null;
		long now = System.currentTimeMillis();
		List<Object> related = new ArrayList<Object>();
		for (Object id : arr(g.get("related_goods"))) {
			Map<String, Object> r = goods(id);
			if (r != null) {
				Map<String, Object> row = simpleGoods(r);
				row.put("is_other", str(r.get("type")));
				related.add(row);
			}
		}
		// A flash sale runs from promote_hours_from to promote_hours_to hours from now (seeded relative times).
		boolean sale = "2".equals(str(g.get("activity_type")));
		return obj("id", str(g.get("id")), "name", str(g.get("name")), "goods_number", str(g.get("goods_number")),
				"summary", str(g.get("summary")), "collected", collected ? 1 : 0,
				"activity_type", str(g.get("activity_type")), "current_time", time(now),
				"promote_start_date", sale ? time(now + num(g.get("promote_hours_from")) * 3600000L) : "",
				"promote_end_date", sale ? time(now + num(g.get("promote_hours_to")) * 3600000L) : "",
				"shop_price", money(dec(g.get("shop_price"))), "market_price", money(dec(g.get("market_price"))),
				"stock_status", num(g.get("goods_number")) > 0 ? "1" : "0", "title", str(g.get("name")),
				"url", str(g.get("url")), "img", photo(g), "pictures", arr(g.get("pictures")),
				"specification", arr(g.get("specification")), "properties", arr(g.get("properties")),
				"related_goods", related);
	}

	List<String> categoryAndChildren(String id, List<Object> nodes, boolean inside, List<String> out) {
		for (Object o : nodes) {
			Map<String, Object> c = map(o);
			boolean hit = inside || str(c.get("id")).equals(id);
			if (hit) {
				out.add(str(c.get("id")));
			}
			categoryAndChildren(id, arr(c.get("children")), hit, out);
		}
		return out;
	}

	/** The brands with goods in the category or its sub-categories; all of them when none is sent. */
	Map<String, Object> brands(Map<String, Object> q) {
		String category = str(q.get("category_id"));
		List<String> categories = categoryAndChildren(category, arr(db.get("categories")), false, new ArrayList<String>());
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> b : table("brands")) {
			boolean found = category.length() == 0;
			for (Map<String, Object> g : where("goods", "brand_id", b.get("id"))) {
				found |= categories.contains(str(g.get("category_id")));
			}
			if (found) {
				rows.add(b);
			}
		}
		return ok(rows);
	}

	Map<String, Object> search(Map<String, Object> q) {
		Map<String, Object> f = q.containsKey("filter") ? map(q.get("filter")) : q;
		String keywords = str(f.get("keywords")).length() > 0 ? str(f.get("keywords")) : str(f.get("keyword"));
		String category = str(f.get("category_id"));
		List<String> categories = categoryAndChildren(category, arr(db.get("categories")), false,
				new ArrayList<String>());
		String brand = str(f.get("brand_id"));
		String type = str(f.get("type"));
		String[] range = str(f.get("price_range")).split("-");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> g : table("goods")) {
			double price = dec(g.get("shop_price"));
			if ((keywords.length() == 0 || (str(g.get("name")) + str(g.get("summary"))).toLowerCase()
					.contains(keywords.toLowerCase()))
					&& (category.length() == 0 || categories.contains(str(g.get("category_id"))))
					&& (brand.length() == 0 || brand.equals(str(g.get("brand_id"))))
					&& (type.length() == 0 || type.equals(str(g.get("type"))))
					&& (range.length < 2 || (price >= dec(range[0]) && (range[1].length() == 0 || price <= dec(range[1]))))) {
				rows.add(g);
			}
		}
		final String sort = str(f.get("sort_by")).length() > 0 ? str(f.get("sort_by")) : str(f.get("sort"));
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				if (sort.equals("price_asc")) {
					return Double.compare(dec(a.get("shop_price")), dec(b.get("shop_price")));
				} else if (sort.equals("price_desc")) {
					return Double.compare(dec(b.get("shop_price")), dec(a.get("shop_price")));
				} else if (sort.equals("is_hot")) {
					return Long.compare(num(b.get("sales")), num(a.get("sales")));
				} else if (sort.equals("is_new")) {
					return Long.compare(num(b.get("id")), num(a.get("id")));
				}
				return Long.compare(num(a.get("id")), num(b.get("id")));
			}
		});
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> g : rows) {
			out.add(simpleGoods(g));
		}
		return page(out, q, 10);
	}

	List<Object> comments(Object targetType, Object id) {
		List<Object> out = new ArrayList<Object>();
		for (Map<String, Object> c : where("comments", "comment_type", targetType, "id_value", id)) {
			out.add(0, obj("id", str(c.get("id")), "author", str(c.get("author")), "content", str(c.get("content")),
					"rank", str(c.get("rank")), "create_time", time(num(c.get("add_time")))));
		}
		return out;
	}

	/** Comment on goods of an order (comment_type "0") or on an article ("1"). */
	Map<String, Object> publishComment(Map<String, Object> u, Map<String, Object> q) {
		String type = str(q.get("comment_type"));
		String id = str(q.get("id_value"));
		String author = "0".equals(str(q.get("anonymous"))) ? "匿名用户" : str(u.get("nickname"));
		Map<String, Object> comment = obj("id", "" + newId(), "user_id", str(u.get("id")), "author", author,
				"comment_type", type, "id_value", id, "content", str(q.get("content")),
				"rank", str(q.get("comment_rank")), "add_time", System.currentTimeMillis());
		if (!type.equals("0")) {
			insert("comments", comment);
			return ok(obj("status", "1", "check_status", "1", "result", "1", "result_code", "1", "comment_type", type));
		}
		Map<String, Object> order = find("orders", "id", q.get("order_id"), "user_id", u.get("id"));
		if (order == null) {
			return ok(obj("status", "1", "check_status", "1", "result", "0", "result_code", "0", "comment_type", ""));
		}
		Map<String, Object> line = null;
		for (Object l : arr(order.get("lines"))) {
			line = str(map(l).get("goods_id")).equals(id) ? map(l) : line;
		}
		if (line == null || num(order.get("status")) != 3) {
			return ok(obj("status", "1", "check_status", "1", "result", "0", "result_code", "3", "comment_type", ""));
		}
		long done = num(line.get("commented"));
		if (done >= 2) {
			return ok(obj("status", "1", "check_status", "1", "result", "0", "result_code", "2", "comment_type", ""));
		}
		line.put("commented", done + 1);
		comment.put("order_id", str(order.get("id")));
		insert("comments", comment);
		return ok(obj("status", "1", "check_status", "1", "result", "1", "result_code", "1", "comment_type", "" + done));
	}

	// ---------------------------------------------------------------- articles

	Map<String, Object> subjectJson(Map<String, Object> a) {
		return obj("id", str(a.get("id")), "name", str(a.get("title")), "title", str(a.get("title")),
				"summary", str(a.get("description")), "description", str(a.get("description")),
				"image_url", str(a.get("image_url")), "image_type", str(a.get("image_type")),
				"url", str(a.get("url")));
	}

	Map<String, Object> articleList(Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> a : table("articles")) {
			rows.add(obj("id", str(a.get("id")), "name", str(a.get("title")), "description", str(a.get("description")),
					"image_url", str(a.get("image_url"))));
		}
		return page(rows, q, 15);
	}

	Map<String, Object> articleCat(Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> a : table("articles")) {
			if (str(q.get("cat_id")).length() == 0 || str(q.get("cat_id")).equals(str(a.get("cat_id")))) {
				rows.add(subjectJson(a));
			}
		}
		return page(rows, q, 10);
	}

	Map<String, Object> likeStatus(Map<String, Object> u, Map<String, Object> q) {
		String total = "" + where("likes", "article_id", q.get("article_id")).size();
		if (u == null) {
			return ok(obj("login", "no", "total_num", total));
		}
		boolean liked = find("likes", "article_id", q.get("article_id"), "user_id", u.get("id")) != null;
		return ok(obj("status", liked ? "1" : "0", "total_num", total));
	}

	/** Toggles the user's like of an article. */
	Map<String, Object> likeToggle(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> like = find("likes", "article_id", q.get("article_id"), "user_id", u.get("id"));
		if (like != null) {
			delete("likes", like);
		} else if (find("articles", "id", q.get("article_id")) != null) {
			insert("likes", obj("rec_id", "" + newId(), "user_id", str(u.get("id")), "article_id", str(q.get("article_id"))));
		}
		return likeStatus(u, q);
	}

	/** Rows after rec_id (when given), newest first. */
	List<Map<String, Object>> after(List<Map<String, Object>> rows, Object recId) {
		Collections.reverse(rows);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		boolean seen = num(recId) == 0;
		for (Map<String, Object> r : rows) {
			if (seen) {
				out.add(r);
			}
			seen |= str(r.get("rec_id")).equals(str(recId));
		}
		return out;
	}

	Map<String, Object> likedArticles(Map<String, Object> u, Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> like : after(where("likes", "user_id", u.get("id")), q.get("rec_id"))) {
			Map<String, Object> a = find("articles", "id", like.get("article_id"));
			if (a != null) {
				rows.add(subjectJson(a));
			}
		}
		return page(rows, q, 10);
	}

	// ---------------------------------------------------------------- collects

	Map<String, Object> collectJson(String recId, Map<String, Object> g) {
		return obj("rec_id", recId, "goods_id", str(g.get("id")), "name", str(g.get("name")),
				"shop_price", money(dec(g.get("shop_price"))), "img", photo(g));
	}

	Map<String, Object> collectCreate(Map<String, Object> u, Map<String, Object> q) {
		if (goods(q.get("goods_id")) == null) {
			return fail(13, "商品不存在");
		}
		if (find("collects", "user_id", u.get("id"), "goods_id", q.get("goods_id")) == null) {
			insert("collects", obj("rec_id", "" + newId(), "user_id", str(u.get("id")), "goods_id", str(q.get("goods_id"))));
		}
		return ok(null);
	}

	Map<String, Object> collectList(Map<String, Object> u, Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> c : after(where("collects", "user_id", u.get("id")), q.get("rec_id"))) {
			Map<String, Object> g = goods(c.get("goods_id"));
			if (g != null) {
				rows.add(collectJson(str(c.get("rec_id")), g));
			}
		}
		return page(rows, q, 10);
	}

	Map<String, Object> collectDelete(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> c = q.containsKey("rec_id") ? find("collects", "user_id", u.get("id"), "rec_id", q.get("rec_id"))
				: find("collects", "user_id", u.get("id"), "goods_id", q.get("goods_id"));
		if (c == null) {
			return fail(8, "收藏不存在");
		}
		delete("collects", c);
		return ok(null);
	}

	/** Type "0": goods the user commented on; "1": articles the user commented on. */
	Map<String, Object> commentedList(Map<String, Object> u, Map<String, Object> q) {
		String type = "1".equals(str(q.get("type"))) ? "1" : "0";
		List<Object> rows = new ArrayList<Object>();
		List<String> seen = new ArrayList<String>();
		for (Map<String, Object> c : after(where("comments", "user_id", u.get("id"), "comment_type", type), 0)) {
			String id = str(c.get("id_value"));
			Map<String, Object> target = type.equals("0") ? goods(id) : find("articles", "id", id);
			if (target != null && !seen.contains(id)) {
				seen.add(id);
				rows.add(type.equals("0") ? collectJson(str(c.get("id")), target) : subjectJson(target));
			}
		}
		return page(rows, q, 10);
	}

	// ---------------------------------------------------------------- cart and checkout

	String specText(Map<String, Object> g, List<Object> specIds, List<Object> attrs) {
		StringBuilder sb = new StringBuilder();
		for (Object s : arr(g.get("specification"))) {
			for (Object v : arr(map(s).get("value"))) {
				if (specIds.contains(str(map(v).get("id")))) {
					attrs.add(obj("name", str(map(s).get("name")), "value", str(map(v).get("label"))));
					sb.append(sb.length() > 0 ? " " : "").append(map(s).get("name")).append(":").append(map(v).get("label"));
				}
			}
		}
		return sb.toString();
	}

	Map<String, Object> cartCreate(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> g = goods(q.get("goods_id"));
		long number = Math.max(1, num(q.get("number")));
		if (g == null) {
			return fail(13, "商品不存在");
		}
		List<Object> spec = new ArrayList<Object>();
		for (Object s : arr(q.get("spec"))) {
			spec.add(str(s));
		}
		Collections.sort(spec, Comparator.comparing(Store::str));
		Map<String, Object> line = find("carts", "user_id", u.get("id"), "goods_id", g.get("id"), "spec", spec.toString());
		long total = number + (line == null ? 0 : num(line.get("number")));
		if (total > num(g.get("goods_number"))) {
			return fail(14, "库存不足");
		}
		if (line == null) {
			insert("carts", obj("rec_id", "" + newId(), "user_id", str(u.get("id")), "goods_id", str(g.get("id")),
					"spec", spec.toString(), "spec_ids", spec, "number", total));
		} else {
			line.put("number", total);
		}
		return ok(null);
	}

	Map<String, Object> cartLine(Map<String, Object> c, Map<String, Object> g) {
		List<Object> attrs = new ArrayList<Object>();
		specText(g, arr(c.get("spec_ids")), attrs);
		double price = dec(g.get("shop_price"));
		return obj("rec_id", str(c.get("rec_id")), "goods_id", str(g.get("id")), "goods_name", str(g.get("name")),
				"goods_number", str(c.get("number")), "goods_price", money(price),
				"market_price", money(dec(g.get("market_price"))), "subtotal", "¥" + money(price * num(c.get("number"))),
				"is_flash_sale", "2".equals(str(g.get("activity_type"))) ? 1 : 0,
				"max_number", num(g.get("goods_number")), "img", photo(g), "goods_attr", attrs);
	}

	/** The user's cart lines, only those of recIds ("3,7") when it is not empty. */
	List<Map<String, Object>> cartLines(Map<String, Object> u, String recIds) {
		List<String> wanted = Arrays.asList(recIds.split(","));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : where("carts", "user_id", u.get("id"))) {
			if (goods(c.get("goods_id")) != null && (recIds.length() == 0 || wanted.contains(str(c.get("rec_id"))))) {
				rows.add(c);
			}
		}
		return rows;
	}

	Map<String, Object> cartData(List<Map<String, Object>> lines) {
		List<Object> list = new ArrayList<Object>();
		double price = 0, market = 0;
		long count = 0;
		for (Map<String, Object> c : lines) {
			Map<String, Object> g = goods(c.get("goods_id"));
			list.add(cartLine(c, g));
			price += dec(g.get("shop_price")) * num(c.get("number"));
			market += dec(g.get("market_price")) * num(c.get("number"));
			count += num(c.get("number"));
		}
		return obj("goods_list", list, "total", obj("goods_price", "¥" + money(price), "market_price", "¥" + money(market),
				"goods_amount", money(price), "goods_num", count));
	}

	Map<String, Object> cartUpdate(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> c = find("carts", "user_id", u.get("id"), "rec_id", q.get("rec_id"));
		long number = num(q.get("new_number"));
		if (c == null) {
			return fail(8, "购物车中没有该商品");
		}
		if (number < 1 || number > num(goods(c.get("goods_id")).get("goods_number"))) {
			return fail(14, "库存不足");
		}
		c.put("number", number);
		return ok(cartData(cartLines(u, "")));
	}

	Map<String, Object> cartDelete(Map<String, Object> u, Map<String, Object> q) {
		for (Map<String, Object> c : cartLines(u, str(q.get("rec_id")))) {
			delete("carts", c);
		}
		return ok(cartData(cartLines(u, "")));
	}

	Map<String, Object> defaultAddress(Map<String, Object> u) {
		List<Map<String, Object>> all = where("addresses", "user_id", u.get("id"));
		Map<String, Object> a = find("addresses", "user_id", u.get("id"), "default_address", 1);
		return a != null ? a : all.isEmpty() ? null : all.get(0);
	}

	List<Object> coupons(Map<String, Object> u) {
		List<Object> out = new ArrayList<Object>();
		String today = time(System.currentTimeMillis()).substring(0, 10);
		for (Map<String, Object> b : where("bonuses", "user_id", u.get("id"), "order_id", "")) {
			Map<String, Object> t = find("bonus_types", "id", b.get("type_id"));
			if (t != null && str(t.get("end_time")).compareTo(today) >= 0) {
				out.add(obj("code", str(b.get("sn")), "title", str(t.get("name")) + " ¥" + money(dec(t.get("amount"))),
						"amount", money(dec(t.get("amount"))), "min_amount", money(dec(t.get("min_amount"))), "valid_date", str(t.get("end_time")),
						"use_date", str(t.get("start_time"))));
			}
		}
		return out;
	}

	Map<String, Object> checkOrder(Map<String, Object> u, Map<String, Object> q) {
		List<Map<String, Object>> lines = cartLines(u, str(q.get("rec_id")));
		if (lines.isEmpty()) {
			return fail(10, "购物车中没有选中的商品");
		}
		Map<String, Object> data = cartData(lines);
		Map<String, Object> address = str(q.get("address_id")).length() > 0
				? find("addresses", "user_id", u.get("id"), "id", q.get("address_id")) : defaultAddress(u);
		data.put("consignee", address == null ? null : addressJson(address));
		data.put("shipping_list", arr(db.get("shipping")));
		data.put("payment_list", arr(db.get("payment")));
		data.put("bonus", coupons(u));
		data.put("inv_type_list", arr(db.get("inv_type_list")));
		data.put("inv_content_list", arr(db.get("inv_content_list")));
		data.put("your_integral", str(u.get("pay_points")));
		data.put("order_max_integral", "" + Math.min(num(u.get("pay_points")),
				(long) (dec(map(data.get("total")).get("goods_amount")) * 100)));
		return ok(data);
	}

	/** Creates an order awaiting payment from the chosen cart lines. */
	Map<String, Object> flowDone(Map<String, Object> u, Map<String, Object> q) {
		List<Map<String, Object>> lines = cartLines(u, str(q.get("rec_id")));
		Map<String, Object> address = str(q.get("address_id")).length() > 0
				? find("addresses", "user_id", u.get("id"), "id", q.get("address_id")) : defaultAddress(u);
		Map<String, Object> payment = find("payment", "pay_code", q.get("pay_code"));
		Map<String, Object> shipping = find("shipping", "shipping_name", q.get("shipping_name"));
		if (lines.isEmpty()) {
			return fail(10, "购物车中没有选中的商品");
		}
		if (address == null) {
			return fail(11, "请先填写收货地址");
		}
		if (payment == null || shipping == null) {
			return fail(12, "请选择支付方式和配送方式");
		}
		double goodsAmount = 0;
		List<Object> orderLines = new ArrayList<Object>();
		for (Map<String, Object> c : lines) {
			Map<String, Object> g = goods(c.get("goods_id"));
			if (num(c.get("number")) > num(g.get("goods_number"))) {
				return fail(14, str(g.get("name")) + " 库存不足");
			}
			goodsAmount += dec(g.get("shop_price")) * num(c.get("number"));
			orderLines.add(obj("rec_id", "" + newId(), "goods_id", str(g.get("id")), "number", num(c.get("number")),
					"price", dec(g.get("shop_price")), "attr", specText(g, arr(c.get("spec_ids")), new ArrayList<Object>()),
					"commented", 0));
		}
		Map<String, Object> bonus = str(q.get("bonus")).length() == 0 ? null
				: find("bonuses", "user_id", u.get("id"), "sn", q.get("bonus"), "order_id", "");
		Map<String, Object> bonusType = bonus == null ? null : find("bonus_types", "id", bonus.get("type_id"));
		if (str(q.get("bonus")).length() > 0 && (bonusType == null || goodsAmount < dec(bonusType.get("min_amount")))) {
			return fail(15, "红包不可用");
		}
		long integral = num(q.get("integral"));
		if (integral < 0 || integral > num(u.get("pay_points")) || integral > goodsAmount * 100) {
			return fail(16, "积分不可用");
		}
		double shippingFee = dec(shipping.get("shipping_fee"));
		double bonusMoney = bonusType == null ? 0 : dec(bonusType.get("amount"));
		double amount = Math.max(0, goodsAmount + shippingFee - bonusMoney - integral / 100.0);
		long id = newId();
		long now = System.currentTimeMillis();
		Map<String, Object> order = insert("orders", obj("id", "" + id, "sn", "" + now / 1000 + id, "user_id", str(u.get("id")),
				"status", 1, "add_time", now, "pay_time", 0, "pay_code", str(payment.get("pay_code")),
				"shipping_name", str(shipping.get("shipping_name")), "shipping_fee", shippingFee,
				"goods_amount", goodsAmount, "bonus", bonusMoney, "bonus_sn", bonus == null ? "" : str(bonus.get("sn")),
				"integral", integral, "order_amount", amount, "postscript", str(q.get("postscript")),
				"inv_payee", str(q.get("inv_payee")), "inv_content", str(q.get("inv_content")),
				"consignee", str(address.get("consignee")), "mobile", str(address.get("mobile")),
				"address", str(address.get("province")) + str(address.get("city")) + str(address.get("district"))
						+ str(address.get("address")),
				"delivery_sn", "", "lines", orderLines,
				"log", new ArrayList<Object>(Arrays.asList(obj("content", "订单已提交，等待付款", "time", time(now))))));
		for (Map<String, Object> c : lines) {
			Map<String, Object> g = goods(c.get("goods_id"));
			g.put("goods_number", num(g.get("goods_number")) - num(c.get("number")));
			g.put("sales", num(g.get("sales")) + num(c.get("number")));
			delete("carts", c);
		}
		if (bonus != null) {
			bonus.put("order_id", "" + id);
		}
		u.put("pay_points", num(u.get("pay_points")) - integral);
		return ok(obj("order_id", id, "order_info", orderInfo(order)));
	}

	// ---------------------------------------------------------------- orders

	static final String[] STATUS_TEXT = { "已关闭", "待付款", "待收货", "已完成", "配送中", "退款成功", "已取消", "待发货" };

	boolean awaitsComment(Map<String, Object> o) {
		boolean open = false;
		for (Object l : arr(o.get("lines"))) {
			open |= num(map(l).get("commented")) == 0;
		}
		return num(o.get("status")) == 3 && open;
	}

	Map<String, Object> orderInfo(Map<String, Object> o) {
		List<Object> lines = arr(o.get("lines"));
		Map<String, Object> first = lines.isEmpty() ? null : goods(map(lines.get(0)).get("goods_id"));
		String subject = first == null ? "" : str(first.get("name"));
		return obj("order_id", num(o.get("id")), "order_sn", str(o.get("sn")),
				"subject", lines.size() > 1 ? subject + " 等" + lines.size() + "件商品" : subject, "desc", subject,
				"order_amount", money(dec(o.get("order_amount"))), "pay_code", str(o.get("pay_code")));
	}

	Map<String, Object> orderJson(Map<String, Object> o) {
		List<Object> lines = new ArrayList<Object>();
		for (Object l : arr(o.get("lines"))) {
			Map<String, Object> line = map(l);
			Map<String, Object> g = goods(line.get("goods_id"));
			lines.add(obj("rec_id", str(line.get("rec_id")), "goods_id", str(line.get("goods_id")),
					"name", str(g.get("name")), "goods_number", str(line.get("number")), "goods_attr", str(line.get("attr")),
					"img", photo(g), "info", "¥" + money(dec(line.get("price")))));
		}
		int status = (int) num(o.get("status"));
		return obj("order_id", str(o.get("id")), "order_sn", str(o.get("sn")), "order_status", "" + status,
				"add_time", num(o.get("add_time")), "pay_time", num(o.get("pay_time")),
				"bonus", dec(o.get("bonus")) > 0 ? "¥" + money(dec(o.get("bonus"))) : "",
				"store_name", str(db.get("store_name")), "total_fee", money(dec(o.get("order_amount"))),
				"postscript", str(o.get("postscript")), "status_text", STATUS_TEXT[status],
				"goods_list", lines, "order_info", orderInfo(o));
	}

	Map<String, Object> orderList(Map<String, Object> u, Map<String, Object> q) {
		String type = str(q.get("type"));
		List<Object> rows = new ArrayList<Object>();
		List<Map<String, Object>> orders = where("orders", "user_id", u.get("id"));
		Collections.reverse(orders);
		for (Map<String, Object> o : orders) {
			long s = num(o.get("status"));
			if (type.equals("await_pay") ? s == 1 : type.equals("await_ship") ? s == 7
					: type.equals("shipped") ? s == 2 || s == 4 : type.equals("finished") ? s == 3
							: type.equals("await_comment") ? awaitsComment(o) : true) {
				rows.add(orderJson(o));
			}
		}
		return page(rows, q, 10);
	}

	/** Orders whose goods may be returned: received or finished. */
	Map<String, Object> returnList(Map<String, Object> u, Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> o : where("orders", "user_id", u.get("id"))) {
			if (num(o.get("status")) == 2 || num(o.get("status")) == 3) {
				rows.add(0, orderJson(o));
			}
		}
		return page(rows, q, 100);
	}

	Map<String, Object> order(Map<String, Object> u, Map<String, Object> q) {
		return find("orders", "id", q.get("order_id"), "user_id", u.get("id"));
	}

	Map<String, Object> orderDetail(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> o = order(u, q);
		if (o == null) {
			return fail(8, "订单不存在");
		}
		List<Object> goods = new ArrayList<Object>();
		for (Object l : arr(o.get("lines"))) {
			Map<String, Object> line = map(l);
			Map<String, Object> g = goods(line.get("goods_id"));
			goods.add(obj("goods_id", str(g.get("id")), "name", str(g.get("name")),
					"market_price", money(dec(g.get("market_price"))), "shop_price", money(dec(line.get("price"))),
					"promote_price", money(dec(line.get("price"))), "goods_remark", str(g.get("type")),
					"goods_url", str(g.get("url")), "img", photo(g), "attr", str(line.get("attr")),
					"goods_number", str(line.get("number")), "goods_amount", money(dec(line.get("price")) * num(line.get("number")))));
		}
		boolean paid = num(o.get("pay_time")) > 0;
		return ok(obj("order_info", obj("order_id", str(o.get("id")), "order_sn", str(o.get("sn")),
				"order_time", time(num(o.get("add_time"))), "order_status", str(o.get("status")),
				"total_fee", money(dec(o.get("goods_amount"))), "shipping_fee", money(dec(o.get("shipping_fee"))),
				"shipping_name", str(o.get("shipping_name")), "delivery_sn", str(o.get("delivery_sn")),
				"pay_code", str(o.get("pay_code")), "order_amount", money(dec(o.get("order_amount"))),
				"formated_bonus", "¥" + money(dec(o.get("bonus"))),
				"money_paid", money(paid ? dec(o.get("order_amount")) : 0),
				"formated_integral_money", "¥" + money(num(o.get("integral")) / 100.0),
				"pay_time", time(num(o.get("pay_time"))), "order_type", "0", "formated_discount", "¥0.00"),
				"address_info", obj("address_detail", str(o.get("address")), "consignee", str(o.get("consignee")),
						"mobile", str(o.get("mobile"))),
				"goods", goods));
	}

	void log(Map<String, Object> o, String content) {
		if (!(o.get("log") instanceof List)) {
			o.put("log", new ArrayList<Object>());
		}
		arr(o.get("log")).add(obj("content", content, "time", time(System.currentTimeMillis())));
	}

	/** The pay page address for an unpaid order; the gateway itself is a stand-in that takes no money. */
	Map<String, Object> orderPay(Map<String, Object> u, Map<String, Object> q, String base) {
		Map<String, Object> o = order(u, q);
		if (o == null || num(o.get("status")) != 1) {
			return fail(9, "该订单无法支付");
		}
		String url = base + "pay.php?order_id=" + str(o.get("id"));
		return ok(obj("url", url, "status", "", "description", ""));
	}

	/** WeChat pre-pay: a prepay id for an unpaid order, "" otherwise. */
	Map<String, Object> beforePay(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> o = order(u, q);
		// Here the prepay id is built from the order number. With WeChat Pay, a real prepay id is
		// issued by WeChat's own order service.
		String prepay = o != null && num(o.get("status")) == 1 ? "wx" + str(o.get("sn")) : "";
		Map<String, Object> r = prepay.length() > 0 ? ok(null) : fail(9, "该订单无法支付");
		r.put("pay_info", prepay);
		r.put("prepay_id", prepay);
		return r;
	}

	/** Marks an unpaid order paid (await_pay to await_ship). Only a test's own call pays: no gateway here does. */
	public synchronized boolean markPaid(String orderId) {
		Map<String, Object> o = find("orders", "id", orderId);
		if (o == null || num(o.get("status")) != 1) {
			return false;
		}
		o.put("status", 7);
		o.put("pay_time", System.currentTimeMillis());
		log(o, "订单已付款，等待发货");
		return true;
	}

	/** Ships a paid order (await_ship to shipped), as the shop's staff would. */
	public synchronized boolean ship(String orderId) {
		Map<String, Object> o = find("orders", "id", orderId);
		if (o == null || num(o.get("status")) != 7) {
			return false;
		}
		o.put("status", 2);
		o.put("delivery_sn", "SF" + str(o.get("sn")));
		log(o, "商品已发货，快递单号 SF" + str(o.get("sn")));
		return true;
	}

	Map<String, Object> orderCancel(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> o = order(u, q);
		if (o == null || num(o.get("status")) != 1) {
			return fail(9, "该订单无法取消");
		}
		o.put("status", 6);
		for (Object l : arr(o.get("lines"))) {
			Map<String, Object> g = goods(map(l).get("goods_id"));
			g.put("goods_number", num(g.get("goods_number")) + num(map(l).get("number")));
		}
		Map<String, Object> bonus = find("bonuses", "order_id", o.get("id"));
		if (bonus != null) {
			bonus.put("order_id", "");
		}
		u.put("pay_points", num(u.get("pay_points")) + num(o.get("integral")));
		log(o, "订单已取消");
		return ok(null);
	}

	Map<String, Object> orderReceived(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> o = order(u, q);
		if (o == null || (num(o.get("status")) != 2 && num(o.get("status")) != 4)) {
			return fail(9, "该订单无法确认收货");
		}
		o.put("status", 3);
		u.put("rank_points", num(u.get("rank_points")) + (long) dec(o.get("order_amount")));
		log(o, "已确认收货，交易完成");
		return ok(null);
	}

	Map<String, Object> orderExpress(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> o = order(u, q);
		if (o == null) {
			return fail(8, "订单不存在");
		}
		List<Object> content = new ArrayList<Object>(arr(o.get("log")));
		Collections.reverse(content);
		return ok(obj("express_number", str(o.get("delivery_sn")), "content", content));
	}

	// ---------------------------------------------------------------- returns

	Map<String, Object> lineOf(Map<String, Object> u, Object recId) {
		for (Map<String, Object> o : where("orders", "user_id", u.get("id"))) {
			for (Object l : arr(o.get("lines"))) {
				if (str(map(l).get("rec_id")).equals(str(recId))) {
					Map<String, Object> line = new LinkedHashMap<String, Object>(map(l));
					line.put("order", o);
					return line;
				}
			}
		}
		return null;
	}

	Map<String, Object> applyReturn(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> line = lineOf(u, q.get("rec_id"));
		long count = num(q.get("refund_num"));
		if (line == null || (num(map(line.get("order")).get("status")) != 2 && num(map(line.get("order")).get("status")) != 3)) {
			return ok(obj("status", "0", "msg", "该商品不能申请售后"));
		}
		if (find("returns", "rec_id", q.get("rec_id")) != null) {
			return ok(obj("status", "0", "msg", "该商品已申请过售后"));
		}
		if (count < 1 || count > num(line.get("number"))) {
			return ok(obj("status", "0", "msg", "申请数量不正确"));
		}
		String recId = str(q.get("rec_id"));
		Map<String, Object> r = obj("rec_id", recId, "user_id", str(u.get("id")), "return_sn", "R" + newId(),
				"refund_reason", str(q.get("refund_reason")), "refund_desc", str(q.get("refund_desc")),
				"types", str(q.get("types")), "return_num", count, "refund_status", "0",
				"refund_add_time", time(System.currentTimeMillis()), "refund_confirm_time", "", "refund_confirm_desc", "",
				"return_money", money(dec(line.get("price")) * count));
		for (int i = 1; i <= 3; i++) {
			String pic = str(q.get("refund_pic" + i));
			String path = "";
			if (pic.length() > 0) {
				path = "data/return/" + recId + "_" + i + ".jpg";
				files.put("/" + path, Base64.getMimeDecoder().decode(pic));
			}
			r.put("refund_pic" + i, path);
		}
		insert("returns", r);
		return ok(obj("status", "1", "msg", "申请已提交，请等待审核"));
	}

	Map<String, Object> returnProgress(Map<String, Object> u, Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> r : where("returns", "user_id", u.get("id"))) {
			Map<String, Object> line = lineOf(u, r.get("rec_id"));
			Map<String, Object> g = line == null ? new LinkedHashMap<String, Object>() : goods(line.get("goods_id"));
			rows.add(0, obj("rec_id", str(r.get("rec_id")), "goods_name", str(g.get("name")),
					"refund_status", str(r.get("refund_status")), "refund_add_time", str(r.get("refund_add_time")),
					"refund_confirm_time", str(r.get("refund_confirm_time")), "return_money", str(r.get("return_money")),
					"img", photo(g)));
		}
		return page(rows, q, 15);
	}

	Map<String, Object> returnInfo(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> r = find("returns", "rec_id", q.get("rec_id"), "user_id", u.get("id"));
		Map<String, Object> line = lineOf(u, q.get("rec_id"));
		if (r == null || line == null) {
			return reply(0, 8, "售后记录不存在", new LinkedHashMap<String, Object>(), null);
		}
		Map<String, Object> o = map(line.get("order"));
		Map<String, Object> g = goods(line.get("goods_id"));
		Map<String, Object> data = new LinkedHashMap<String, Object>(r);
		data.remove("user_id");
		data.putAll(obj("order_id", str(o.get("id")), "goods_id", str(g.get("id")), "goods_name", str(g.get("name")),
				"goods_sn", str(g.get("id")), "goods_number", str(line.get("number")),
				"market_price", money(dec(g.get("market_price"))), "goods_price", money(dec(line.get("price"))),
				"goods_attr", str(line.get("attr")), "goods_img", str(photo(g).get("thumb")),
				"order_sn", str(o.get("sn")), "payment", str(o.get("pay_code")),
				"contact", str(o.get("consignee")) + " " + str(o.get("mobile"))));
		for (String key : new String[] { "delivery_way", "delivery_num", "exchange_delivery_way", "exchange_delivery_num",
				"exchange_note", "return_note" }) {
			data.put(key, str(r.get(key)));
		}
		data.put("return_num", str(r.get("return_num")));
		return ok(data);
	}

	// ---------------------------------------------------------------- addresses

	Map<String, Object> addressJson(Map<String, Object> a) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "id", "consignee", "tel", "mobile", "email", "zipcode", "country", "province",
				"city", "district", "address", "country_id", "province_id", "city_id", "district_id" }) {
			out.put(key, str(a.get(key)));
		}
		out.put("default_address", (int) num(a.get("default_address")));
		return out;
	}

	Map<String, Object> addressList(Map<String, Object> u) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> a : where("addresses", "user_id", u.get("id"))) {
			if (num(a.get("default_address")) == 1) {
				rows.add(0, addressJson(a));
			} else {
				rows.add(addressJson(a));
			}
		}
		return ok(rows);
	}

	Map<String, Object> addressSave(Map<String, Object> u, Map<String, Object> q, Map<String, Object> a) {
		Map<String, Object> in = map(q.get("address"));
		if (str(in.get("consignee")).length() == 0 || str(in.get("address")).length() == 0
				|| (str(in.get("mobile")).length() == 0 && str(in.get("tel")).length() == 0)) {
			return fail(7, "收货人、电话和地址不能为空");
		}
		if (a == null) {
			boolean first = where("addresses", "user_id", u.get("id")).isEmpty();
			a = insert("addresses", obj("id", "" + newId(), "user_id", str(u.get("id")), "default_address", first ? 1 : 0));
		}
		for (String key : new String[] { "consignee", "tel", "mobile", "email", "zipcode", "country", "province", "city",
				"district", "address" }) {
			a.put(key, str(in.get(key)));
		}
		for (String key : new String[] { "country", "province", "city", "district" }) {
			a.put(key + "_id", a.get(key));
			if (regions.containsKey(a.get(key))) {
				a.put(key, regions.get(a.get(key)));
			}
		}
		return ok(addressJson(a));
	}

	Map<String, Object> address(Map<String, Object> u, Map<String, Object> q) {
		return find("addresses", "user_id", u.get("id"), "id", q.get("address_id"));
	}

	Map<String, Object> addressDefault(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> a = address(u, q);
		if (a == null) {
			return fail(8, "地址不存在");
		}
		for (Map<String, Object> other : where("addresses", "user_id", u.get("id"))) {
			other.put("default_address", 0);
		}
		a.put("default_address", 1);
		return ok(null);
	}

	Map<String, Object> addressDelete(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> a = address(u, q);
		if (a == null) {
			return fail(8, "地址不存在");
		}
		delete("addresses", a);
		if (num(a.get("default_address")) == 1 && defaultAddress(u) != null) {
			defaultAddress(u).put("default_address", 1);
		}
		return ok(null);
	}

	// ---------------------------------------------------------------- bonuses

	Map<String, Object> bonusList(Map<String, Object> u, Map<String, Object> q) {
		String type = str(q.get("type"));
		String today = time(System.currentTimeMillis()).substring(0, 10);
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> b : where("bonuses", "user_id", u.get("id"))) {
			Map<String, Object> t = find("bonus_types", "id", b.get("type_id"));
			boolean used = str(b.get("order_id")).length() > 0;
			boolean overdue = !used && str(t.get("end_time")).compareTo(today) < 0;
			if (type.equals("had_use_bonus") ? used : type.equals("overdue_bonus") ? overdue : !used && !overdue) {
				rows.add(obj("name", str(t.get("name")), "count", money(dec(t.get("amount"))),
						"min_amount", money(dec(t.get("min_amount"))), "start_time", str(t.get("start_time")),
						"end_time", str(t.get("end_time"))));
			}
		}
		return page(rows, q, 10);
	}

	Map<String, Object> bonusAdd(Map<String, Object> u, Map<String, Object> q) {
		Map<String, Object> b = find("bonuses", "sn", q.get("bonus_sn"));
		if (b == null || str(q.get("bonus_sn")).length() == 0) {
			return ok(obj("status", "0", "msg", "兑换码无效"));
		}
		if (str(b.get("user_id")).length() > 0) {
			return ok(obj("status", "2", "msg", "该红包已被兑换"));
		}
		b.put("user_id", str(u.get("id")));
		return ok(obj("status", "1", "msg", "兑换成功"));
	}

	/** Points the user may spend at checkout: more than none and no more than they have. */
	Map<String, Object> validateIntegral(Map<String, Object> u, Map<String, Object> q) {
		long integral = num(q.get("integral"));
		if (integral <= 0 || integral > num(u.get("pay_points"))) {
			return fail(16, "积分不可用");
		}
		return ok(obj("integral", integral, "bonus", money(integral / 100.0)));
	}

	Map<String, Object> validateBonus(Map<String, Object> u, Map<String, Object> q) {
		for (Object c : coupons(u)) {
			if (str(map(c).get("code")).equals(str(q.get("bonus_sn")))) {
				return ok(c);
			}
		}
		return fail(15, "红包不可用");
	}

	// ---------------------------------------------------------------- messages and home

	Map<String, Object> messages(Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> m : table("messages")) {
			if (num(m.get("id")) > num(q.get("id"))) {
				rows.add(0, m);
			}
		}
		return ok(rows);
	}

	Map<String, Object> homeData() {
		Map<String, Object> home = new LinkedHashMap<String, Object>(map(db.get("home")));
		List<Object> articles = new ArrayList<Object>();
		for (Map<String, Object> a : table("articles")) {
			articles.add(obj("id", str(a.get("id")), "name", str(a.get("title")), "description", str(a.get("description")),
					"image_url", str(a.get("image_url"))));
		}
		home.put("articles", articles);
		home.put("category_list", arr(db.get("categories")));
		List<Object> sale = new ArrayList<Object>();
		for (Map<String, Object> g : where("goods", "activity_type", "2")) {
			sale.add(goodsJson(g, null));
		}
		long now = System.currentTimeMillis();
		Map<String, Object> promotion = map(home.get("promotion"));
		home.put("promotion", obj("end_time", time(now + num(promotion.get("hours")) * 3600000L), "now_time", time(now),
				"goods_list", sale, "url", str(promotion.get("url"))));
		return ok(home);
	}

	Map<String, Object> saleList(Map<String, Object> q) {
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> g : table("goods")) {
			if (dec(g.get("shop_price")) < dec(g.get("market_price"))) {
				rows.add(goodsJson(g, null));
			}
		}
		return page(rows, q, 10);
	}

	/** The "all goods" groups: one per top category, with the goods under it. */
	Map<String, Object> singleList() {
		List<Object> groups = new ArrayList<Object>();
		for (Object c : arr(db.get("categories"))) {
			List<String> ids = categoryAndChildren(str(map(c).get("id")), arr(db.get("categories")), false, new ArrayList<String>());
			List<Object> goods = new ArrayList<Object>();
			for (Map<String, Object> g : table("goods")) {
				if (ids.contains(str(g.get("category_id")))) {
					goods.add(goodsJson(g, null));
				}
			}
			groups.add(obj("name", str(map(c).get("name")), "goods_list", goods));
		}
		return ok(groups);
	}

	/** A feed article, or else a help article, as an HTML page. */
	String articleHtml(Object id) {
		Map<String, Object> a = find("articles", "id", id);
		for (Map<String, Object> section : table("help")) {
			for (Object help : arr(section.get("article"))) {
				a = a == null && str(map(help).get("id")).equals(str(id)) ? map(help) : a;
			}
		}
		return a == null ? "" : "<html><head><title>" + str(a.get("title")) + "</title></head><body><h3>" + str(a.get("title")) + "</h3>" + str(a.get("content")) + "</body></html>";
	}

	/** Publishes a new version of the app in pub.xml ("must" "1" forces the update), as the shop's staff would. */
	public synchronized void publishVersion(String version, String must) {
		map(db.get("pub")).put("version", version);
		map(db.get("pub")).put("must", must);
	}

	/** The package pub.xml names: a zip of the update info, signed by no one, so the app's install check refuses it. */
	byte[] apk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("pub.xml"));
		zip.write(pubXml().getBytes(StandardCharsets.UTF_8));
		zip.close();
		return out.toByteArray();
	}

	String pubXml() {
		Map<String, Object> p = map(db.get("pub"));
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<version>" + str(p.get("version")) + "</version>\n"
				+ "<description>" + str(p.get("description")) + "</description>\n<apkurl>" + str(p.get("apkurl"))
				+ "</apkurl>\n<must>" + str(p.get("must")) + "</must>\n</update>\n";
	}
}
