package com.braneza.umanto.activity;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

class ArticleDetailActivity$MyJavaScriptInterface
{
  final ArticleDetailActivity activity;
  private Handler handler;
  Context context;
  
  public ArticleDetailActivity$MyJavaScriptInterface(ArticleDetailActivity activity, Context context)
  {
    this.activity = activity;
    handler = new Handler();
    this.context = context;
  }
  
  @JavascriptInterface
  public void doComment()
  {
    handler.post(new JsShowCommentRunnable2(this));
  }
  
  @JavascriptInterface
  public void gotowailianxiangqing(String productId)
  {
    handler.post(new JsOpenOtherProductRunnable(this, productId));
  }
  
  @JavascriptInterface
  public void gotoziyingxiangqing(String productId)
  {
    handler.post(new JsOpenProductDetailSecondRunnable(this, productId));
  }
  
  @JavascriptInterface
  public void wailian(String productId)
  {
    handler.post(new JsOpenOtherProductSecondRunnable(this, productId));
  }
  
  @JavascriptInterface
  public void ziying(String productId)
  {
    handler.post(new JsOpenProductDetailRunnable2(this, productId));
  }
}
