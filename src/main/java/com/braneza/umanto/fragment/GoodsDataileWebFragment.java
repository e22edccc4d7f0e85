/*
 * Shows a product's HTML description in a WebView and runs a product search alongside it.
 * onCreateView sets up ProductDataManager and a FILTER with empty keywords and the manager's
 * categoryId. onViewCreated prepares the WebView and GoodsDescModel, and loadData then sends both
 * requests once. The "/goods/desc" reply is rendered as HTML, and each "/search" reply creates or
 * refreshes a SimpleGoodsAdapter over the manager's goodsList.
 */
package com.braneza.umanto.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.external.a.b.AjaxStatus;
import com.braneza.BeeFramework.model.ResponseListener;
import com.braneza.umanto.R;
import com.braneza.umanto.adapter.SimpleGoodsAdapter;
import com.braneza.umanto.api.GoodsDescModel;
import com.braneza.umanto.api.ProductDataManager;
import com.braneza.umanto.protocol.FILTER;

import org.json.JSONObject;

public class GoodsDataileWebFragment extends Fragment implements ResponseListener {
    private ProductDataManager searchModel;
    private SimpleGoodsAdapter searchAdapter;
    private WebView descWebView;
    private GoodsDescModel goodsModel;
    private String goodsId;
    private View loadingView;
    /**
     * Set on the first effective loadData call so later calls send nothing.
     */
    private boolean loaded = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.goods_dataile_web_fragment, null);
        this.searchModel = new ProductDataManager(getActivity());
        this.searchModel.addResponseListener(this);

        // filter is initialized at its declaration further down, so it already exists here even
        // though the declaration comes after the methods.
        filter.keywords = "";
        filter.categoryId = this.searchModel.categoryId;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // loadData parses this value as an int, so "goods_id" must be a decimal string.
        goodsId = arguments.getString("goods_id");
        goodsModel = new GoodsDescModel(getActivity());
        goodsModel.addResponseListener(this);

        descWebView = (WebView) view.findViewById(R.id.goods_desc_info);
        descWebView.setWebViewClient(new GoodsWebViewClient(this));
        descWebView.setInitialScale(25);// 为25%
        // 设置Web视图
        WebSettings webSettings = descWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // A wide viewport with overview mode lays the page out at full width and then zooms out so
        // the whole page fits the screen.
        descWebView.getSettings().setUseWideViewPort(true);
        descWebView.getSettings().setLoadWithOverviewMode(true);

        loadingView = view.findViewById(R.id.view_loading);
    }

    // Loads the description and related goods once, after the web view exists
    public void loadData() {
        // loaded is set before the requests go out, so a failed reply does not make a later call
        // send them again.
        if (descWebView == null || loaded) return;
        loaded = true;
        // Hidden as soon as the requests are sent, not when the replies arrive.
        loadingView.setVisibility(View.GONE);

        goodsModel.loadGoodsDesc(Integer.parseInt(goodsId));
        searchModel.search(filter);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
        if (url.endsWith("/goods/desc")) {
            // The HTML comes from the model's string with no base URL and is rendered as given.
            descWebView.loadDataWithBaseURL(null, this.goodsModel.goodsDesc, "text/html",
                    "utf-8", null);
        } else if (url.endsWith("/search")) {

            Log.v("TAG", jo.toString());
            if (searchAdapter == null) {
                searchAdapter = new SimpleGoodsAdapter(getActivity(), searchModel.goodsList);
            } else {
                searchAdapter.notifyDataSetChanged();

            }
        }
    }

    FILTER filter = new FILTER();




}
