/*
 * WebView client for the product detail page. It shows the activity's loading dialog while a page
 * loads and hides it when loading finishes.
 */
package com.braneza.umanto.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient
{
	final B2_OtherProductDetailActivity activity;

	PageLoadClient(B2_OtherProductDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// The dialog may be null, so both callbacks check it before use.
		if(this.activity.loadingDialog != null)
			this.activity.loadingDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		if(this.activity.loadingDialog != null)
			this.activity.loadingDialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the url in the same view and returning true keeps link taps inside this WebView.
		view.loadUrl(url);
		return true;
	}
}
