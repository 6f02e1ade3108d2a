/*
 * Hosts an H5 game page in a WebView behind a background image and SDK login. onCreate binds the
 * views, starts an async image load for the background and configures the WebView. It then shows
 * the background, starts SDK init and attaches the keyboard resize helper. On Android P and later
 * it also pads the root for a display cutout. Init reports back, login starts, and a successful
 * login loads a game URL built from the token. The background then fades once that page finishes.
 * Logout shows the background again and reopens login. As an HTTP callback, onSuccess stores the
 * address returned for the getH5 request.
 */
package com.test.chitusdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.http.HttpUtils;
import com.lorsadex.mobile.http.IHttpCallBack;
import com.lorsadex.mobile.http.ReqMsgUtil;
import com.lorsadex.mobile.http.asyn.LoadImageAsyncTask;
import com.lorsadex.mobile.http.asyn.LoadImageLinstener;
import com.lorsadex.mobile.model.CommonBean;
import com.lorsadex.mobile.ui.activity.BaseActvity;
import com.lorsadex.mobile.ui.activity.pay.ChituJSInterface;
import com.lorsadex.mobile.utils.LogUtil;
import com.sbtyu.manba.tyy.R;

public class H5TestMainActivity extends BaseActvity implements IHttpCallBack {



    /**
     * Cleared when the first page finishes loading.
     */
    private boolean first = true;
    /**
     * Filled by onSuccess from the H5 address reply.
     */
    private String h5Url;
    private WebView webView;
    private Button chitu_btn_login;
    private ImageView background;

    /**
     * True from a successful login until the next logout. onPageFinished fades the background only
     * while it is set.
     */
    private boolean isLogin;


    /**
     * 获取H5地址
     */
    private void getH5() {
        // Posts the address request with this activity as callback, so the reply arrives in
        // onSuccess or onFailed.
        HttpUtils.getInstance().post("", ReqMsgUtil.getInstance().getH5URL(), this, CommonBean.class);
    }


    private void initSDK(Bundle saveInstanceState) {


        ChituPlatform.getInstance().chituInitSDK(H5TestMainActivity.this, saveInstanceState, new ChituSDKCallBack() {


            /**
             * 初始化结果返回
             */
            @Override
            public void onInitResult(int result) {

                LogUtil.i("initSDK onInitResult");
                // Login starts as soon as init reports back, whatever the result value.
                ChituPlatform.getInstance().chituLogin(H5TestMainActivity.this);

            }

            /**
             * 用户登录回调
             */
            @Override
            public void onLoginResult(ChituToken tokenInfo) {

                LogUtil.i("onLoginResult  " + tokenInfo.isSuc());

                if (tokenInfo.isSuc()) {
                    chitu_btn_login.setVisibility(View.GONE);
                    // The flag is 1 when the token extension contains the character 1 anywhere,
                    // e.g. "1" or "10", and 0 otherwise.
                    int adult = tokenInfo.getExtension().contains("1") ? 1 : 0;
                    // The game address carries the token's timestamp, user ID and token, plus the
                    // adult flag, as query parameters.
                    String url = "https://sdk.h5game.example/game/center/android_play/game_id/4468?timestamp=" + tokenInfo.getTimestamp() + "&uid=" + tokenInfo.getUserID()
                            + "&token=" + tokenInfo.getToken() + "&adult=" + adult;
                    webView.loadUrl(url);
                    LogUtil.i("loadUrl, uid = " + tokenInfo.getUserID());
                    // Set right after the load is issued. The onPageFinished call for that load
                    // reads it and fades the background out.
                    isLogin = true;

                }
            }

            /**
             * 用户退出回调（退出登录，非游戏退出)
             */
            @Override
            public void onLogoutResult(int result) {
                // Logout covers the page with the background again and immediately reopens login.
                isLogin = false;
                LogUtil.i("onLogoutResult");
                showBackground();
                chitu_btn_login.setVisibility(View.VISIBLE);
                ChituPlatform.getInstance().chituLogin(H5TestMainActivity.this);

            }

            /**
             * 支付回调接口
             *
             * @param result
             *            支付结果
             */
            @Override
            public void onPayResult(int result) {

                LogUtil.i("====================onPayResult = " + result);
                LogUtil.i("onPayResult = " + result);

            }

            /**
             * 渠道退出SDK
             */
            @Override
            public void onExit() {
                LogUtil.i("onExit");
                finish();
                // After asking the activity to finish, System.exit(0) also ends the whole process.
                System.exit(0);


            }
        });


    }





