/*
 * Lets the user rate and review one purchased item from an order, then submit the review. onCreate
 * takes the item and order id from the intent extras and creates a CommentModel with this activity
 * as its response listener. It then builds the views and fills in the item's image, name, spec and
 * info. Submitting checks the text length and calls publishComment. The server's reply arrives in
 * OnMessageResponse, which shows a toast for the result code and closes the screen only on
 * success.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.api.CommentModel;
import com.braneza.umanto.protocol.ORDER_GOODS_LIST;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class OrderCommentActivity extends Activity implements View.OnClickListener, ResponseListener {
    private ImageView backButton;
    private TextView titleView;
    private ImageView goodsImage;
    private TextView goodsName;
    private TextView goodsSpec;
    private TextView goodsInfo;
    private TextView cancelView;
    private TextView submitButton;
    private CheckBox anonymousCheckBox;
    private RatingBar ratingBar;
    private EditText commentInput;

    /**
     * Shared ImageLoader instance used to load the item picture.
     */
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private CommentModel commentApi;
    /**
     * The item being reviewed, from the "order_goods" extra. Its goodsId feeds both the detail
     * link and the comment request.
     */
    private ORDER_GOODS_LIST orderGoods;
    private String orderId;

    /*
     * 初始化控件
     * */
    private void initViews() {

        commentInput = (EditText) findViewById(R.id.comment_edit);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        goodsImage = (ImageView) findViewById(R.id.goods_image);
        goodsImage.setOnClickListener(this);

        goodsName = (TextView) findViewById(R.id.order_item_goods_name);
        goodsSpec = (TextView) findViewById(R.id.order_item_goods_spec);
        goodsInfo = (TextView) findViewById(R.id.order_item_goods_info);

        backButton = (ImageView) findViewById(R.id.btn_left);
        backButton.setOnClickListener(this);

        anonymousCheckBox = (CheckBox) findViewById(R.id.checkbox_anonymous);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("评价");
    }

    private void bindGoodsInfo() {
        // Loads the item image into goodsImage with the app's default display options.
        imageLoader.displayImage(orderGoods.image.url, goodsImage, EcmobileApp.defaultImageOptions);
        goodsName.setText(orderGoods.name);
        goodsSpec.setText(orderGoods.spec);
        // info is appended, so it follows any text the view already holds from the layout.
        goodsInfo.append(orderGoods.info);
    }

    /*
     * 服务器返回数据
     * */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // Only replies whose URL ends in /publish_comment are handled; any other reply is ignored.
        if (url.endsWith("/publish_comment")) {
            // resultCode "1" is success: commentType "0" picks the first-review message and any
            // other value the follow-up message. Codes 0, 2 and 3 show their toast and keep the
            // screen open; any other code shows nothing.
            if (commentApi.resultCode.equals("1")) {
                if (commentApi.commentType.equals("0"))
                    Toast.makeText(this, R.string.afc_submit_success, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, R.string.append_submit_success, Toast.LENGTH_SHORT).show();
                finish();
            } else if (commentApi.resultCode.equals("0")) {
                Toast.makeText(this, "没有订单", Toast.LENGTH_SHORT).show();
            } else if (commentApi.resultCode.equals("2")) {
                Toast.makeText(this, "已经评价过", Toast.LENGTH_SHORT).show();
            } else if (commentApi.resultCode.equals("3")) {
                Toast.makeText(this, "没有购买过商品，不可评价", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.goods_image:
                // Opens the product page for this item, keyed by "good_id".
                Intent intent = new Intent(this, B2_ProductDetailActivity.class);
                intent.putExtra("good_id", orderGoods.goodsId);
                startActivity(intent);
                break;
            case R.id.submit:
                // The text must be 1 to 200 characters as counted by String.length. For example,
                // 201 characters shows the too-long toast and nothing is sent.
                if (commentInput.getText().toString().length() < 1) {
                    Toast.makeText(this, "输入内容少于1个字", Toast.LENGTH_SHORT).show();
                } else if (commentInput.getText().toString().length() > 200) {
                    Toast.makeText(this, "输入内容多于200字", Toast.LENGTH_SHORT).show();
                } else {
                    // The two calls differ only in the last argument: "0" when anonymous is
                    // checked, "1" otherwise. The rating is cast to int, so 3.5 stars is sent as
                    // "3".
                    if (anonymousCheckBox.isChecked()) {
                        commentApi.publishComment("0", orderGoods.goodsId, commentInput.getText().toString(),
                                orderId, "0", (int) ratingBar.getRating() + "", "0");
                    } else {
                        commentApi.publishComment("0", orderGoods.goodsId, commentInput.getText().toString(),
                                orderId, "0", (int) ratingBar.getRating() + "", "1");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_order_comment);

        // 获取传值OrderInfo
        Bundle extras = getIntent().getExtras();
        // getExtras is dereferenced directly, so the caller must supply extras holding
        // "order_goods" and "order_id".
        orderGoods = (ORDER_GOODS_LIST) extras.getSerializable("order_goods");
        orderId = extras.getString("order_id");

        // The listener is added here, before any request can be sent from the submit button.
        commentApi = new CommentModel(OrderCommentActivity.this);
        commentApi.addResponseListener(this);

        // bindGoodsInfo needs the views from initViews and orderGoods from the extras, so it runs
        // last.
        initViews();
        bindGoodsInfo();
        // Umeng统计
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }
}
