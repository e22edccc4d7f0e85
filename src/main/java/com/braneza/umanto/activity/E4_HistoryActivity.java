/*
 * Lists the user's orders for one status, loading them through OrderService and drawing them with
 * OrderStatusListAdapter in a pull-to-refresh XListView. The status string comes from the "flag"
 * extra in onCreate. Refresh, load-more and every later reload reuse it, so it must be set before
 * any request goes out. Each server reply comes back through OnMessageResponse, which branches on
 * the URL suffix. A list reply updates paging and redraws the list, a pay reply opens a payment
 * page, and cancel or confirm-receipt replies reload the same status. Payment pages report back
 * through onActivityResult by request code, showing a dialog on success or a toast on failure.
 */
package com.braneza.umanto.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.OrderStatusListAdapter;
import com.braneza.umanto.api.OrderService;
import com.braneza.umanto.protocol.ORDER_INFO;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public class E4_HistoryActivity extends BaseActivity implements
        com.external.maxwin.view.XListViewListener, com.braneza.BeeFramework.model.ResponseListener {
    private TextView titleView;
    private ImageView backButton;
    private View emptyView;
    private XListView listView;
    private OrderStatusListAdapter orderAdapter;
    /**
     * Read after each reply for orderList, paginated, payUrl and payDescription, so these reflect
     * the most recent response.
     */
    OrderService orderManager;
    /**
     * One of "await_pay", "await_ship", "shipped" or "finished". It picks the title, the adapter
     * mode and the key for every loadOrders call.
     */
    String status;
    private String defaultStatusCode = "00";
    com.braneza.BeeFramework.view.CommonDialog confirmDialog;
    /**
     * Built at the end of onCreate and handed to the adapter on each redraw in refreshOrderList.
     */
    public Handler messageHandler;
    ORDER_INFO orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Resources resource = getBaseContext().getResources();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_order_list);
        // 通过 flag 来判断是哪个界面的跳转
        status = getIntent().getStringExtra("flag");
        titleView = (TextView) findViewById(R.id.action_bar_title);
        backButton = (ImageView) findViewById(R.id.action_bar_back);
        backButton.setOnClickListener(new HistoryBackClickListener(this));

        emptyView = findViewById(R.id.empty_view);

        listView = (XListView) findViewById(R.id.order_list_listview);
        // Pull-to-load starts enabled. OnMessageResponse switches it off once the server reports
        // no further page.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime();
        // The id 1 is passed back to onRefresh and onLoadMore, which ignore it.
        listView.setXListViewListener(this, 1);

        orderManager = new OrderService(this);
        orderManager.addResponseListener(this);

        String strAwaitPay = resource.getString(R.string.await_pay);
        String strAwaitShip = resource.getString(R.string.await_ship);
        String strShipped = resource.getString(R.string.shipped);
        String strFinished = resource.getString(R.string.finished);
        // Only the four known values set a title and issue the first request. Any other value
        // leaves the title untouched and loads nothing.
        if (status.equals("await_pay")) {
            titleView.setText(strAwaitPay);
            orderManager.loadOrders("await_pay");// 代付款
        } else if (status.equals("await_ship")) {
            titleView.setText(strAwaitShip);
            orderManager.loadOrders("await_ship");// 待发货
        } else if (status.equals("shipped")) {
            titleView.setText(strShipped);
            orderManager.loadOrders("shipped");// 已发货
        } else if (status.equals("finished")) {
            titleView.setText(strFinished);
            orderManager.loadOrders("finished");// 已完成
        }
        // Created after the first loadOrders call, so it exists before refreshOrderList first
        // copies it into the adapter.
        this.messageHandler = new OrderResultHandler(this);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo,
                                  com.external.a.b.AjaxStatus res) {
        Resources resource = getBaseContext().getResources();
        // Both spinners are stopped for every reply, whichever request finished, so neither stays
        // stuck.
        listView.stopRefresh();
        listView.stopLoadMore();
        if (url.endsWith("/order/list")) {
            listView.setRefreshTime();

            // A more value of 0 means no further page, so pull-to-load is disabled. Any other
            // value, such as 1, enables it again.
            if (orderManager.paginated.more == 0) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
            refreshOrderList();
        } else if (url.endsWith("/order/pay")) {
            String payUrl = orderManager.payUrl;
            String html = orderManager.payDescription;
            // A non-empty payUrl opens the pay page; otherwise payDescription is shown as HTML,
            // and nothing opens when both are empty.
            if (payUrl != null && !"".equals(payUrl)) {
                Intent intent = new Intent(E4_HistoryActivity.this,
                        PayWebActivity.class);
                intent.putExtra("pay_url", payUrl);
                startActivityForResult(intent, 8);
            } else if (html != null && !"".equals(html)) {
                Intent intent = new Intent(E4_HistoryActivity.this,
                        OtherPayWebActivity.class);
                intent.putExtra("html", html);
                startActivity(intent);
            }

        } else if (url.endsWith("/order/cancel")) {
            // The reload answers on "/order/list", so the redraw happens in the first branch
            // rather than here.
            orderManager.loadOrders(status);
        } else if (url.endsWith("/order/affirmReceived")) {
            String title = resource.getString(R.string.is_finished);
            String message = resource.getString(R.string.is_commented);
            // The dialog is shown before the reload request is sent. Its two buttons get the
            // finished-tab and close listeners.
            confirmDialog = new com.braneza.BeeFramework.view.CommonDialog(E4_HistoryActivity.this, title,
                    message);
            confirmDialog.show();
            confirmDialog.positiveButton.setOnClickListener(new HistoryFinishedTabListener(this));
            confirmDialog.negativeButton.setOnClickListener(new HistoryRefreshClickListener(this));
            // Reloads the current status while the dialog is open, so the list is updated
            // whichever button is pressed.
            orderManager.loadOrders(status);
        }
    }

    /**
     * Shows the empty view when orderList is empty and the list otherwise. The first call creates
     * the adapter with a mode number taken from the status: await_pay 1, await_ship 2, shipped 3,
     * finished 4. For example, "shipped" builds the adapter with mode 3. Later calls swap in the
     * new list and notify, keeping the same adapter. The handler is reassigned each time. With an
     * unknown status no adapter is ever created.
     */
    public void refreshOrderList() {
        Resources resource = getBaseContext().getResources();
        resource.getString(R.string.load_order_list_fail);

        if (orderManager.orderList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        if (status.equals("await_pay")) {
            if (orderAdapter == null) {
                orderAdapter = new OrderStatusListAdapter(E4_HistoryActivity.this,
                        orderManager.orderList, 1);
                listView.setAdapter(orderAdapter);
            } else {
                orderAdapter.orders = orderManager.orderList;
                orderAdapter.notifyDataSetChanged();
            }
            orderAdapter.handler = messageHandler;

        } else if (status.equals("await_ship")) {
            if (orderAdapter == null) {
                orderAdapter = new OrderStatusListAdapter(E4_HistoryActivity.this,
                        orderManager.orderList, 2);
                listView.setAdapter(orderAdapter);
            } else {
                orderAdapter.orders = orderManager.orderList;
                orderAdapter.notifyDataSetChanged();
            }
            orderAdapter.handler = messageHandler;

        } else if (status.equals("shipped")) {
            if (orderAdapter == null) {
                orderAdapter = new OrderStatusListAdapter(E4_HistoryActivity.this,
                        orderManager.orderList, 3);
                listView.setAdapter(orderAdapter);
            } else {
                orderAdapter.orders = orderManager.orderList;
                orderAdapter.notifyDataSetChanged();
            }
            orderAdapter.handler = messageHandler;

        } else if (status.equals("finished")) {
            if (orderAdapter == null) {
                orderAdapter = new OrderStatusListAdapter(E4_HistoryActivity.this,
                        orderManager.orderList, 4);
                listView.setAdapter(orderAdapter);
            } else {
                orderAdapter.orders = orderManager.orderList;
                orderAdapter.notifyDataSetChanged();
            }
            orderAdapter.handler = messageHandler;
        }
    }

    /**
     * The reply arrives later through OnMessageResponse under "/order/list", which stops the
     * spinner.
     */
    @Override
    public void onRefresh(int id) {
        // 刷新数据
        orderManager.loadOrders(status);
    }

    /**
     * Paging state comes from the service. The following reply re-evaluates whether further pages
     * can be loaded.
     */
    @Override
    public void onLoadMore(int id) {
        // 加载更多数据
        orderManager.loadMoreOrders(status);
    }

    /**
     * Handles request codes 10, 7 and 8. In each case a null data intent is ignored and the
     * outcome is read from the "pay_result" extra. On success a confirmation dialog is shown, and
     * codes 7 and 8 also reload the current status first. Code 8 matches the request started for
     * PayWebActivity in OnMessageResponse.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String pay_result = bundle.getString("pay_result");// 支付状态
                if (pay_result.equalsIgnoreCase("success")) {
                    Resources resource = getResources();
                    String title = resource.getString(R.string.submit_success);
                    String message = resource.getString(R.string.pay_success);
                    com.braneza.BeeFramework.view.CommonDialog paySuccessDialog = new com.braneza.BeeFramework.view.CommonDialog(this,
                            title, message);
                    paySuccessDialog.show();
                    paySuccessDialog.positiveButton.setOnClickListener(new HistoryDialogHomeListener(this, paySuccessDialog));
                    paySuccessDialog.negativeButton.setOnClickListener(new HistoryDialogDismissListener(this, paySuccessDialog));
                } else if (pay_result.equalsIgnoreCase("fail")
                        || pay_result.equals("cancel")) {
                    com.braneza.BeeFramework.view.ToastView toast = new com.braneza.BeeFramework.view.ToastView(this, getResources()
                            .getString(R.string.pay_fail));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else if (requestCode == 7) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                String pay_result = bundle.getString("pay_result");// 支付状态
                if (pay_result.equalsIgnoreCase("success")) {
                    orderManager.loadOrders(status);
                    Resources resource = getResources();
                    String title = resource.getString(R.string.submit_success);
                    String message = resource.getString(R.string.pay_success);
                    com.braneza.BeeFramework.view.CommonDialog paySuccessDialog = new com.braneza.BeeFramework.view.CommonDialog(this,
                            title, message);
                    paySuccessDialog.show();
                    // The negative button gets the same listener class as request code 8. The
                    // positive listeners differ per request code.
                    paySuccessDialog.positiveButton.setOnClickListener(new HistoryDialogMainListener(this, paySuccessDialog));
                    paySuccessDialog.negativeButton.setOnClickListener(new HistoryDialogConfirmListener(this, paySuccessDialog));
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    com.braneza.BeeFramework.view.ToastView toast = new com.braneza.BeeFramework.view.ToastView(this, getResources()
                            .getString(R.string.pay_fail));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else if (requestCode == 8) {// PayWebActivity 返回
            if (data != null) {
                Bundle bundle = data.getExtras();
                String pay_result = bundle.getString("pay_result");// 支付状态
                if (pay_result.equalsIgnoreCase("success")) {
                    orderManager.loadOrders(status);

                    Resources resource = getResources();// 获得资源文件
                    String title = resource.getString(R.string.submit_success);
                    String message = resource.getString(R.string.pay_success);
                    com.braneza.BeeFramework.view.CommonDialog paySuccessDialog = new com.braneza.BeeFramework.view.CommonDialog(this,
                            title, message);
                    paySuccessDialog.show();
                    paySuccessDialog.positiveButton.setOnClickListener(new HistoryDialogHomeFinishListener(this, paySuccessDialog));
                    paySuccessDialog.negativeButton.setOnClickListener(new HistoryDialogConfirmListener(this, paySuccessDialog));

                } else if (pay_result.equalsIgnoreCase("fail")) {
                    com.braneza.BeeFramework.view.ToastView toast = new com.braneza.BeeFramework.view.ToastView(this, getResources()
                            .getString(R.string.pay_fail));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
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

    /**
     * The dialog cannot be closed by touching outside it, so one of the two buttons must handle
     * it. Each button gets a listener built with this activity and the dialog.
     */
    final void showPayChoiceDialog() {
        View view = LayoutInflater.from(E4_HistoryActivity.this).inflate(
                R.layout.tela_bom_pay_choice, null);
        final Dialog dialog = new Dialog(this, R.style.dialogWithTitle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout btn_alipay = (LinearLayout) view
                .findViewById(R.id.btn_alipay);
        LinearLayout btn_wxpay = (LinearLayout) view
                .findViewById(R.id.btn_wxpay);
        btn_alipay.setOnClickListener(new DialogDismissListener(this, dialog));
        btn_wxpay.setOnClickListener(new PayDialogConfirmListener(this, dialog));
    }

}
