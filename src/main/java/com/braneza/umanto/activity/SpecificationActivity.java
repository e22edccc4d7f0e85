/*
 * Lets the user pick specification values and a quantity for the goods held in CartHolder. The
 * starting quantity is CartHolder's goodsQuantity when it is positive, and 1 otherwise. Minus and
 * plus keep it between 1 and the stock passed in. OK writes the quantity back to CartHolder and
 * reports RESULT_OK only for flag "1". Picks made in the list arrive as SPECIFICATION_VALUE events
 * on the EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.braneza.umanto.adapter.SpecificationAdapter;
import com.braneza.umanto.api.CartHolder;
import com.braneza.umanto.protocol.SPECIFICATION_VALUE;

import de.greenrobot.event.EventBus;

/**
 * Picks one value per specification and the quantity for CartHolder's goods. Extras: "num" the
 * stock, "flag" "1" when adding to the cart (the caller sends the cart request on RESULT_OK) or "0"
 * from the detail head (the choice only stays in CartHolder).
 */
public class SpecificationActivity extends Activity implements View.OnClickListener {
	private ListView specList;
	private SpecificationAdapter specAdapter;
	private TextView quantityText;
	private TextView stockText;
	private int stock;
	private int quantity = 1;
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specification_activity);
		// Without a "num" extra the stock is 0, so plus can never raise the quantity above its
		// start.
		stock = getIntent().getIntExtra("num", 0);
		flag = getIntent().getStringExtra("flag");
		// A zero or negative stored quantity keeps the default of 1. A stored value above the
		// stock is kept as it is; plus won't raise it further, but minus lowers it.
		if (CartHolder.getInstance().goodsQuantity > 0) {
			quantity = CartHolder.getInstance().goodsQuantity;
		}
		specList = (ListView) findViewById(R.id.specification_list);
		// CartHolder's goods must be set before this screen opens, because its specification list
		// is read here.
		specAdapter = new SpecificationAdapter(this, CartHolder.getInstance().goods.specification);
		specList.setAdapter(specAdapter);
		stockText = (TextView) findViewById(R.id.specification_stock);
		stockText.setText(getString(R.string.specification_stock) + stock);
		quantityText = (TextView) findViewById(R.id.specification_quantity);
		quantityText.setText(String.valueOf(quantity));
		findViewById(R.id.specification_minus).setOnClickListener(this);
		findViewById(R.id.specification_plus).setOnClickListener(this);
		findViewById(R.id.specification_ok).setOnClickListener(this);
		findViewById(R.id.specification_close).setOnClickListener(this);
		// This registration is what delivers SPECIFICATION_VALUE to onEventMainThread. The
		// matching unregister in onDestroy stops the bus from holding this activity after it is
		// gone.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * A value was picked: redraw so each specification shows its choice.
	 */
	public void onEventMainThread(SPECIFICATION_VALUE value) {
		specAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.specification_minus:
			// Example: quantity 1 stays 1, so the count never drops below one.
			if (quantity > 1) {
				quantity--;
			}
			quantityText.setText(String.valueOf(quantity));
			break;
		case R.id.specification_plus:
			// Example: with stock 3 and quantity 3, plus leaves 3.
			if (quantity < stock) {
				quantity++;
			}
			quantityText.setText(String.valueOf(quantity));
			break;
		case R.id.specification_ok:
			CartHolder.getInstance().goodsQuantity = quantity;
			// "1".equals also copes with a missing flag. Otherwise the result stays
			// RESULT_CANCELED and the caller sends no cart request.
			if ("1".equals(flag)) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		// Close leaves CartHolder's quantity as it was.
		case R.id.specification_close:
			finish();
			break;
		}
	}
}
