/*
 * Shows a web page from the url intent extra in a JavaScript-enabled, zoomable WebView under a
 * fixed header title. The back key walks the page history before leaving, and the header back
 * button closes the screen. The cart button opens the main screen and closes this one. Analytics
 * pause and resume follow the activity lifecycle.
 */
package com.braneza.umanto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.umanto.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class WebActivity extends Activity implements View.OnClickListener
{
    private String url;
    private String title;

    private WebView webView;
    private ImageView backButton;
    private TextView titleView;
    private ImageView cartButton;

    private void initViews(){
        webView = (WebView)findViewById(R.id.web_view);
        webView.setWebViewClient(new WebActivityViewClient(this));
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocus();
        // url is read in onCreate before initViews, so it is set by the time the page loads.
        webView.loadUrl(url);
        WebActivityViewClient webClient = new WebActivityViewClient(this);
        webView.setWebViewClient(webClient);

        backButton = (ImageView)findViewById(R.id.top_view_back);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.top_view_title);
        titleView.setText("恋物季");
        cartButton = (ImageView)findViewById(R.id.subject_web_cart_button);
        cartButton.setImageResource(R.drawable.icon_cart);
        cartButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_view_back:
                finish();
                break;
            case R.id.subject_web_cart_button:
                // MainActivity is started first and this screen is finished after, so leaving the
                // main screen does not return here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initViews();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event){
        // Back with web history steps one page back and reports the key as handled. Back on the
        // first page, or any other key, goes to Activity's default handling.
        boolean ishandled = true;
        if(keycode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
            webView.goBack();
        } else {
            ishandled = super.onKeyDown(keycode, event);
        }
        return ishandled;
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
}
