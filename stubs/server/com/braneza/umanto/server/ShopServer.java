/*
 * Stand-in shop server (not part of the app): the shop API the app talks to, on the JDK's
 * com.sun.net.httpserver, over the in-memory Store seeded from seed.json. Every path is answered
 * by its ending (so any base such as http://127.0.0.1:port/ecmobile/ works), by POST with the one
 * form field "json" or by GET, with {status, data, paginated}. Also serves /pub.xml (update check),
 * the app.apk it names (a zip of the update info, signed by no one), article.php?id=N pages, the
 * pay.php gateway page (a stand-in that takes no money and links back
 * to payment/return?err=1, ApiConfig's pay-return page; only a test's own call to answerPaidForTest
 * makes it mark the order paid and link back with err=0) and uploaded return pictures. Run: java -cp target/classes com.braneza.umanto.server.ShopServer [port]
 */
package com.braneza.umanto.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer implements HttpHandler {
	/** Paths anyone may call. */
	static final List<String> OPEN = Arrays.asList("user/signin", "user/signup", "user/thirdLogin",
			"user/forgotPassword", "home/data", "article/list", "article/catList", "article/cat", "article",
			"shopHelp", "category", "search", "searchKeywords", "goods", "goods/desc", "comments", "brand",
			"sale/list", "single/list", "smspush", "user/collectArticle/getstatus");
	/** Paths that need a signed-in session{uid, sid}. */
	static final List<String> SIGNED = Arrays.asList("user/info", "user/updateInfo", "cart/create", "cart/list",
			"cart/update", "cart/delete", "flow/checkOrder", "flow/done", "payment/wxpay/beforepay.php",
			"validate/bonus", "validate/integral", "address/list", "address/info", "address/add", "address/update", "address/delete",
			"address/setDefault", "user/collect/create", "user/collect/list", "user/collect/delete",
			"user/commentArticleList", "user/collectArticle/list", "user/collectArticle/create", "user/bonus",
			"user/bonus_add", "order/list", "order/info", "order/pay", "order/cancel", "order/affirmReceived",
			"order/express", "order/returnList", "order/returnProgress", "order/applyReturn", "order/returnInfo",
			"publish_comment");

	public final Store store;
	private final HttpServer server;
	private boolean paid = false;

	private ShopServer(Store store, HttpServer server) {
		this.store = store;
		this.server = server;
	}

	/** Starts the server on 127.0.0.1 at the port, or at a free one when the port is 0. */
	public static ShopServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ShopServer shop = new ShopServer(Store.fromSeed(), http);
		http.createContext("/", shop);
		http.start();
		return shop;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/** Only tests call this. */
	public void answerPaidForTest(boolean answer) {
		paid = answer;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Shop server at " + shop.getUrl());
	}

	/** The endpoint the path ends with, the longest one when several do. */
	static String route(String path) {
		String best = null;
		for (List<String> routes : Arrays.asList(OPEN, SIGNED)) {
			for (String r : routes) {
				if (path.endsWith("/" + r) && (best == null || r.length() > best.length())) {
					best = r;
				}
			}
		}
		return best;
	}

	static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : text == null ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> fields = form(exchange.getRequestURI().getRawQuery());
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		fields.putAll(form(body.toString("UTF-8")));
		String route = route(path);
		String type = "application/json; charset=utf-8";
		byte[] reply;
		int code = 200;
		synchronized (store) {
			if (route != null) {
				Map<String, Object> q;
				try {
					q = Store.map(Json.parse(fields.containsKey("json") ? fields.get("json") : "{}"));
				} catch (RuntimeException e) {
					q = Store.map(null);
				}
				Map<String, Object> user = store.user(q);
				String base = "http://" + exchange.getRequestHeaders().getFirst("Host")
						+ path.substring(0, path.length() - route.length());
				Map<String, Object> answer = SIGNED.contains(route) && user == null
						? Store.fail(Store.ERROR_SESSION, "您还没有登录") : dispatch(route, q, user, base);
				reply = Json.write(answer).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/pub.xml")) {
				type = "text/xml; charset=utf-8";
				reply = store.pubXml().getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/app.apk")) {
				type = "application/vnd.android.package-archive";
				reply = store.apk();
			} else if (path.endsWith("/article.php")) {
				type = "text/html; charset=utf-8";
				reply = store.articleHtml(fields.get("id")).getBytes(StandardCharsets.UTF_8);
			} else if (path.endsWith("/pay.php")) {
				type = "text/html; charset=utf-8";
				boolean done = paid && store.markPaid(fields.get("order_id"));
				String back = path.substring(0, path.length() - "pay.php".length()) + "payment/return?err="
						+ (done ? 0 : 1) + "&order_id=" + fields.get("order_id");
				reply = ("<html><body>Payment gateway stand-in: no payment is taken here, order " + fields.get("order_id")
						+ (done ? " is marked paid for the test." : " stays unpaid.") + " <a href=\"" + back
						+ "\">Back to the shop</a></body></html>")
						.getBytes(StandardCharsets.UTF_8);
			} else if (store.files.containsKey(path)) {
				type = "image/jpeg";
				reply = store.files.get(path);
			} else {
				code = 404;
				reply = "not found".getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	Map<String, Object> dispatch(String route, Map<String, Object> q, Map<String, Object> u, String base) {
		Store s = store;
		switch (route) {
		case "user/signin": return s.signin(q);
		case "user/signup": return s.signup(q);
		case "user/thirdLogin": return s.thirdLogin(q);
		case "user/forgotPassword": return s.forgotPassword(q);
		case "user/info": return Store.ok(s.userJson(u));
		case "user/updateInfo": return s.updateInfo(u, q);
		case "home/data": return s.homeData();
		case "article/list": return s.articleList(q);
		case "article/catList": return Store.ok(s.db.get("article_categories"));
		case "article/cat": return s.articleCat(q);
		case "article": return Store.ok(s.articleHtml(q.get("article_id")));
		case "shopHelp": return Store.ok(s.db.get("help"));
		case "category": return Store.ok(s.db.get("categories"));
		case "search": return s.search(q);
		case "searchKeywords": return Store.ok(s.db.get("keywords"));
		case "goods": {
			Map<String, Object> g = s.goods(q.get("goods_id"));
			return g == null ? Store.fail(13, "商品不存在") : Store.ok(s.goodsJson(g, u));
		}
		case "goods/desc": {
			Map<String, Object> g = s.goods(q.get("goods_id"));
			return g == null ? Store.fail(13, "商品不存在") : Store.ok(Store.str(g.get("desc")));
		}
		case "comments": return Store.page(s.comments("0", q.get("goods_id")), q, 10);
		case "publish_comment": return s.publishComment(u, q);
		case "brand": return s.brands(q);
		case "sale/list": return s.saleList(q);
		case "single/list": return s.singleList();
		case "smspush": return s.messages(q);
		case "cart/create": return s.cartCreate(u, q);
		case "cart/list": return Store.ok(s.cartData(s.cartLines(u, "")));
		case "cart/update": return s.cartUpdate(u, q);
		case "cart/delete": return s.cartDelete(u, q);
		case "flow/checkOrder": return s.checkOrder(u, q);
		case "flow/done": return s.flowDone(u, q);
		case "payment/wxpay/beforepay.php": return s.beforePay(u, q);
		case "validate/bonus": return s.validateBonus(u, q);
		case "validate/integral": return s.validateIntegral(u, q);
		case "address/list": return s.addressList(u);
		case "address/info": {
			Map<String, Object> a = s.address(u, q);
			return a == null ? Store.fail(8, "地址不存在") : Store.ok(s.addressJson(a));
		}
		case "address/add": return s.addressSave(u, q, null);
		case "address/update": {
			Map<String, Object> a = s.address(u, q);
			return a == null ? Store.fail(8, "地址不存在") : s.addressSave(u, q, a);
		}
		case "address/delete": return s.addressDelete(u, q);
		case "address/setDefault": return s.addressDefault(u, q);
		case "user/collect/create": return s.collectCreate(u, q);
		case "user/collect/list": return s.collectList(u, q);
		case "user/collect/delete": return s.collectDelete(u, q);
		case "user/commentArticleList": return s.commentedList(u, q);
		case "user/collectArticle/list": return s.likedArticles(u, q);
		case "user/collectArticle/getstatus": return s.likeStatus(u, q);
		case "user/collectArticle/create": return s.likeToggle(u, q);
		case "user/bonus": return s.bonusList(u, q);
		case "user/bonus_add": return s.bonusAdd(u, q);
		case "order/list": return s.orderList(u, q);
		case "order/info": return s.orderDetail(u, q);
		case "order/pay": return s.orderPay(u, q, base);
		case "order/cancel": return s.orderCancel(u, q);
		case "order/affirmReceived": return s.orderReceived(u, q);
		case "order/express": return s.orderExpress(u, q);
		case "order/returnList": return s.returnList(u, q);
		case "order/returnProgress": return s.returnProgress(u, q);
		case "order/applyReturn": return s.applyReturn(u, q);
		default: return s.returnInfo(u, q); // order/returnInfo
		}
	}
}
