/*
 * Builds the order confirmation for the cart lines passed in, lets the user change each choice,
 * submits the order and starts its payment. onCreate sends checkOrder for recIds; showOrder fills
 * the screen from the reply and keeps the whole reply in paymentJSON for the choice screens. Each
 * choice row opens a screen for a result, and onActivityResult stores the choice and reruns
 * showTotal. Submit sends flowDone only once address, payment and shipping are set; its reply
 * stores orderInfo, which the later payment steps read. Replies from CartManager and OrderService
 * alike come back through OnMessageResponse, which tells them apart by url ending.
 */
package com.braneza.umanto.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.CommonDialog;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.GoodsGridAdapter;
import com.braneza.umanto.api.CartManager;
import com.braneza.umanto.api.OrderService;
import com.braneza.umanto.crypto.PayHelper;
import com.braneza.umanto.protocol.ADDRESS;
import com.braneza.umanto.protocol.CouponInfo;
import com.braneza.umanto.protocol.ORDER_INFO;
import com.braneza.umanto.protocol.PAYMENT;
import com.braneza.umanto.protocol.SHIPPING;
import com.braneza.umanto.protocol.STATUS;
import com.braneza.umanto.protocol.flowcheckOrderResponse;
import com.braneza.umanto.protocol.wxbeforepayResponse;
import com.braneza.umanto.wxpay.WxPayHelper;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order confirmation for the cart lines in the "rec_ids" extra. It asks /flow/checkOrder again,
 * shows address, goods, payment, shipping, invoice, points and red envelope (each opens its own
 * screen), submits the order with /flow/done and then offers to pay it by its pay_code.
 */
public class C1_CheckOutActivity extends BaseActivity implements ResponseListener, OnClickListener
{
    /**
     * Each code tells onActivityResult which screen answered; REQUEST_PAY_WEB is the pay web page,
     * whose pay_result becomes the paid flag.
     */
    private static final int REQUEST_ADDRESS = 1, REQUEST_PAYMENT = 2, REQUEST_SHIPPING = 3,
            REQUEST_INVOICE = 4, REQUEST_SCORE = 5, REQUEST_BONUS = 6, REQUEST_PAY_WEB = 8;

    private TextView titleView;
    private ImageView backButton;
    private TextView addressName, addressPhone, addressText;
    private TextView payText, shippingText, invoiceText, scoreText, bonusText, totalText;
    private ListView goodsListView;
    private Button submitButton;

    /**
     * Sent both to checkOrder and to flowDone, so the order covers the same cart lines that were
     * shown.
     */
    private String recIds;
    /** The whole checkOrder reply; C2, C3, C4, C5 and C6 read it as their "payment" extra. */
    private String paymentJSON;
    /** The amount payable, shown as the total and handed to the payment screen as its "price". */
    private String totalPrice = "0.00";
    /**
     * The goods_amount text from the checkOrder reply; showTotal parses it as the base of the
     * total.
     */
    private String goodsAmount;
    /**
     * Null until an address is shown; submit refuses to go on while it is null.
     */
    private String addressId;
    /**
     * Defaults to the first entry of the reply's payment list, as shipping does for its list; the
     * C2 and C3 results replace them, and both must be set before submit.
     */
    private PAYMENT payment;
    private SHIPPING shipping;
    /**
     * Null until chosen, like score; flowDone then gets an empty string for each, and showTotal
     * subtracts nothing for them.
     */
    private CouponInfo bonus;
    private String score;
    /**
     * Null until the invoice screen returns; flowDone receives them as they are.
     */
    private String invType, invContent, invPayee;

