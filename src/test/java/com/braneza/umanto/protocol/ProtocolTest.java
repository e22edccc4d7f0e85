/*
 * Feeds JSON text to the protocol classes' fromJson and checks the fields they fill. It also
 * writes a FILTER with toJson to check the key names it sends under. The json() helper lets the
 * test literals use single quotes, which are turned into double quotes before parsing, so no value
 * in them may contain an apostrophe. The last test checks that missing optional parts give empty
 * strings, "0" counts, empty lists and a zero paginated block instead of null.
 */
package com.braneza.umanto.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading and writing of the shapes the jobs rest on, in the server's form.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
	private static JSONObject json(String text) throws Exception {
		return new JSONObject(text.replace('\'', '"'));
	}

	@Test
	public void signinReplyFillsSessionAndUser() throws Exception {
		// A successful sign-in fills both session and user, and nickname is also copied to the
		// nickName field the screens read.
		usersigninResponse response = new usersigninResponse();
		response.fromJson(json("{'status':{'succeed':1},'data':{'session':{'uid':'1','sid':'abc'},"
				+ "'user':{'id':'1','name':'test','nickname':'Tester','username':'test','email':'t@example.com',"
				+ "'rank_name':'VIP','pay_points':'500',"
				+ "'order_num':{'await_pay':'2','shipped':'1','await_comment':'3','await_returns':'0'}}}}"));

		assertEquals(1, response.status.succeed);
		assertEquals("1", response.data.session.uid);
		assertEquals("abc", response.data.session.sid);
		USER user = response.data.user;
		assertEquals("1", user.id);
		assertEquals("Tester", user.nickname);
		assertEquals("Tester", user.nickName);
		assertEquals("t@example.com", user.email);
		assertEquals("500", user.payPoints);
		// The order_num block lands in orderCounts under camel-case names.
		assertEquals("2", user.orderCounts.awaitPay);
		assertEquals("3", user.orderCounts.awaitComment);
	}

	@Test
	public void orderListReadsOrdersWithTheirGoodsAndThePaginatedBlock() throws Exception {
		orderlistResponse response = new orderlistResponse();
		response.fromJson(json("{'status':{'succeed':1},'data':["
				+ "{'order_id':'5001','order_sn':'SN1','order_status':'1','add_time':1700000000000,'total_fee':'99.00',"
				+ "'goods_list':[{'rec_id':'1','goods_id':'3','name':'Tea','goods_number':'2',"
				+ "'img':{'thumb':'http://img.shop.example/t.jpg'}}]},"
				+ "{'order_id':'5002','order_sn':'SN2','order_status':'3','goods_list':[]}],"
				+ "'paginated':{'total':12,'count':10,'more':1}}"));

		assertEquals(2, response.data.size());
		GOODORDER first = (GOODORDER) response.data.get(0);
		assertEquals("5001", first.orderId);
		assertEquals("SN1", first.orderSn);
		// A numeric add_time is read as a long of milliseconds.
		assertEquals(1700000000000L, first.addTime);
		assertEquals("99.00", first.totalPrice);
		ORDER_GOODS_LIST goods = (ORDER_GOODS_LIST) first.goodsList.get(0);
		assertEquals("Tea", goods.name);
		assertEquals("2", goods.goodsNumber);
		// The second order has an empty goods_list, and its status is still read.
		assertEquals("3", ((GOODORDER) response.data.get(1)).orderStatus);
		assertEquals(12, response.paginated.total);
		assertEquals(1, response.paginated.more);
	}

	@Test
	public void filterIsWrittenForSearchUnderTheServerKeysAndReadBackFromTheExtra() throws Exception {
		// The screens set some fields under their other names (CategoryClickListener, ProductListFragment).
		FILTER filter = new FILTER();
		// Fields set in the screens' names are written under the server's keys: keyword as
		// keywords and sort as sort_by. Unset brand_id and price_range are left out rather than
		// written as null.
		filter.keyword = "tea";
		filter.category_id = "4";
		filter.sort = "price_asc";
		JSONObject written = filter.toJson();

		assertEquals("tea", written.getString("keywords"));
		assertEquals("4", written.getString("category_id"));
		assertEquals("price_asc", written.getString("sort_by"));
		assertFalse(written.has("brand_id"));
		assertFalse(written.has("price_range"));

		FILTER read = new FILTER();
		// Reading back a copy parsed from the written text fills the keywords and categoryId
		// fields; brandId stays null and is still omitted on writing.
		read.fromJson(new JSONObject(written.toString()));
		assertEquals("tea", read.keywords);
		assertEquals("4", read.categoryId);
		assertNull(read.brandId);
		assertFalse(read.toJson().has("brand_id"));
	}

	@Test
	public void checkoutReplyFillsItsShippingPaymentAndBonusLists() throws Exception {
		flowcheckOrderResponse response = new flowcheckOrderResponse();
		// The reply's bonus array is read into bonusList as CouponInfo entries.
		response.fromJson(json("{'status':{'succeed':1},'data':{"
				+ "'shipping_list':[{'shipping_name':'Express','shipping_desc':'fast'},{'shipping_name':'Post'}],"
				+ "'payment_list':[{'pay_code':'alipay','pay_name':'Alipay'}],"
				+ "'bonus':[{'code':'B1','title':'Red envelope 10','min_amount':'50.00'}]}}"));

		assertEquals(2, response.data.shippingList.size());
		assertEquals("Express", ((SHIPPING) response.data.shippingList.get(0)).shipping_name);
		assertEquals("alipay", ((PAYMENT) response.data.paymentList.get(0)).pay_code);
		assertEquals("Alipay", ((PAYMENT) response.data.paymentList.get(0)).pay_name);
		assertEquals("B1", ((CouponInfo) response.data.bonusList.get(0)).code);
		assertEquals("50.00", ((CouponInfo) response.data.bonusList.get(0)).min_amount);
	}

	@Test
	public void repliesWithoutTheirOptionalPartsGiveEmptyValuesNotNull() throws Exception {
		// A failed sign-in has no data; the callback reads only the status.
		usersigninResponse signin = new usersigninResponse();
		// A failed reply carries only its status, with code and description, and that is all the
		// callback needs.
		signin.fromJson(json("{'status':{'succeed':0,'error_code':6,'error_desc':'wrong password'}}"));
		assertEquals(0, signin.status.succeed);
		assertEquals(6, signin.status.error_code);
		assertEquals("wrong password", signin.status.error_desc);

		// A user without e-mail, nickname or order counts: "" and "0", which the screens compare.
		USER user = new USER();
		// A user with only id and name gets "" for email and nickName and "0" for each order
		// count.
		user.fromJson(json("{'id':'2','name':'13900000000'}"));
		assertEquals("", user.email);
		assertEquals("", user.nickName);
		assertEquals("0", user.orderCounts.awaitPay);
		assertEquals("0", user.orderCounts.awaitReturns);

		// An order without bonus, remark or goods, in a list without paginated.
		orderlistResponse orders = new orderlistResponse();
		// A missing paginated block still gives an object whose more is 0, so paging stops.
		orders.fromJson(json("{'status':{'succeed':1},'data':[{'order_id':'7'}]}"));
		GOODORDER order = (GOODORDER) orders.data.get(0);
		assertEquals("", order.bonus);
		assertEquals("", order.postscript);
		assertTrue(order.goodsList.isEmpty());
		assertEquals(0, orders.paginated.more);

		// A checkout reply without data still gives the three (empty) lists that C1, C2, C3 and C6 read.
		flowcheckOrderResponse checkout = new flowcheckOrderResponse();
		// Without data, each of the three lists is empty, not null.
		checkout.fromJson(json("{'status':{'succeed':0,'error_code':10}}"));
		assertTrue(checkout.data.shippingList.isEmpty());
		assertTrue(checkout.data.paymentList.isEmpty());
		assertTrue(checkout.data.bonusList.isEmpty());
	}
}
