/*
 * Hosts the SDK's share and red-bag fragments in a bare FragmentActivity and checks what they do
 * for the user. The share fragment copies its invite address to the clipboard and confirms with a
 * toast. The red-bag fragment loads its page in a WebView only once it becomes visible, does not
 * reload when shown again, and retries after a load error the next time it is shown.
 */
package com.lorsadex.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.lorsadex.mobile.ui.activity.redbag.RedBagFragment;
import com.lorsadex.mobile.ui.activity.share.ShareFragment;
import com.sbtyu.manba.tyy.R;
import com.test.chitusdk.ChituTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SdkFragmentsTest extends ChituTestBase {

    private static final String URL = "https://redbag.h5game.example/4468";

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Committing and then running the pending transactions makes the fragment's views exist at
        // once, so the tests can find and click them right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void shareCopiesTheShareAddress() {
        FragmentActivity host = host(ShareFragment.newInstance());

        // The address comes from the fragment itself, as newInstance takes no argument.
        host.findViewById(R.id.copy_address_tv).performClick();

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.h5game.example/invite/4468", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("地址已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redBagLoadsOnlyWhenVisibleAndAgainAfterAnError() {
        RedBagFragment redBag = RedBagFragment.newInstance(URL);
        host(redBag);
        WebView webView = redBag.getWebView();
        // Adding the fragment alone loads nothing.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        redBag.setUserVisibleHint(true);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // A blank page marks the WebView so the test can tell whether showing the fragment again
        // loads the URL a second time.
        webView.loadUrl("about:blank");
        redBag.setUserVisibleHint(false);
        redBag.setUserVisibleHint(true);
        // Once loaded without error, hiding and showing again leaves the marker in place.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

        // Error code -2 is passed straight to the fragment's own WebViewClient, as the WebView
        // would pass it on a failed host lookup.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", URL);
        redBag.setUserVisibleHint(false);
        // Hiding after the error does not reload; only the next showing does.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        redBag.setUserVisibleHint(true);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }
}
