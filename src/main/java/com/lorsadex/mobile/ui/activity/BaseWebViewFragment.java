package com.lorsadex.mobile.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsadex.mobile.utils.ResUtil;

/**
 * A fragment around a web view. loadError starts true and turns true again when a load fails, so
 * that a subclass knows when to load its page (again).
 */
public abstract class BaseWebViewFragment extends Fragment {

    protected WebView mWebView;
    protected boolean loadError = true;
    private View contentView;

    /**
     * The layout to inflate, or 0 for the SDK's web view layout.
     */
    protected abstract int getLayoutId();

    public abstract WebView getWebView();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId() != 0 ? getLayoutId() : ResUtil.getLayoutId(getActivity(), "chitu_fragment_webview");
        contentView = inflater.inflate(layoutId, container, false);
        mWebView = (WebView) contentView.findViewById(ResUtil.getId(getActivity(), "webview"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadError = true;
            }
        });
        init();
        return contentView;
    }

    public View getContentView() {
        return contentView;
    }

    protected void loadUrl(String url) {
        loadError = false;
        mWebView.loadUrl(url);
    }
}
