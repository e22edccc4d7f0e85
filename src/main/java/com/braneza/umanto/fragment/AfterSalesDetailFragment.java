/*
 * Shows one after-sales record. onCreateView reads the ORDER_GOODS_LIST passed under "goods_data",
 * asks ReturnController for that item's return info and registers itself for the reply, and
 * onViewCreated then looks up every view. When the "/order/returnInfo" reply arrives, bindData
 * copies fields from the controller's returnInfo into those views. It also switches labels and
 * visible fields between an exchange layout and a refund layout, based on the numeric return type.
 * The request goes out before the views are found, so binding depends on the reply landing after
 * onViewCreated has run.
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
import android.widget.TextView;

import com.external.a.b.AjaxStatus;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.api.ReturnController;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;

import org.json.JSONObject;

/**
 * Read-only detail screen for one return or exchange record. The record is requested by its
 * recId, and the views are filled only when the return-info response arrives.
 */
public class AfterSalesDetailFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Owns the request and holds the parsed returnInfo that bindData reads; this fragment is
     * registered as its listener in onCreateView.
     */
    private ReturnController returnModel;
    private ImageView goodsImage;
    private TextView orderNoText;
    private TextView dateText;
    private TextView statusText;
    private TextView goodsName;
    private TextView goodsSpec;
    private EditText quantityEdit;
    private EditText reasonEdit;
    private EditText contactEdit;
    private Button submitButton;
    private TextView titleText;
    private TextView refundAmountText;
    /**
     * Taken from the fragment arguments; only its recId is used, to pick which record to load.
     */
    private ORDER_GOODS_LIST goodsData;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private ImageView proofImage1;
    private ImageView proofImage2;
    private ImageView proofImage3;
    private TextView quantityText;
    private TextView orderSnText;
    private TextView noteLabel;
    private TextView amountLabel;
    private TextView quantityLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must contain "goods_data", or goodsData is null and reading recId below
        // fails.
        goodsData = (ORDER_GOODS_LIST)getArguments().get("goods_data");
        returnModel = new ReturnController(getActivity());
        returnModel.addResponseListener(this);
        // Sends the request now, before the layout is inflated; the reply is handled in
        // OnMessageResponse.
        returnModel.loadReturnInfo(goodsData.recId);

        return inflater.inflate(R.layout.order_return, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        quantityText = (TextView)getView().findViewById(R.id.tv_return_quantity);
        goodsName = (TextView)getView().findViewById(R.id.goods_title);
        goodsSpec = (TextView)getView().findViewById(R.id.tv_goods_stype);
        quantityEdit = (EditText)getView().findViewById(R.id.goods_quantity_text);
        orderSnText = (TextView)getView().findViewById(R.id.tv_ordersn);
        goodsImage = (ImageView)getView().findViewById(R.id.goods_img_url);
        orderNoText = (TextView)getView().findViewById(R.id.order_sn);
        dateText = (TextView)getView().findViewById(R.id.add_time);
        statusText = (TextView) getView().findViewById(R.id.order_status);
        titleText = (TextView) getView().findViewById(R.id.tv_title);
        refundAmountText = (TextView) getView().findViewById(R.id.refund_amount_text);
        reasonEdit = (EditText)getView().findViewById(R.id.order_return_reason_text);
        contactEdit = (EditText)getView().findViewById(R.id.order_return_contact);
        proofImage1 = (ImageView)getView().findViewById(R.id.voucher1);
        proofImage2 = (ImageView)getView().findViewById(R.id.voucher2);
        proofImage3 = (ImageView)getView().findViewById(R.id.voucher3);
        submitButton = (Button)getView().findViewById(R.id.order_return_submit);
        submitButton.setOnClickListener(this);
        noteLabel = (TextView) getView().findViewById(R.id.tv_reason);
        amountLabel = (TextView) getView().findViewById(R.id.tv_amount);
        quantityLabel = (TextView) getView().findViewById(R.id.tv_quantity);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
        // Only the return-info reply triggers binding; other URLs the controller reports are
        // ignored.
        if (url.endsWith("/order/returnInfo")) {
            bindData();
        }
    }

    /**
     * Reads everything from returnModel.returnInfo, which must already be filled when the
     * returnInfo reply is delivered.
     */
    private void bindData() {
        goodsName.setText(returnModel.returnInfo.getGoodsName());
        goodsSpec.setText(returnModel.returnInfo.getGoodsSpec());
        imageLoader.displayImage(returnModel.returnInfo.getGoodsImg(),goodsImage, EcmobileApp.defaultImageOptions);
        orderNoText.setText(returnModel.returnInfo.getOrderSn());
        dateText.setText(returnModel.returnInfo.getAddTime());
        contactEdit.setText(returnModel.returnInfo.getContact());
        reasonEdit.setText(returnModel.returnInfo.getReason());
        orderSnText.setText(returnModel.returnInfo.getReturnSn());
        contactEdit.setText(returnModel.returnInfo.getContact());
        // An empty return type skips both branches, so the title, labels and quantity fields keep
        // what the layout defines.
        if (!returnModel.returnInfo.getReturnType().equals("")) {
            // types above 6 are exchanges, the rest are returns with refund
            if (Integer.parseInt(returnModel.returnInfo.getReturnType()) > 6) {
                // Exchanges carry no refund, so both the amount value and its label are hidden.
                refundAmountText.setVisibility(View.GONE);
                titleText.setText(R.string.tv_replacement_detail);
                noteLabel.setText("换货说明");
                amountLabel.setVisibility(View.GONE);
                quantityLabel.setText("换货数量");
                // For exchanges the quantity and note come from the exchange fields; the refund
                // branch reads the return fields into the same two views.
                quantityText.setText(returnModel.returnInfo.getExchangeQuantity());
                quantityEdit.setText(returnModel.returnInfo.getExchangeNote());
            } else {
                titleText.setText(R.string.tv_refund_detail);
                // Set visible explicitly so the refund layout shows the amount even if the view
                // was hidden before.
                refundAmountText.setVisibility(View.VISIBLE);
                refundAmountText.setText(returnModel.returnInfo.getRefundAmount());
                noteLabel.setText("退货说明");
                amountLabel.setText("退款金额");
                quantityLabel.setText("退货数量");
                quantityText.setText(returnModel.returnInfo.getReturnQuantity());
                quantityEdit.setText(returnModel.returnInfo.getReturnNote());
            }
        }
        // Each voucher value is joined to the fixed host prefix to form the image URL, and each of
        // the three slots loads on its own through the shared image loader.
        imageLoader.displayImage("http://api.store.example/"+returnModel.returnInfo.getVoucher1(),proofImage1, EcmobileApp.defaultImageOptions);
        imageLoader.displayImage("http://api.store.example/" + returnModel.returnInfo.getVoucher2(),proofImage2, EcmobileApp.defaultImageOptions);
        imageLoader.displayImage("http://api.store.example/"+returnModel.returnInfo.getVoucher3(),proofImage3, EcmobileApp.defaultImageOptions);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
