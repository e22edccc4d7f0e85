package com.braneza.umanto.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.OrderDetailActivity;
import com.braneza.umanto.protocol.GOODORDER;

/**
 * Row actions of the order lists, as OrderResultHandler does them for the history screen: what 1
 * pays the order, 2 cancels it after a confirm dialog, 3 confirms receipt after a confirm dialog,
 * 4 takes the order off the list, 6 opens the order's details.
 */
class OrderActionHandler extends Handler {
	final OrderFragment fragment;

	OrderActionHandler(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Resources res = fragment.getResources();
		GOODORDER order = (GOODORDER) msg.obj;
		if (msg.what == 1) {
			fragment.currentOrder = order.orderInfo;
			fragment.orderManager.payOrder(fragment.currentOrder.orderId);
		} else if (msg.what == 2) {
			CommonDialog dialog = new CommonDialog(fragment.getActivity(), res.getString(R.string.order_cancel), res.getString(R.string.order_cancel_confirm));
			dialog.show();
			dialog.positiveButton.setOnClickListener(new OrderDialogCancelOrderListener(this, dialog, msg));
			dialog.negativeButton.setOnClickListener(new OrderDialogCancelListener(this, dialog));
		} else if (msg.what == 3) {
			CommonDialog dialog = new CommonDialog(fragment.getActivity(), res.getString(R.string.confirm_order_status), res.getString(R.string.order_receive_confirm));
			dialog.show();
			// OrderDialogConfirmListener keeps msg and confirms receipt of its order.
			dialog.positiveButton.setOnClickListener(new OrderDialogConfirmListener(this, dialog, msg));
			dialog.negativeButton.setOnClickListener(new OrderDialogCancelListener(this, dialog));
		} else if (msg.what == 4) {
			fragment.orderManager.orders.remove(order);
			fragment.updateOrderList();
		} else if (msg.what == 6) {
			Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
			intent.putExtra("order_id", order.orderId);
			fragment.startActivity(intent);
		}
	}
}
