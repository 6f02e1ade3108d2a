/*
 * Shows a web page from a "url" argument in the base web-view fragment. Both init and
 * setUserVisibleHint call the private loadUrl check, so the page loads only when the fragment is
 * visible and the base class's loadError flag is set, whichever of the two calls comes last. init
 * also ties the WebView's height to the base_rl container.
 */
package com.lorsadex.mobile.ui.activity.redbag;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.lorsadex.mobile.ui.activity.BaseWebViewFragment;
import com.lorsadex.mobile.utils.ResUtil;

public class RedBagFragment extends BaseWebViewFragment{

    private boolean isVisible;

    private void loadUrl() {
        // Both conditions must hold; otherwise nothing loads until the next call.
        if(isVisible && loadError) {
            loadUrl(getArguments().getString("url"));
        } 
    }

    public static RedBagFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        RedBagFragment fragment = new RedBagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    protected void init() {
        final RelativeLayout baseRl = (RelativeLayout)getContentView().findViewById(ResUtil.getId(getActivity(), "base_rl"));
        baseRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams webviewLp = (RelativeLayout.LayoutParams)mWebView.getLayoutParams();
                // Runs on every layout pass, copying the container's measured height into the
                // WebView's layout params.
                webviewLp.height = baseRl.getMeasuredHeight();
            }

        });

        loadUrl();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass before retrying the load.
        isVisible = getUserVisibleHint();
        loadUrl();
    }

}
