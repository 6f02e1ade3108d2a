package com.lorsadex.mobile.ui.activity.pay;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.utils.json.GsonUtil;

/**
 * What an H5 game page may call, as window.chitu: pay(json) with the fields of ChituPayParams.
 */
public class ChituJSInterface {

    private static final String NAME = "chitu";

    private final Activity activity;

    public ChituJSInterface(Activity activity, WebView webView) {
        this.activity = activity;
        webView.addJavascriptInterface(this, NAME);
    }

    @JavascriptInterface
    public void pay(String json) {
        final ChituPayParams payParams = GsonUtil.getInstance().fromJson(json, ChituPayParams.class);
        // Pages call in on the web view's own thread; the SDK runs on the main one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChituPlatform.getInstance().chituPay(activity, payParams);
            }
        });
    }
}
