/*
 * Shows an existing return or exchange request for the goods passed in the arguments. onCreateView
 * registers with a ReturnController and starts fetching the return info before inflating. When the
 * returnInfo response arrives, fillReturnDetails copies the controller's returnInfo into the views
 * bound in onViewCreated, so those views must exist by then. The return type picks the exchange or
 * refund labels and the photo visibility, and the three photos load from paths joined to the API
 * base address.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.api.ReturnController;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class AfterSalesRequestFragment extends Fragment implements ResponseListener, View.OnClickListener {
	private ImageView photoView1, photoView2, photoView3;
	private ImageView goodsImage;
	private TextView goodsAttr;
	private TextView goodsName;
	private TextView goodsCount;
	private TextView orderNo, orderDate, orderStatus, reasonText, amountText, paymentText;
	private TextView countLabel, reasonLabel;
	private EditText quantityInput, remarkInput, remarkText;
    private LinearLayout photoLayout;
	private ORDER_GOODS_LIST goodsData;
	private Button submitButton;
	private ReturnController returnController;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo,
			com.external.a.b.AjaxStatus ajaxStatus) {
		// Only the returnInfo URL is handled, and the status in the JSON is not checked; the data
		// is read from the controller rather than from jo.
		if (url.endsWith("/order/returnInfo")) {
			fillReturnDetails();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// goods_data must hold an ORDER_GOODS_LIST; its recId keys the fetch.
		goodsData = (ORDER_GOODS_LIST) getArguments().get("goods_data");
		returnController = new ReturnController(getActivity());
		returnController.addResponseListener(this);
		// The fetch starts before the view is inflated, so the response relies on arriving after
		// onViewCreated binds the views.
		returnController.fetchReturnInfo(goodsData.recId);
		View view = inflater.inflate(R.layout.aftersales_layout3, null);

		return view;
	}


	/**
	 * Binds every view fillReturnDetails writes; photoView1 to 3 get no click listeners here, so
	 * the photos are display only.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		orderStatus = (TextView) getView().findViewById(R.id.order_status);
		orderNo = (TextView) getView().findViewById(R.id.text_order_no);
		orderDate = (TextView) getView().findViewById(R.id.text_order_date);
		remarkText = (EditText) getView().findViewById(R.id.remark_box);
		paymentText = (TextView) getView().findViewById(R.id.text_payment);
		goodsImage = (ImageView) getView().findViewById(R.id.image_url);
		goodsName = (TextView) getView().findViewById(R.id.goods_name);
		goodsCount = (TextView) getView().findViewById(R.id.goods_nop);
		goodsAttr = (TextView) getView().findViewById(R.id.goods_attr);
		reasonText = (TextView) getView().findViewById(R.id.text_refund_reason);
		amountText = (TextView) getView().findViewById(R.id.text_refund_amount);
		quantityInput = (EditText) getView().findViewById(R.id.quantity_input);
		remarkInput = (EditText) getView().findViewById(R.id.reason_input);
		
		photoView1 = (ImageView) getView().findViewById(R.id.image_upload1);
		photoView2 = (ImageView) getView().findViewById(R.id.image_upload2);
		photoView3 = (ImageView) getView().findViewById(R.id.image_upload3);
		photoLayout = (LinearLayout) getView().findViewById(R.id.detail_photo_box);
		
		submitButton = (Button) getView().findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		
		reasonLabel = (TextView) getView().findViewById(R.id.reason_label);
		countLabel = (TextView) getView().findViewById(R.id.detail_count_label);
	}
		
	
	/**
	 * Assumes all views are bound and returnInfo is populated; getReturnType must not be null,
	 * since equals is called on it.
	 */
	private void fillReturnDetails() {
		orderNo.setText(returnController.returnInfo.getOrderNo());
		orderDate.setText(returnController.returnInfo.getOrderDate());
		imageLoader.displayImage(returnController.returnInfo.getGoodsImage(), goodsImage, EcmobileApp.defaultImageOptions);
		goodsName.setText(returnController.returnInfo.getGoodsName());
		goodsCount.setText(returnController.returnInfo.getGoodsCount());
		remarkInput.setText(returnController.returnInfo.getDescription());
		quantityInput.setText(returnController.returnInfo.getQuantity());
		paymentText.setText(returnController.returnInfo.getPayment());
		remarkInput.setText(returnController.returnInfo.getDescription());
		orderStatus.setText(returnController.returnInfo.getStatus());
		remarkText.setText(returnController.returnInfo.getRemark());
		// The else pairs with the inner if, so an empty return type runs neither branch and the
		// labels keep their layout text. Types above 6 count as exchange: 7 hides the photos and
		// sets the exchange labels, while 6 shows the photos, the refund amount and the return
		// labels. A non-numeric type makes parseInt throw.
		if (!returnController.returnInfo.getReturnType().equals(""))
		if (Integer.parseInt(returnController.returnInfo.getReturnType()) > 6) {
			photoLayout.setVisibility(View.GONE);
			reasonText.setText(R.string.after_sale_raise);
			reasonLabel.setText("换货说明");
			countLabel.setText("换货数量");
		}
		else {
			reasonText.setText(R.string.after_sale_refund);
			photoLayout.setVisibility(View.VISIBLE);
			amountText.setText(returnController.returnInfo.getRefundAmount());
			reasonLabel.setText("退货说明");
			countLabel.setText("退货数量");
		}
		// Each stored image path is appended to the fixed API base address, so paths are expected
		// to be relative to that host.
		imageLoader.displayImage("http://api.shop.example/" + returnController.returnInfo.getImage1(), photoView1, EcmobileApp.defaultImageOptions);
		imageLoader.displayImage("http://api.shop.example/" + returnController.returnInfo.getImage2(), photoView2, EcmobileApp.defaultImageOptions);
		imageLoader.displayImage("http://api.shop.example/" + returnController.returnInfo.getImage3(), photoView3, EcmobileApp.defaultImageOptions);		
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.submit_button:
			break;
		}
	}

}
