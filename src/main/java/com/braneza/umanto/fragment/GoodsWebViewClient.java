/*
 * Keeps link navigation inside the fragment's WebView by loading each requested URL in place and
 * returning true, so the default handling is skipped.
 */
package com.braneza.umanto.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodsWebViewClient extends WebViewClient {
	GoodsDataileWebFragment fragment;
	GoodsWebViewClient(GoodsDataileWebFragment fragment){
		this.fragment = fragment;
	}
    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
        view.loadUrl(url);
        return true;  
    }  
}
