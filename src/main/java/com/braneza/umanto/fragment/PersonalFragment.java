/*
 * Shows the user's account page: display name, avatar, order-status badges and entry points to
 * orders, addresses, points, bonuses, favourites, messages, cart and settings. Sign-in state is
 * the "uid" entry in the "userInfo" shared preferences; with no uid, guarded taps open the sign-in
 * screen and set the static signinRequested flag. User info is requested through UserDataManager
 * in onStart, in onResume after a sign-in trip, and after returning from an order screen. The
 * "/user/info" response copies the manager's userInfo into user and redraws the page with
 * updateView. onCreateView must run before the other callbacks, since they use the preferences,
 * manager and views it sets up.
 */
package com.braneza.umanto.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.BeeFramework.view.WebImageView;
import com.braneza.umanto.EcmobileApp;
import com.braneza.umanto.R;
import com.braneza.umanto.activity.A0_SigninActivity;
import com.braneza.umanto.activity.BonusActivity;
import com.braneza.umanto.activity.C0_ShoppingCartActivity;
import com.braneza.umanto.activity.F0_AddressListActivity;
import com.braneza.umanto.activity.G0_SettingActivity;
import com.braneza.umanto.activity.G2_InfoActivity;
import com.braneza.umanto.activity.IntegralActivity;
import com.braneza.umanto.activity.MyLikedActivity;
import com.braneza.umanto.activity.OrderActivity;
import com.braneza.umanto.activity.PushMsgActivity;
import com.braneza.umanto.activity.SettingActivity;
import com.braneza.umanto.api.AppPaths;
import com.braneza.umanto.api.UserDataManager;
import com.braneza.umanto.protocol.USER;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class PersonalFragment extends BaseFragment implements View.OnClickListener, ResponseListener {

    /**
     * Static, so it survives the trip to the sign-in activity and is shared by all instances. Set
     * by each guarded tap that finds no uid; onResume reads it to request user info once after
     * sign-in, then clears it.
     */
    public static boolean signinRequested = false;

    @Override
    public void OnMessageResponse(String url, JSONObject jo, com.external.a.b.AjaxStatus status) {
        // The manager reports every request to its listeners, so only the user-info reply is
        // handled here.
        if (url.endsWith("/user/info")) {
            // Takes the manager's parsed user, which updateView then reads; user stays null until
            // this first runs.
            user = userManager.userInfo;
            updateView();
        }
    }

    private UserDataManager userManager;

    /**
     * Expects user to be set, as done just before the call in OnMessageResponse. Each order
     * counter arrives as a string: "0" hides its badge, "1" to "9" show as is, and larger values
     * show "9+", so "12" becomes "9+".
     */
    public void updateView() {

        // An empty nickname falls back to the account name.
        if (!user.nickName.equals("")) {
            nameView.setText(user.nickName);
        } else {
            nameView.setText(user.name);
        }

        if (user.avatar.startsWith("http://")) {
            imageLoader.displayImage(user.avatar, avatarView, EcmobileApp.options);
        } else {
            imageLoader.displayImage("http://api.shop.example/" + user.avatar, avatarView, EcmobileApp.options);
        }

        if (!user.orderCounts.awaitPay.equals("0")) {
            awaitPayCountView.setVisibility(View.VISIBLE);
            if (Integer.parseInt(user.orderCounts.awaitPay) <= 9) {
                awaitPayCountView.setText(user.orderCounts.awaitPay);
            } else {
                awaitPayCountView.setText("9+");
            }
        } else {
            awaitPayCountView.setVisibility(View.GONE);
        }

        if (!user.orderCounts.shipped.equals("0")) {
            shippedCountView.setVisibility(View.VISIBLE);
            if (Integer.parseInt(user.orderCounts.shipped) <= 9) {
                shippedCountView.setText(user.orderCounts.shipped);
            } else {
                shippedCountView.setText("9+");
            }
        } else {
            shippedCountView.setVisibility(View.GONE);
        }

        if (!user.orderCounts.awaitComment.equals("0")) {
            commentCountView.setVisibility(View.VISIBLE);
            if (Integer.parseInt(user.orderCounts.awaitComment) <= 9) {
                commentCountView.setText(user.orderCounts.awaitComment);
            } else {
                commentCountView.setText("9+");
            }
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        // The returns badge only marks that returns exist; it is made visible with empty text,
        // never a number.
        if (!user.orderCounts.awaitReturns.equals("0")) {
            returnCountView.setVisibility(View.VISIBLE);
            returnCountView.setText("");
        } else {
            returnCountView.setVisibility(View.GONE);
        }

    }

    /**
     * GUI
     */

    private View rootView;

    // never assigned; the picture result looks the avatar up in rootView
    private View headerView;

    /**
     * Null until the first "/user/info" response arrives.
     */
    private USER user;

    private TextView likedView;
    private TextView myLikedView;
    private ImageView messageIcon;

    private FrameLayout cartLayout;
    private ImageView cartIcon;
    private TextView titleView;

    private SharedPreferences userPrefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Set to the host activity in onCreateView; used here to read the default-name string.
     */
    protected Context context;

    private String userId;

    /**
     * Shared loader instance; displays avatars using the options held by EcmobileApp.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private ImageView settingButton;
    private WebImageView avatarView;

    private TextView nameView;
    private FrameLayout awaitPayLayout;
    private TextView awaitPayCountView;
    private FrameLayout shippedLayout;
    private TextView shippedCountView;
    private FrameLayout awaitCommentLayout;
    private TextView commentCountView;
    private FrameLayout awaitReturnLayout;
    private TextView returnCountView;
    private LinearLayout allOrdersLayout;

    private LinearLayout addressLayout;
    private LinearLayout settingLayout;
    private LinearLayout integralLayout;
    private LinearLayout bonusLayout;
    private LinearLayout userInfoLayout;
    private TextView userLevelView;
    private ImageView userIconView;

    //个人资料item
    private LinearLayout infoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The "userInfo" file and "uid" key are the sign-in test used throughout this class.
        context = this.getActivity();
        // ProductFragment reads the same "userInfo" file and "uid" key.
        userPrefs = this.getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefsEditor = userPrefs.edit();

        // Inflated without a parent, so the layout's own root attributes apply and the view is
        // returned as is.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.f2_personal_fragment, null);
        userInfoLayout = (LinearLayout) rootView.findViewById(R.id.user_info);
        userLevelView = (TextView) rootView.findViewById(R.id.user_rank_name);
        userIconView = (ImageView) rootView.findViewById(R.id.user_rank_icon);
        settingButton = (ImageView) rootView.findViewById(R.id.settings_button);
        avatarView = (WebImageView) rootView.findViewById(R.id.avatar);

        nameView = (TextView) rootView.findViewById(R.id.name);
        awaitPayLayout = (FrameLayout) rootView.findViewById(R.id.await_pay);
        shippedLayout = (FrameLayout) rootView.findViewById(R.id.shipped);
        awaitCommentLayout = (FrameLayout) rootView.findViewById(R.id.await_comment);
        allOrdersLayout = (LinearLayout) rootView.findViewById(R.id.all_orders);
        awaitReturnLayout = (FrameLayout) rootView.findViewById(R.id.await_return);
        addressLayout = (LinearLayout) rootView.findViewById(R.id.address);
        infoLayout = (LinearLayout) rootView.findViewById(R.id.info_layout);

        awaitPayCountView = (TextView) rootView.findViewById(R.id.await_pay_count);
        shippedCountView = (TextView) rootView.findViewById(R.id.shipped_count);
        commentCountView = (TextView) rootView.findViewById(R.id.await_comment_count);
        returnCountView = (TextView) rootView.findViewById(R.id.await_return_count);

        settingButton.setOnClickListener(this);
        awaitPayLayout.setOnClickListener(this);
        shippedLayout.setOnClickListener(this);
        awaitCommentLayout.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        nameView.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        awaitReturnLayout.setOnClickListener(this);

        // An empty default means signed out; later callbacks refresh this cached copy.
        userId = userPrefs.getString("uid", "");

        avatarView.setOnClickListener(this);
        // Kept across view recreation so the same manager instance is reused rather than fetched
        // again.
        if (userManager == null) {
            userManager = UserDataManager.getInstance(getActivity());
        }
        // Paired with removeListener in onDestroy; responses arrive through OnMessageResponse.
        userManager.addResponseListener(this);
        // Signed out: shows the default name and hides the rank row. Signed in: the row shows, and
        // the name waits for the user-info response.
        if (userId.equals("")) {
            String defaultName = context.getResources().getString(R.string.default_name);
            nameView.setText(defaultName);
            userInfoLayout.setVisibility(View.GONE);
        } else {

            userInfoLayout.setVisibility(View.VISIBLE);
        }

        settingLayout = (LinearLayout) rootView.findViewById(R.id.settings);
        settingLayout.setOnClickListener(this);

        integralLayout = (LinearLayout) rootView.findViewById(R.id.integral);
        integralLayout.setOnClickListener(this);

        bonusLayout = (LinearLayout) rootView.findViewById(R.id.bonus);
        bonusLayout.setOnClickListener(this);

        likedView = (TextView) rootView.findViewById(R.id.liked_button);
        likedView.setOnClickListener(this);
        myLikedView = (TextView) rootView.findViewById(R.id.my_liked_button);
        myLikedView.setOnClickListener(this);

        // The shared top-bar layout is reused here: the left button becomes the message button.
        messageIcon = (ImageView) rootView.findViewById(R.id.left_top_button);
        messageIcon.setImageResource(R.drawable.message_btn);
        messageIcon.setOnClickListener(this);

        cartIcon = (ImageView) rootView.findViewById(R.id.right_top_button);
        // Starts with the plain cart icon; onStart swaps it for the badged one when the stored
        // goods count is above zero.
        cartIcon.setImageResource(R.drawable.cart_btn);

        cartLayout = (FrameLayout) rootView.findViewById(R.id.right_top_layout);
        cartLayout.setOnClickListener(this);

        titleView = (TextView) rootView.findViewById(R.id.title_text);
        titleView.setText("我的");

        return rootView;
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Only the cart case and the settings-button case read "uid" fresh; all other guarded
        // cases use userId as last read by onCreateView, onStart, onResume or the settings button.
        switch (v.getId()) {

            case R.id.left_top_button:
                startActivity(new Intent(this.getActivity(), PushMsgActivity.class));
                break;

            // Reads preferences directly and does not set signinRequested, so signing in from here
            // does not trigger a user-info request in onResume.
            case R.id.right_top_layout:

                if (userPrefs.getString("uid", "").equals("")) {
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                } else {
                    startActivity(new Intent(this.getActivity(), C0_ShoppingCartActivity.class));
                }

                break;

            case R.id.settings_button:
                // Stores the fresh uid into userId, so later taps see it too.
                userId = userPrefs.getString("uid", "");

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    startActivity(new Intent(PersonalFragment.this.getActivity(), G0_SettingActivity.class));
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            // The order cases differ only in the "flag" extra ("await_pay", "shipped",
            // "await_comment", "all", "await_returns") passed to OrderActivity.
            case R.id.await_pay:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), OrderActivity.class);
                    intent.putExtra("flag", "await_pay");
                    // Request code 2 makes onActivityResult re-request user info, so the badge
                    // counts update after orders change.
                    startActivityForResult(intent, 2);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            case R.id.shipped:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), OrderActivity.class);
                    intent.putExtra("flag", "shipped");
                    startActivityForResult(intent, 2);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            case R.id.await_comment:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), OrderActivity.class);
                    intent.putExtra("flag", "await_comment");
                    startActivityForResult(intent, 2);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            case R.id.all_orders:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), OrderActivity.class);
                    intent.putExtra("flag", "all");
                    startActivityForResult(intent, 2);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            case R.id.await_return:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), OrderActivity.class);
                    intent.putExtra("flag", "await_returns");
                    startActivityForResult(intent, 2);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            // Points and bonus screens open with plain startActivity, so returning from them does
            // not refresh user info.
            case R.id.integral:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), IntegralActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            case R.id.bonus:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    intent = new Intent(this.getActivity(), BonusActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;


            case R.id.address:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    Intent intent_address = new Intent(PersonalFragment.this.getActivity(), F0_AddressListActivity.class);
                    startActivity(intent_address);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            // Opens the profile screen without a sign-in check.
            case R.id.info_layout:
                startActivity(new Intent(PersonalFragment.this.getActivity(), G2_InfoActivity.class));
                getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                break;

            // The settings row opens SettingActivity, a different screen from the top settings
            // button's G0_SettingActivity, with no sign-in check and no custom transition.
            case R.id.settings:
                startActivity(new Intent(PersonalFragment.this.getActivity(), SettingActivity.class));

                break;

            // Both favourites buttons open MyLikedActivity, told apart only by "flag": "1" here,
            // "2" for the liked button.
            case R.id.my_liked_button:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    Intent intent_mylike = new Intent(PersonalFragment.this.getActivity(), MyLikedActivity.class);
                    intent_mylike.putExtra("flag", "1");
                    startActivity(intent_mylike);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            case R.id.liked_button:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                } else {
                    Intent intent_mylike = new Intent(PersonalFragment.this.getActivity(), MyLikedActivity.class);
                    intent_mylike.putExtra("flag", "2");
                    startActivity(intent_mylike);
                    getActivity().overridePendingTransition(R.anim.async_open_from_right_enter, R.anim.async_open_from_right_exit);
                }

                break;

            // The avatar and name react only when signed out; for a signed-in user these taps do
            // nothing.
            case R.id.avatar:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                }

                break;

            case R.id.name:

                if (userId.equals("")) {
                    signinRequested = true;
                    Intent intent_signin = new Intent(this.getActivity(), A0_SigninActivity.class);
                    startActivity(intent_signin);
                    getActivity().overridePendingTransition(R.anim.async_open_enter, R.anim.hold);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreateView so the manager stops calling back into this
        // fragment.
        userManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "Person" analytics page started in onResume.
        MobclickAgent.onPageEnd("Person");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after returning from sign-in: a uid now present plus the flag means the user just
        // signed in, so fresh info is requested.
        userId = userPrefs.getString("uid", "");
        if (!userId.equals("") && signinRequested) {
            userManager.requestUserInfo();
        }
        // Cleared on every resume, whether or not a request was made, so a cancelled sign-in does
        // not trigger a request later.
        signinRequested = false;
        MobclickAgent.onPageStart("Person");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a picture result for request code 1: the returned thumbnail is saved to cache
        // and shown as the avatar.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The bitmap comes from the "data" extra of the returned intent.
            Bitmap bitmap = (Bitmap) (data.getExtras().get("data"));

            // Created once and kept in the field; the directory is made if it does not yet exist.
            if (cacheDir == null) {
                cacheDir = new File(AppPaths.cacheRoot);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }

            // The file name is the user id plus "-temp.jpg", so uid 42 writes
            // ".../ECMobile/cache/42-temp.jpg" under the app cache directory.
            String cpath = this.getActivity().getCacheDir() + "/ECMobile/cache/" + userId + "-temp.jpg";
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(cpath);
                // Quality 100 is the highest JPEG setting the platform accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Shows the new bitmap at once instead of waiting for a server reload of the avatar.
            ImageView image = (ImageView) rootView.findViewById(R.id.avatar);
            image.setImageBitmap(bitmap);
        }

        // Any return from an order screen, whatever its result code, refreshes user info and with
        // it the badge counts.
        if (requestCode == 2) {
            userManager.requestUserInfo();
        }

    }

    private File cacheDir;

    @Override
    public void onStart() {
        super.onStart();
        // Each start re-reads the uid and, when signed in, requests user info, so the page
        // refreshes whenever it comes back into view.
        userId = userPrefs.getString("uid", "");
        if (!userId.equals("")) {
            userManager.requestUserInfo();
        }

        // The cart badge depends only on "goods_num" in the "goods" preferences: zero shows the
        // plain icon, any other value the marked one.
        SharedPreferences goodsPrefs = this.getActivity().getSharedPreferences("goods", Context.MODE_PRIVATE);
        int goodsNum = goodsPrefs.getInt("goods_num", 0);
        if (goodsNum == 0) {
            cartIcon.setImageResource(R.drawable.cart_btn);
        } else {
            cartIcon.setImageResource(R.drawable.cart_with_sign_btn);
        }

    }

}