    /**
     * 初始化H5
     */
    private void initWebView() {


        WebSettings webSettings = webView.getSettings();

        webView.requestFocus();
        // Cached resources are used whenever present, even if expired; the network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        // 设置js代理
        new ChituJSInterface(H5TestMainActivity.this, webView);


        // setAcceptThirdPartyCookies exists only from Lollipop, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }


        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 这里是关键, 自己通过浏览器打开一个下载链接上面的参数,如果不传递给浏览器, app内部是不知道要下载的是什么的.
                Uri uri = Uri.parse(url);
                // Downloads are handed to an outside app through ACTION_VIEW. When no app can open
                // the URL, the download is dropped and the game stays open.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // This client controls the background fade after each page load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (first) {
                    first = false;
                }

                // Before login the background stays up even after a page finishes.
                if (isLogin) {
                    hiddenBackground();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView load each navigation itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        ChituPlatform.getInstance().chituattachBaseContext(newBase);
    }


    public void hiddenBackground() {
        // Fades from opaque to transparent over 600 ms. The view is set GONE when the fade ends,
        // because an animation without fill-after snaps back to full opacity.
        Animation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(600);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                background.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        background.startAnimation(alphaAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ChituPlatform.getInstance().chituOnActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        ChituPlatform.getInstance().chituExit(H5TestMainActivity.this);
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature must precede setContentView, which follows super here.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        final View rootView = LayoutInflater.from(this).inflate(R.layout.chitu_home, null);




        setContentView(rootView);

        webView = (WebView) findViewById(R.id.webview);
        background = (ImageView) findViewById(R.id.background);
        chitu_btn_login = (Button) findViewById(R.id.chitu_btn_login);
        // The background image loads on the shared thread pool, and the result is set on the
        // ImageView through loadSucuss.
        new LoadImageAsyncTask(new LoadImageLinstener() {
            @Override
            public void loadSucuss(Bitmap btp) {
                background.setImageBitmap(btp);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://img.h5game.example/cqsp888/main.jpg");
        initWebView();
        // The background goes up before init, so it covers the WebView until a logged-in page
        // finishes.
        showBackground();
        // A null bundle is passed here, not savedInstanceState.
        initSDK(null);
        // Must follow setContentView, since the helper reads the first child of the content frame.
        AndroidBug5497Workaround.assistActivity(this);



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Short-edges mode lets the window draw into the cutout area. The padding below then
            // moves the page out from under it.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);

            // The 100 ms delay lets the view attach first, so its root window insets can be read.
            // Example: a safe top inset of 80 gives the root a top padding of 80.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayCutout displayCutout = rootView.getRootWindowInsets().getDisplayCutout();
                    if (displayCutout != null) {
                        LogUtil.i("SafeInsetBottom:" + displayCutout.getSafeInsetBottom());
                        LogUtil.i("SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                        LogUtil.i("SafeInsetRight:" + displayCutout.getSafeInsetRight());
                        LogUtil.i("SafeInsetTop:" + displayCutout.getSafeInsetTop());
                        // 防止webview顶部被挡住
                        rootView.setPadding(0, displayCutout.getSafeInsetTop(), 0, 0);
                    } else {
                        LogUtil.e("postDelayed");
                    }

                }
            }, 100);

        }


        chitu_btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Reopens login, e.g. after a failed login or a logout left this button visible.
                ChituPlatform.getInstance().chituLogin(H5TestMainActivity.this);
            }
        });
    }

    @Override
    public <T> void onFailed(String requestTag, T error) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChituPlatform.getInstance().chituOnNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChituPlatform.getInstance().chituOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Here the permission result is only logged, not passed to ChituPlatform.
        LogUtil.e("=================權限111111111postDelayed");

    }


    @Override
    protected void onResume() {
        super.onResume();
        ChituPlatform.getInstance().chituOnResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
        ChituPlatform.getInstance().chituOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChituPlatform.getInstance().chituOnStop();
    }

    @Override
    public <T> void onSuccess(String requestTag, T response) {

        // The request was made with CommonBean as its type, so the response is cast back to it. A
        // null response leaves h5Url unchanged.
        CommonBean bean = (CommonBean) response;
        if (bean != null) {
            h5Url = bean.getUrl();
            Log.i("350SDK", "h5Url = " + h5Url);
            LogUtil.i("h5Url = " + h5Url);
        }
    }

    public void showBackground() {
        // Shown instantly, without the fade used when hiding.
        background.setVisibility(View.VISIBLE);
    }
}
