/*
 * Lists the user's bonuses of one type and lets the user redeem a code. onViewCreated reads the
 * type from the arguments, defaulting to "not_use_bonus", starts the first load through
 * BonusManager, and shows the redeem row only for that default type. OnMessageResponse handles two
 * replies. The list reply refreshes the list, the empty view and the load-more state, and a
 * successful redeem reply shows the server message and reloads the list. Scrolling to the end asks
 * the manager for the next page of the same type.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.external.a.b.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.external.maxwin.view.XListViewListener;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.BonusAdapter;
import com.braneza.umanto.api.BonusManager;
import com.braneza.umanto.protocol.PAGINATED;
import com.braneza.umanto.protocol.STATUS;

import org.json.JSONObject;

public class BonusFragment extends Fragment implements View.OnClickListener, XListViewListener, ResponseListener  {

    private BonusManager bonusModel;
    private XListView listView;
    private BonusAdapter bonusAdapter;
    private RelativeLayout bonusLayout;
    private Button exchangeButton;
    private EditText codeEdit;
    private FrameLayout emptyView;

    /**
     * Sent with every load and load-more and passed to the adapter, so the list always shows a
     * single bonus type.
     */
    private String bonusType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bonus, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bonusLayout = (RelativeLayout)getView().findViewById(R.id.rl_bounus);
        codeEdit = (EditText)getView().findViewById(R.id.et_exchange_code);
        exchangeButton = (Button)getView().findViewById(R.id.bt_exchange_bonus);
        exchangeButton.setOnClickListener(this);
        listView = (XListView)getView().findViewById(R.id.item_list);
        // Only load-more paging is used; the top pull gesture is switched off.
        listView.setPullRefreshEnable(false);
        listView.setRefreshTime();
        listView.setXListViewListener(this, 1);
        emptyView = (FrameLayout)getView().findViewById(R.id.bonus_empty_view);

        if (getArguments() != null) {
            // When arguments are given they must carry "type", because the equals check below
            // needs a non-null value.
            bonusType = getArguments().getString("type");
        } else {
            bonusType = "not_use_bonus";
        }
        bonusModel = new BonusManager(getActivity());
        bonusModel.addResponseListener(this);
        bonusModel.loadBonus(bonusType);
        // Redeeming a code only applies to the unused list, so the code entry row is hidden for
        // every other type.
        if (bonusType.equals("not_use_bonus")) {
            bonusLayout.setVisibility(View.VISIBLE);
        } else {
            bonusLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus data) {
        if (url.endsWith("/user/bonus")) {//获取列表
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setRefreshTime();
            if (bonusModel.bonusItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // The adapter wraps bonusModel.bonusItems directly, so it is created once and later
            // replies only need a notify.
            if (bonusAdapter == null) {
                bonusAdapter = new BonusAdapter(getActivity(), bonusModel.bonusItems, bonusType);
                listView.setAdapter(bonusAdapter);
            } else {
                bonusAdapter.notifyDataSetChanged();
            }
            // A "paginated" object whose more is 0 means there is no further page, so load-more is
            // turned off; any other value turns it back on.
            PAGINATED pagin = new PAGINATED();
            pagin.fromJson(jo.optJSONObject("paginated"));
            if (pagin.more == 0) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }

        } else if (url.endsWith("/user/bonus_add")) {//兑换
            STATUS status = new STATUS();
            status.fromJson(jo.optJSONObject("status"));
            if (status.succeed == 1) {
                // Success has two levels here: status.succeed says the request worked, and
                // data.status "1" says the code was accepted. The server's msg is shown in both
                // cases, but only an accepted code reloads the list. When succeed is not 1,
                // nothing is shown.
                if (jo.optJSONObject("data").optString("status").equals("1")) {
                    Toast.makeText(getActivity(), jo.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
                    bonusModel.loadBonus(bonusType);
                } else {
                    Toast.makeText(getActivity(), jo.optJSONObject("data").optString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_exchange_bonus:
                String code = codeEdit.getText().toString();
                // An empty code is caught here with a prompt instead of sending a request.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getActivity(), "请输入兑换码", Toast.LENGTH_SHORT).show();;
                } else {
                    bonusModel.exchangeBonus(code);
                }
                break;
        }

    }

    @Override
    public void onRefresh(int id) {
    }

    @Override
    public void onLoadMore(int id) {
        bonusModel.loadMoreBonus(bonusType);
    }
}
