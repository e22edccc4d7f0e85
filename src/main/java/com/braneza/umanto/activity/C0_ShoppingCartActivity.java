/*
 * Every cart, address and order request registers this activity as its listener, so all replies
 * return through OnMessageResponse and are told apart by URL suffix. Deleting runs in two steps:
 * collectSelectedIds sends the checked rec_ids to the server, and only the /cart/delete reply
 * makes deleteSelected drop those rows and map entries locally. Checkout collects the ids,
 * requests the address list, then calls checkOrder, and opens the checkout screen for result. On
 * return, the cart is reloaded.
 */
package com.braneza.umanto.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.CartGoodsAdapter;
import com.braneza.umanto.api.AddressManager;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.api.OrderService;
import com.braneza.umanto.protocol.GOODS_LIST;
import com.braneza.umanto.protocol.STATUS;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cart screen. Check states live in the static CartGoodsAdapter.checkedStates map, keyed by
 * rec_id, and checkout runs as a chain: address list, then checkOrder, then the checkout screen.
 */
public class C0_ShoppingCartActivity extends BaseActivity implements
		OnClickListener, ResponseListener {

	private FrameLayout emptyLayout, cartLayout;
	private TextView titleView, goodsCountView, bottomCountView, topPriceView,
			bottomPriceView;
	private ToggleButton editToggle;
	LinearLayout cartTopBar, cartBottomBar;
	CheckBox selectAllBox;
	FrameLayout checkoutLayout;
	FrameLayout deleteButtonLayout;

	ListView listView;

	CartGoodsAdapter cartAdapter;
	CartManager cartManager;
	private ImageView backButton;
	CommonDialog confirmDialog;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Comma-joined checked rec_ids such as "3,7". The checkout click leaves a trailing comma,
	 * which the /address/list branch trims. collectSelectedIds trims it itself.
	 */
	private String selectedIds;

	private OrderService flowManager;

	private AddressManager addressManager;

	/**
	 * Shopping Cart refresh handler
	 */
	public Handler refreshHandler;

	private float totalPrice;
	private int totalCount;
	private ArrayList<String> cartItems = new ArrayList<String>();
	private ProgressDialog progressDialog = null;
	/**
	 * Value that selectAll writes into every item. refreshCart resets it to false, and nothing in
	 * this class sets it to true.
	 */
	boolean selectedFlag = false;

	/**
	 * Writes selectedFlag for every rec_id in goodsList, then redraws the rows. It does not toggle
	 * the flag itself, so calling it twice writes the same value twice.
	 */
	private void selectAll() {
		for (int i = 0; i < cartManager.goodsList.size(); i++) {
			CartGoodsAdapter.checkedStates.put(
					((GOODS_LIST) cartManager.goodsList.get(i)).rec_id,
					selectedFlag);
		}
		Log.v("TAG", "selectedAll===="
				+ CartGoodsAdapter.checkedStates
						.toString());

		cartAdapter.notifyDataSetChanged();
	}

	/**
	 * For each checked key, scans goodsList for the row with that rec_id. It adds the row's
	 * subtotal with its first character dropped, and its goods_number. For example, "¥12.50" with
	 * quantity "2" adds 12.50 and 2. A value that does not parse throws NumberFormatException.
	 */
	final void refreshTotals() {
		totalPrice = 0;
		totalCount = 0;
		Set<String> keySet = CartGoodsAdapter.checkedStates
				.keySet();
		for (Iterator it = keySet.iterator(); it.hasNext();) {
			String key = (String) it.next();
			if ((Boolean) CartGoodsAdapter.checkedStates
					.get(key)) {
				for (int i = 0; i < cartManager.goodsList.size(); i++) {
					if (key.equals(((GOODS_LIST) cartManager.goodsList
							.get(i)).rec_id)) {
						// price
						totalPrice += Float
								.parseFloat(((GOODS_LIST) cartManager.goodsList
										.get(i)).subtotal.substring(1));
						// count
						totalCount += Integer
								.parseInt(((GOODS_LIST) cartManager.goodsList
										.get(i)).goods_number);
					}
				}
			}
		}
		// Two decimals, so a total of 25.5 shows as "25.50" in both the top and bottom bars.
		String priceText = String.format("%.2f", totalPrice);
		topPriceView.setText("¥" + priceText);
		bottomPriceView.setText("¥" + priceText);
		goodsCountView.setText(totalCount + "");
		bottomCountView.setText(totalCount + "");

	}

	/**
	 * Runs only after the server confirms a delete. It removes every checked row from goodsList
	 * and its entry from the map, so the map keeps only surviving rows.
	 */
	private void deleteSelected() {
		Set<String> keySet = CartGoodsAdapter.checkedStates
				.keySet();
		for (Iterator it = keySet.iterator(); it.hasNext();) {
			String key = (String) it.next();
			if ((Boolean) CartGoodsAdapter.checkedStates
					.get(key)) {
				for (int i = 0; i < cartManager.goodsList.size(); i++) {
					if (key.equals(((GOODS_LIST) cartManager.goodsList
							.get(i)).rec_id)) {
						cartManager.goodsList.remove(i);
					}
				}
				// Removing through the iterator is what lets the map shrink while its keySet is
				// being walked, without a ConcurrentModificationException.
				it.remove();
			}
		}
		cartAdapter.notifyDataSetChanged();

		// An emptied cart shows the empty layout, hides the edit toggle, and resets the stored
		// "goods_num" count to 0.
		if (cartManager.goodsList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			editToggle.setVisibility(View.GONE);
			getSharedPreferences("goods", 0).edit().putInt("goods_num", 0)
					.commit();
			cartManager.goodsNum = 0;
		} else {
			editToggle.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds the checked ids in map order and trims the last comma, so checked keys a and b give
	 * "a,b". It sends them with deleteGoods. If nothing is checked, an empty string is sent.
	 */
	final void collectSelectedIds() {
		selectedIds = "";
		StringBuffer buffer = new StringBuffer();
		Set<String> keySet = CartGoodsAdapter.checkedStates
				.keySet();
		for (Iterator it = keySet.iterator(); it.hasNext();) {
			String key = (String) it.next();
			if ((Boolean) CartGoodsAdapter.checkedStates
					.get(key)) {
				buffer.append(key).append(",");
			}
		}

		selectedIds = buffer.toString();
		if (selectedIds.endsWith(",")) {
			selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
		}
		cartManager.deleteGoods(selectedIds);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus status) {
		// Any reply, whatever its URL, stops the pull-to-refresh spinner.
		refreshLayout.setRefreshing(false);
		Log.v("TAG", jo.toString());
		if (url.endsWith("/cart/list")) {
			refreshCart();
			// After a reload the edit toggle goes back to unchecked.
			editToggle.setChecked(false);
		} else if (url.endsWith("/cart/delete")) {
			deleteSelected();
		} else if (url.endsWith("/cart/update")) {
			// nothing to do after a cart update
		} else if (url.endsWith("/address/list")) {
			// With no saved address the flow stops at the new-address screen, and checkOrder is
			// not called.
			if (addressManager.addressList.size() == 0) {
				Intent intent = new Intent(this, F1_NewAddressActivity.class);
				this.startActivity(intent);
			} else {
				// Trims the comma left by the checkout click, for example "3,7," becomes "3,7".
				// Because this rewrites selectedIds, the checkout screen later receives the
				// trimmed form.
				if (selectedIds.endsWith(",")) {
					selectedIds = selectedIds.substring(0,
							selectedIds.length() - 1);
				}
				cartManager.checkOrder("", selectedIds);
			}
		} else if (url.endsWith("/order/pay")) {
			Intent intent = new Intent(C0_ShoppingCartActivity.this,
					PayWebActivity.class);
			try {
				// If "data" is missing, the stack trace is printed and the pay screen still opens
				// without the html extra.
				intent.putExtra("html", jo.getString("data").toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			C0_ShoppingCartActivity.this.startActivity(intent);

		} else if (url.endsWith("/flow/checkOrder")) {
			STATUS replyStatus = new STATUS();
			try {
				// Only succeed == 1 opens checkout. Any exception is swallowed, so a bad reply
				// simply leaves the user on the cart.
				replyStatus.fromJson(jo.optJSONObject("status"));
				if (replyStatus.succeed == 1) {
					Intent intent = new Intent(this, C1_CheckOutActivity.class);
					intent.putExtra("rec_ids", selectedIds);
					// Request code 1 is the one onActivityResult checks before reloading the cart.
					C0_ShoppingCartActivity.this.startActivityForResult(intent,
							1);
				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Builds a new adapter over goodsList on every reload. It resets the select-all box to checked
	 * and the flag to false, and re-enables the checkout button.
	 */
	public void refreshCart() {
		if (cartManager.goodsList.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			cartLayout.setVisibility(View.GONE);
			editToggle.setVisibility(View.GONE);

		} else {
			editToggle.setVisibility(View.VISIBLE);
			// The header price comes from the server's total here. After that, refreshTotals
			// recomputes it from the checked rows.
			topPriceView.setText(cartManager.total.goodsPrice);
			goodsCountView.setText(cartManager.goodsNum + "");
			cartLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			cartAdapter = new CartGoodsAdapter(this,
					cartManager.goodsList,
					0);
			Log.v("TAG", "setShopCart==" + CartGoodsAdapter.checkedStates.toString());
			listView.setAdapter(cartAdapter);
			selectAllBox.setChecked(true);			
			selectedFlag = false;
			checkoutLayout.setEnabled(true);
			checkoutLayout.setBackgroundResource(R.drawable.blue_btn);
			// Handing refreshHandler to each new adapter lets row events reach this activity.
			cartAdapter.handler = refreshHandler;
			
		}
	}

	/**
	 * Clears the rows locally first, then fetches the cart again. The view is rebuilt when the
	 * /cart/list reply arrives.
	 */
	public void clearCart() {
		cartManager.goodsList.clear();
		cartManager.cartList();
	}

	// call back method for activity result
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Resources res = getBaseContext().getResources();
		String value_deduction_format = res.getString(R.string.value_deduction_format);
		String integral_deduction_format = res.getString(R.string.integral_deduction_format);
		String currency_value_desc = res.getString(R.string.value_currency_desc);
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from checkout reloads the cart for any result code, because ordered items may
		// have left it.
		if (requestCode == 1) {
			cartManager.cartList();
		}
    }

	/**
	 * Click event handler
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back
		case R.id.back_id:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.all_pick_box:
			selectAll();
			break;
		case R.id.cart_delete_btn:

			// The dialog's buttons are wired in onCreate, so deletion continues from the positive
			// button's listener.
			confirmDialog.show();
			
			break;
		case R.id.cart_checkout_btn:			
			// Same id collection as collectSelectedIds, but it keeps the trailing comma and does
			// not delete.
			selectedIds = "";
			StringBuffer buffer = new StringBuffer();
			Log.v("TAG", CartGoodsAdapter.checkedStates.toString());
			Set<String> keySet = CartGoodsAdapter.checkedStates
					.keySet();
			for (Iterator it = keySet.iterator(); it.hasNext();) {
				String key = (String) it.next();
				if ((Boolean) CartGoodsAdapter.checkedStates
						.get(key)) {
					buffer.append(key).append(",");
				}
			}
			selectedIds = buffer.toString();
			// The reply arrives in the /address/list branch, which either asks for a new address
			// or calls checkOrder.
			addressManager.getAddressList();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c_cart_view);
		emptyLayout = (FrameLayout) findViewById(R.id.empty_cart_layout);
		cartLayout = (FrameLayout) findViewById(R.id.cart_content_layout);
		getBaseContext().getResources();
		listView = (ListView) findViewById(R.id.shop_cart_listview);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.shop_cart);
		editToggle = (ToggleButton) findViewById(R.id.cart_edit_btn);
		editToggle.setOnCheckedChangeListener(new CartAllSelectListener(this));
		cartTopBar = (LinearLayout) findViewById(R.id.cart_top_bar);
		cartBottomBar = (LinearLayout) findViewById(R.id.cart_bottom_bar);
		topPriceView = (TextView) findViewById(R.id.cart_total_amount);
		checkoutLayout = (FrameLayout) findViewById(R.id.cart_checkout_btn);
		checkoutLayout.setOnClickListener(this);
		bottomPriceView = (TextView) findViewById(R.id.cart_bar_total_amount);
		goodsCountView = (TextView) findViewById(R.id.cart_term_num_text);
		bottomCountView = (TextView) findViewById(R.id.cart_bar_goods_count);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.cart_swipe_refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.color1, R.color.color2,
				R.color.color3, R.color.color4);
		refreshLayout.setOnRefreshListener(new CartRefreshListener(this));

		// address
		addressManager = new AddressManager(this);
		addressManager.addResponseListener(this);

		deleteButtonLayout = (FrameLayout) findViewById(R.id.cart_delete_btn);
		deleteButtonLayout.setOnClickListener(this);

		cartManager = new CartManager(this);
		// Registering before cartList ensures the first /cart/list reply reaches
		// OnMessageResponse.
		cartManager.addResponseListener(this);
		cartManager.cartList();

		refreshHandler = new CartMessageHandler(this);
		backButton = (ImageView) findViewById(R.id.back_id);
		backButton.setOnClickListener(this);
		// pick all checkbox
		selectAllBox = (CheckBox) findViewById(R.id.all_pick_box);
		selectAllBox.setOnClickListener(this);
		// checkOrder
		flowManager = new OrderService(this);
		flowManager.addResponseListener(this);

		confirmDialog = new CommonDialog(this, "操作成功", "是否确认删除商品？");
		confirmDialog.positiveButton.setOnClickListener(new CartCheckoutClickListener(this));
		confirmDialog.negativeButton.setOnClickListener(new CartRefreshClickListener(this));
		// 友盟
		PushAgent.getInstance(this).onAppStart();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// checkedStates is static, so without this clear a later cart screen would start with
		// these check states.
		if (CartGoodsAdapter.checkedStates != null) {
			CartGoodsAdapter.checkedStates.clear();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
