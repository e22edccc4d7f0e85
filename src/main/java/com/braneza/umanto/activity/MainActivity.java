/*
 * Hosts the app's four main pages in a ViewPager with a matching row of icon tabs, plus a title
 * bar with a search button and a cart shortcut. onCreate sets the layout first, then calls
 * initFragments to build the pages and tabs and initViews to attach the pager. Both of those steps
 * depend on the layout already being set. A tab tap, an EventBus Message and the intent's "item"
 * extra each choose a page by index 0–3 and light only that tab's icon. Chat events from
 * EMChatManager arrive only between onResume and onStop and go to ChatHelper's notifier. The cart
 * badge is refreshed from the "goods" preferences on each start.
 */
package com.braneza.umanto.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import de.greenrobot.event.EventBus;
import com.braneza.BeeFramework.BeeFrameworkApp;
import com.braneza.BeeFramework.config.ApiConfig;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.umanto.ChatHelper;
import com.braneza.umanto.R;
import com.braneza.umanto.fragment.MainPageFragment;
import com.braneza.umanto.fragment.PersonalFragment;
import com.braneza.umanto.fragment.ProductFragment;
import com.braneza.umanto.fragment.SubjectFragment;
import com.braneza.umanto.util.AppUpdater;
import com.braneza.umanto.view.ChangeColorIconWithTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 程序主Activity类
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
    // 是否已经点击返回
    boolean exitPressed = false;
    /**
     * Receives message 0, which onKeyDown posts 3000 ms after the first back press.
     */
    Handler handler = new MainHandler(this);
    // 主页面的四个Fragment
    public List fragments;
    /**
     * Holds the four main pages; it uses the same index as fragments and tabViews.
     */
    private ViewPager viewPager;
    // 右上角按钮
    ImageView searchButton;
    // Logo ImageView
    private ImageView logoView;
    // 标题
    TextView titleView;
    /**
     * Red dot over the cart. It is shown only while goods_num in the "goods" preferences is
     * non-zero, and onStart and onRestart refresh it.
     */
    private ImageView cartBadge;
    private FrameLayout cartLayout;
    // 程序使用SharePreference xml
    SharedPreferences userPrefs;

    String uid;

    /**
     * Index 0–3 of the first page shown, read from the "item" extra. It indexes tabViews directly,
     * so a value outside that range fails in initTabs.
     */
    private int selectedItem;

    /**
     * Tab views in the same order as fragments, so index i here matches page i. Every path that
     * selects a page relies on that shared index.
     */
    List tabViews = new ArrayList();

    /**
     * 生成包含mac和device_id的设备信息JSON，出错时返回null
     */
    public static String getDeviceInfo(Context context) {
        // Builds a JSON object with the Wi-Fi MAC under "mac" and an identifier under "device_id".
        // Any exception thrown along the way is printed and the method returns null.
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The telephony device id is the first choice for device_id.
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // mac is stored as read, whether or not device_id falls back to it below.
            json.put("mac", mac);
            // Fallback order is telephony id, then MAC, then Settings.Secure ANDROID_ID. Each step
            // runs only when the value before it is null or empty.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fragment初始化
     */
    private void initFragments() {
        // Defaults to page 0 when the intent carries no "item" extra.
        selectedItem = getIntent().getIntExtra("item", 0);

        fragments = new ArrayList();
        fragments.clear();
        // The order here fixes the page index: MainPageFragment 0, SubjectFragment 1,
        // ProductFragment 2, PersonalFragment 3. It matches the tab order in initTabs.
        fragments.add(new MainPageFragment());
        fragments.add(new SubjectFragment());
        fragments.add(new ProductFragment());
        fragments.add(new PersonalFragment());

        // initTabs reads selectedItem, so it must run after the extra is read above.
        initTabs();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        // The offscreen limit equals the page count, 4. Every page stays alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // initViewPager uses fragments and selectedItem, and both are set by initFragments, which
        // onCreate calls first.
        initViewPager();

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.app_name);
        searchButton = (ImageView) findViewById(R.id.btn_right);
        searchButton.setImageResource(R.drawable.homepage_btn_search);
        searchButton.setOnClickListener(this);

        logoView = (ImageView) findViewById(R.id.btn_left);
        logoView.setImageResource(R.drawable.cmall_logo);

        // The whole cart area is the click target; the badge inside only has its visibility
        // toggled.
        cartLayout = (FrameLayout) findViewById(R.id.cart_layout);
        cartLayout.setOnClickListener(this);
        cartBadge = (ImageView) findViewById(R.id.cart_badge);
    }

    /**
     * Collects the four tab views in page order, routes their clicks to onClick and sets the icon
     * of selectedItem to full alpha. The other icons keep the alpha the layout gives them.
     */
    private void initTabs() {
        ChangeColorIconWithTextView tabImageMainPage = (ChangeColorIconWithTextView) findViewById(R.id.tab_main_page);
        ChangeColorIconWithTextView tabSubject = (ChangeColorIconWithTextView) findViewById(R.id.tab_subject);
        ChangeColorIconWithTextView tabProduct = (ChangeColorIconWithTextView) findViewById(R.id.tab_product);
        ChangeColorIconWithTextView tabImagePersonal = (ChangeColorIconWithTextView) findViewById(R.id.tab_personal);

        tabViews.add(tabImageMainPage);
        tabViews.add(tabSubject);
        tabViews.add(tabProduct);
        tabViews.add(tabImagePersonal);

        tabImageMainPage.setOnClickListener(this);
        tabSubject.setOnClickListener(this);
        tabProduct.setOnClickListener(this);
        tabImagePersonal.setOnClickListener(this);

        // 选中首先显示的页面的图标
        ((ChangeColorIconWithTextView) tabViews.get(selectedItem)).setIconAlpha(1.0f);
    }

    private void initViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Page 0 is the pager's default, so the pager only jumps for other pages.
        if (selectedItem != 0)
            viewPager.setCurrentItem(selectedItem);

        // Swipe changes go to MainPageChangeListener, which is given this activity.
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    /**
     * Sets every tab icon to alpha 0. Each selection path calls this before setting its own tab to
     * 1, so exactly one icon ends up lit.
     */
    private void resetTabIcons() {
        for (int i = 0; i < tabViews.size(); i++) {
            ((ChangeColorIconWithTextView) tabViews.get(i)).setIconAlpha(0.0f);
        }
    }

    /**
     * Uses reflection to set ViewConfiguration's private static sHasPermanentMenuKey to false, so
     * the framework acts as if the device had no hardware menu key. If the field is missing or
     * cannot be set, the exception is only printed.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导航按钮监听
     */
    @Override
    public void onClick(View v) {
        // Tab taps pass smoothScroll false, so the pager jumps straight to the page instead of
        // animating through the pages between.
        switch (v.getId()) {
            case R.id.tab_main_page:
                resetTabIcons();
                ((ChangeColorIconWithTextView) tabViews.get(0)).setIconAlpha(1.0f);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_subject:
                resetTabIcons();
                ((ChangeColorIconWithTextView) tabViews.get(1)).setIconAlpha(1.0f);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_product:
                resetTabIcons();
                ((ChangeColorIconWithTextView) tabViews.get(2)).setIconAlpha(1.0f);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tab_personal:
                resetTabIcons();
                ((ChangeColorIconWithTextView) tabViews.get(3)).setIconAlpha(1.0f);
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.cart_layout:
                // An empty or missing "uid" in "userInfo" sends the cart tap to sign-in instead of
                // the cart. userPrefs is set late in onCreate, but clicks only arrive after
                // onCreate returns.
                String uid_user = userPrefs.getString("uid", "");
                if (uid_user.equals("")) {
                    Intent intent = new Intent(this, A0_SigninActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, C0_ShoppingCartActivity.class));
                }
                break;
            case R.id.btn_right:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /**
     * 界面创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before initFragments, because initTabs looks up the tab views in
        // it.
        setContentView(R.layout.activity_main);
        initFragments();
        initViews();
        disablePermanentMenuKey();
        // Umeng统计
        PushAgent.getInstance(this).onAppStart();

        Intent network = new Intent();
        // Starts the network state service by action and this package; onKeyDown stops it with an
        // identical intent on exit.
        network.setAction("com.BeeFramework.NetworkStateService").setPackage(getPackageName());
        startService(network);


        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Logs the device info JSON, or "null" if getDeviceInfo failed.
        Log.v("TAG", String.valueOf(getDeviceInfo(this)));

        // umeng push 启动
        PushAgent.getInstance(this).onAppStart();
        // Registering lets onEventMainThread receive Message events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Starts an update check each time this activity is created.
        final AppUpdater appUpdater = new AppUpdater(this, false);
        appUpdater.checkUpdate("http://api.shop.example/pub.xml");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        // onResume registers only new and offline message events, so any other event reaches
        // default and is ignored.
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage:   //普通消息
            {
                // For a single new message, the event data is one EMMessage.
                EMMessage message = (EMMessage) emNotifierEvent.getData();
                ChatHelper.getInstance().getNotifier().onNewMessage(message);
                break;
            }
            case EventOfflineMessage: {
                // For offline messages the data is a list, and the notifier receives it in one
                // call.
                List<EMMessage> offlineMessages = (List<EMMessage>) emNotifierEvent
                        .getData();
                ChatHelper.getInstance().getNotifier().onNewMessages(offlineMessages);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 根据消息切换到指定的页面
     */
    public void onEventMainThread(Message message) {
        // message.what is used directly as the page index, so senders must post 0–3, or
        // tabViews.get throws. Unlike tab taps, the pager switch here uses the default smooth
        // scroll.
        int item = message.what;
        resetTabIcons();
        ((ChangeColorIconWithTextView) tabViews.get(item)).setIconAlpha(1.0f);
        viewPager.setCurrentItem(item);
    }

    /**
     * 两次点击返回退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast, sets exitPressed and posts the delayed handler
        // message. A second press while exitPressed is still set stops the network service and
        // finishes. Every other key goes to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPressed) {
                String strMessage = getBaseContext().getResources().getString(
                        R.string.app_exit_confirm);
                ToastView toast = new ToastView(
                        this.getApplicationContext(), strMessage);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                exitPressed = true;

                // Posts message 0 to MainHandler after 3000 ms.
                handler.sendEmptyMessageDelayed(0, 3000);
                // The debug view is shown only when the API environment value is 2.
                if (ApiConfig.getEnvironment() == 2) {
                    BeeFrameworkApp.getInstance().showDebugView(this);
                }
                return true;
            } else {
                Intent service = new Intent();
                service.setAction("com.BeeFramework.NetworkStateService").setPackage(getPackageName());
                stopService(service);

                finish();
                ToastView.cancel();
                // The key event is reported as not handled after the activity has been asked to
                // finish.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Umeng 应用统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session is timed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart and onStart both refresh the badge; after a restart onStart also runs, so the
        // badge is set twice from the same count.
        SharedPreferences goodsPrefs = getSharedPreferences("goods", Context.MODE_PRIVATE);
        int num = goodsPrefs.getInt("goods_num", 0);
        if (num == 0) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Umeng 应用统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ChatHelper while visible; onStop removes it.
        ChatHelper.getInstance().addActivity(this);
        // 统计时长
        MobclickAgent.onResume(this);
        // Listens only while resumed. onStop unregisters, so an event arriving between onPause and
        // onStop still reaches onEvent.
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage});
    }

    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences goodsPrefs = getSharedPreferences("goods",Context.MODE_PRIVATE);
        // goods_num defaults to 0, so the badge is hidden when no count is stored.
        int number = goodsPrefs.getInt("goods_num", 0);
        if (number == 0) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onResume: both ChatHelper and EMChatManager are released in onStop, not in
        // onPause.
        ChatHelper.getInstance().removeActivity(this);
        EMChatManager.getInstance().unregisterEventListener(this);
    }
}
