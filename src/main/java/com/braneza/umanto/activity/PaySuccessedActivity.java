/*
 * Confirmation screen after payment that shows the amount passed in the "money" extra. Its buttons
 * lead either to OrderActivity with flag "all" or to MainActivity. Both finish this screen, so
 * back does not return to it.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;

public class PaySuccessedActivity extends Activity implements OnClickListener {
	private ImageView backButton;
	private TextView titleText;

	/**
	 * Read in onCreate before initViews, because initViews writes it into moneyText.
	 */
	private String money;
	private TextView moneyText;
	private Button viewOrderButton;
	private Button continueShoppingButton;

	private void initViews() {
		moneyText = (TextView) findViewById(R.id.money_text);
		moneyText.setText(money);

		viewOrderButton = (Button) findViewById(R.id.view_order_button);
		viewOrderButton.setOnClickListener(this);
		continueShoppingButton = (Button) findViewById(R.id.continue_shopping_button);
		continueShoppingButton.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("付款成功");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.view_order_button://订单
			Intent intent = new Intent(this, OrderActivity.class);
			intent.putExtra("flag", "all");
			startActivity(intent);
			// Calling finish after starting the next screen removes this one from the back stack.
			finish();
			break;
		case R.id.continue_shopping_button:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_successed);

		money = getIntent().getStringExtra("money");

		initViews();
	}
}