    /**
     * Holds whichever dialog is showing now and is replaced each time a new one is made.
     */
    CommonDialog payDialog;
    /**
     * Set from the /flow/done reply; the Alipay and WeChat payment steps read it, so payment can
     * only start after a successful submit.
     */
    ORDER_INFO orderInfo;
    CartManager orderModel;
    OrderService payModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1_check_out);

        recIds = getIntent().getStringExtra("rec_ids");
        titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(R.string.check_out);
        backButton = (ImageView)findViewById(R.id.back_button);
        backButton.setOnClickListener(new CheckOutCloseListener(this));

        addressName = (TextView)findViewById(R.id.balance_name);
        addressPhone = (TextView)findViewById(R.id.balance_phone);
        addressText = (TextView)findViewById(R.id.balance_address_text);
        payText = (TextView)findViewById(R.id.balance_pay_type);
        shippingText = (TextView)findViewById(R.id.balance_shipping_type);
        invoiceText = (TextView)findViewById(R.id.balance_invoice_text);
        scoreText = (TextView)findViewById(R.id.balance_score_text);
        bonusText = (TextView)findViewById(R.id.balance_bonus_text);
        totalText = (TextView)findViewById(R.id.balance_total);
        ((LinearLayout)findViewById(R.id.balance_address)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.balance_pay)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.balance_shipping)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.balance_invoice)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.balance_score)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.balance_bonus)).setOnClickListener(this);
        goodsListView = (ListView)findViewById(R.id.balance_goods_list);
        goodsListView.setOnItemClickListener(new CheckOutGoodsItemClickListener(this));
        submitButton = (Button)findViewById(R.id.balance_submit);
        submitButton.setOnClickListener(this);

        orderModel = new CartManager(this);
        orderModel.addResponseListener(this);
        payModel = new OrderService(this);
        payModel.addResponseListener(this);
        // Nothing is shown or selectable until this reply arrives and reaches showOrder.
        orderModel.checkOrder("", recIds);
    }

    private void showAddress(ADDRESS address)
    {
        addressId = address.id;
        addressName.setText(address.consignee);
        addressPhone.setText(address.mobile);
        // For example, a consignee in province A, city B, district C at street D reads "A B C D".
        addressText.setText(address.province + " " + address.city + " " + address.district + " " + address.address);
    }

    /**
     * Fills the screen from the checkOrder reply: the first payment and shipping way are taken
     * until the user picks others.
     */
    private void showOrder(JSONObject jo) throws JSONException
    {
        // Kept as text because each choice screen parses its own part of it from the intent extra.
        paymentJSON = jo.toString();
        JSONObject data = jo.optJSONObject("data");
        // Without a consignee, addressId stays null and submit asks for an address.
        if (data.optJSONObject("consignee") != null) {
            ADDRESS address = new ADDRESS();
            address.fromJson(data.optJSONObject("consignee"));
            showAddress(address);
        }
        // orderModel.goodsList was filled from data.goods_list before this reply got here.
        goodsAmount = data.optJSONObject("total").optString("goods_amount");
        goodsListView.setAdapter(new GoodsGridAdapter(this, orderModel.goodsList));

        flowcheckOrderResponse response = new flowcheckOrderResponse();
        response.fromJson(jo);
        // An empty list leaves that choice null, so submit asks the user to pick one.
        if (response.data.paymentList.size() > 0) {
            payment = (PAYMENT)response.data.paymentList.get(0);
            payText.setText(payment.pay_name);
        }
        if (response.data.shippingList.size() > 0) {
            shipping = (SHIPPING)response.data.shippingList.get(0);
            shippingText.setText(shipping.shipping_name);
        }
        showTotal();
    }

    /**
     * Shows what /flow/done will charge for the choices held: the goods, plus the shipping fee,
     * less the red envelope and the points (100 points = ¥1), never below nothing.
     */
    private void showTotal()
    {
        // For example, goods 120.00 + shipping 10.00 - red envelope 20.00 - 500 points / 100 gives
        // 105.00. A score that is not a whole number throws; both callers catch it and print the
        // trace, leaving the previous total in place.
        double total = Double.parseDouble(goodsAmount)
                + (shipping == null ? 0 : Double.parseDouble(shipping.shipping_fee))
                - (bonus == null ? 0 : Double.parseDouble(bonus.amount))
                - (score == null ? 0 : Integer.parseInt(score) / 100.0);
        // Math.max keeps a discount larger than the order at 0.00 instead of a negative price.
        totalPrice = String.format("%.2f", Math.max(0, total));
        totalText.setText("¥" + totalPrice);
    }

    /**
     * After an in-app payment: paid leads to the orders awaiting shipment, unpaid to those awaiting
     * payment; both dialogs can go home instead.
     */
    private void showPayResult(boolean paid, int way)
    {
        // way is 1 after the pay web page, 2 after Alipay and 3 after WeChat pay, as the callers
        // pass it; in the paid branch all three values set the same listeners.
        Resources res = getBaseContext().getResources();
        if (paid) {
            payDialog = new CommonDialog(this, res.getString(R.string.pay_success), res.getString(R.string.pay_success_message));
            if (way == 1) {
                payDialog.positiveButton.setOnClickListener(new ShipPendingOrderClickListener(this, payDialog));
                payDialog.negativeButton.setOnClickListener(new CheckOutHomeClickListener(this, payDialog));
            } else if (way == 2) {
                payDialog.positiveButton.setOnClickListener(new ShipPendingOrderClickListener(this, payDialog));
                payDialog.negativeButton.setOnClickListener(new CheckOutHomeClickListener(this, payDialog));
            } else {
                payDialog.positiveButton.setOnClickListener(new ShipPendingOrderClickListener(this, payDialog));
                payDialog.negativeButton.setOnClickListener(new CheckOutHomeClickListener(this, payDialog));
            }
        } else {
            payDialog = new CommonDialog(this, res.getString(R.string.pay_fail), res.getString(R.string.pay_fail_message));
            payDialog.positiveButton.setOnClickListener(new PayPendingOrderClickListener(this, payDialog));
            payDialog.negativeButton.setOnClickListener(new CheckOutHomeClickListener(this, payDialog));
        }
        payDialog.show();
    }

    void payWithAlipay()
    {
        // The boolean that PayHelper.pay returns is the paid flag, so the result dialog appears
        // once pay has returned.
        showPayResult(new PayHelper(this).pay(orderInfo), 2);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status)
    {
        STATUS replyStatus = new STATUS();
        replyStatus.fromJson(jo.optJSONObject("status"));
        // Replies are told apart by the url ending; a failed checkOrder or done reply closes the
        // screen.
        if (url.endsWith("/flow/checkOrder")) {
            if (replyStatus.succeed == 1) {
                try {
                    showOrder(jo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        } else if (url.endsWith("/flow/done")) {
            if (replyStatus.succeed == 1) {
                orderInfo = new ORDER_INFO();
                // order_info describes the order the server just created and is kept for the
                // payment that may follow.
                orderInfo.fromJson(jo.optJSONObject("data").optJSONObject("order_info"));
                Resources res = getBaseContext().getResources();
                payDialog = new CommonDialog(this, res.getString(R.string.order_submitted), res.getString(R.string.pay_now_message));
                payDialog.positiveButton.setOnClickListener(new CheckOutPayClickListener(this));
                payDialog.negativeButton.setOnClickListener(new PayPendingOrderClickListener(this, payDialog));
                payDialog.show();
            } else {
                finish();
            }
        } else if (url.endsWith("/order/pay")) {
            // One meaning for every screen: url is the pay page URL, description an HTML form.
            if (payModel.payUrl != null && !"".equals(payModel.payUrl)) {
                Intent intent = new Intent(this, PayWebActivity.class);
                intent.putExtra("pay_url", payModel.payUrl);
                startActivityForResult(intent, REQUEST_PAY_WEB);
            } else if (payModel.payDescription != null && !"".equals(payModel.payDescription)) {
                Intent intent = new Intent(this, OtherPayWebActivity.class);
                intent.putExtra("html", payModel.payDescription);
                startActivity(intent);
            }
        } else if (url.endsWith("http://api.store.example/ecmobile/payment/wxpay/beforepay.php")) {
            wxbeforepayResponse response = new wxbeforepayResponse();
            response.fromJson(jo);
            // An empty payInfo gives nothing to pay with, so the user is told the network failed
            // and asked to pay again.
            if (!response.payInfo.equals("")) {
                WxPayHelper payHelper = new WxPayHelper(this);
                // The amount comes from the order created by /flow/done.
                payHelper.amount = orderInfo.amount;
                showPayResult(payHelper.pay(response.payInfo), 3);
            } else {
                Toast.makeText(this, "网络异常,请重新支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId()) {
        case R.id.balance_address:
            intent = new Intent(this, F0_AddressListActivity.class);
            intent.putExtra("mode", 1);
            startActivityForResult(intent, REQUEST_ADDRESS);
            break;
        case R.id.balance_pay:
            intent = new Intent(this, C2_PaymentActivity.class);
            intent.putExtra("payment", paymentJSON);
            intent.putExtra("price", totalPrice);
            startActivityForResult(intent, REQUEST_PAYMENT);
            break;
        case R.id.balance_shipping:
            intent = new Intent(this, C3_DistributionActivity.class);
            intent.putExtra("payment", paymentJSON);
            startActivityForResult(intent, REQUEST_SHIPPING);
            break;
        case R.id.balance_invoice:
            intent = new Intent(this, C4_InvoiceActivity.class);
            intent.putExtra("payment", paymentJSON);
            startActivityForResult(intent, REQUEST_INVOICE);
            break;
        case R.id.balance_score:
            intent = new Intent(this, C5_BonusActivity.class);
            intent.putExtra("payment", paymentJSON);
            startActivityForResult(intent, REQUEST_SCORE);
            break;
        case R.id.balance_bonus:
            intent = new Intent(this, C6_RedEnvelopeActivity.class);
            intent.putExtra("payment", paymentJSON);
            startActivityForResult(intent, REQUEST_BONUS);
            break;
        case R.id.balance_submit:
            // Checks run in the order address, payment, shipping, and only the first missing one
            // is reported.
            if (addressId == null) {
                Toast.makeText(this, R.string.choose_address, Toast.LENGTH_SHORT).show();
            } else if (payment == null) {
                Toast.makeText(this, R.string.choose_payment, Toast.LENGTH_SHORT).show();
            } else if (shipping == null) {
                Toast.makeText(this, R.string.choose_distribution, Toast.LENGTH_SHORT).show();
            } else {
                // The shipping way is sent by its name; a red envelope or points that were never
                // chosen go as empty strings.
                orderModel.flowDone(recIds, addressId, payment.pay_code, shipping.shipping_name,
                        bonus == null ? "" : bonus.code, score == null ? "" : score,
                        invType, invContent, invPayee);
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data, changes nothing, not even the total.
        if (resultCode != RESULT_OK || data == null)
            return;
        try {
            if (requestCode == REQUEST_ADDRESS) {
                // Addresses come back as a Serializable ADDRESS; payment, shipping and red
                // envelope come back as JSON text parsed here.
                showAddress((ADDRESS)data.getSerializableExtra("address"));
            } else if (requestCode == REQUEST_PAYMENT) {
                payment = new PAYMENT();
                payment.fromJson(new JSONObject(data.getStringExtra("payment")));
                payText.setText(payment.pay_name);
            } else if (requestCode == REQUEST_SHIPPING) {
                shipping = new SHIPPING();
                shipping.fromJson(new JSONObject(data.getStringExtra("shipping")));
                shippingText.setText(shipping.shipping_name);
            } else if (requestCode == REQUEST_INVOICE) {
                invType = data.getStringExtra("inv_type");
                invContent = data.getStringExtra("inv_content");
                invPayee = data.getStringExtra("inv_payee");
                invoiceText.setText(invPayee + " " + invContent);
            } else if (requestCode == REQUEST_SCORE) {
                score = data.getStringExtra("score");
                scoreText.setText(score);
            } else if (requestCode == REQUEST_BONUS) {
                bonus = new CouponInfo();
                bonus.fromJson(new JSONObject(data.getStringExtra("bonus")));
                bonusText.setText(bonus.title);
            } else if (requestCode == REQUEST_PAY_WEB) {
                // Only the exact text "success" counts as paid; any other value, or none, gives
                // the unpaid dialog.
                showPayResult("success".equals(data.getStringExtra("pay_result")), 1);
            }
            // Runs after every accepted result, so a new shipping fee, red envelope or points
            // amount shows in the total at once.
            showTotal();
        } catch (Exception e) {
            // A bad extra is printed and skipped, and showTotal is then not rerun.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume so MobclickAgent can time the visit to this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
