/*
 * Runs H5TestMainActivity, which logs in through the SDK, loads the HTML5 game in a WebView and
 * lets the page call back through a JavaScript interface. The tests check the game URL built after
 * login, the cover that fades out once the page finishes, a download that no app can open, a pay
 * that the page starts, and logout that brings the cover and the login button back.
 */
package com.test.chitusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorsadex.mobile.ChituPlatform;
import com.lorsadex.mobile.ui.activity.pay.ChituJSInterface;
import com.sbtyu.manba.tyy.R;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class H5TestMainActivityTest extends ChituTestBase {

    @Test
    public void initLogsInAndLoadsTheGameWhoseFinishFadesTheCover() {
        H5TestMainActivity activity = Robolectric.buildActivity(H5TestMainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        View background = activity.findViewById(R.id.background);

        String url = shadowOf(webView).getLastLoadedUrl();
        // The timestamp can be any digits, the user is the stub's 100001, and the token has the
        // 36-character form of a UUID made of hex digits and dashes.
        assertTrue(url, url.matches("https://sdk\\.h5game\\.example/game/center/android_play/game_id/4468"
                + "\\?timestamp=\\d+&uid=100001&token=[-0-9a-f]{36}&adult=0"));
        assertEquals(View.GONE, activity.findViewById(R.id.chitu_btn_login).getVisibility());
        // The page calls the SDK through the object registered under the name "chitu".
        assertTrue(shadowOf(webView).getJavascriptInterface("chitu") instanceof ChituJSInterface);
        // the keyboard workaround has sized the content to the window
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getLayoutParams().height > 0);

        // Finishing the page starts an animation on the cover view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertNotNull(background.getAnimation());
    }

    @Test
    public void aDownloadThatNoAppCanOpenLeavesTheGameOpen() {
        H5TestMainActivity activity = Robolectric.buildActivity(H5TestMainActivity.class).setup().get();
        // With this set, starting an activity that nothing can handle throws, just as on a device
        // with no installer.
        shadowOf(activity.getApplication()).checkActivities(true);

        shadowOf((WebView) activity.findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart("https://sdk.h5game.example/game.apk", "", "", "application/vnd.android.package-archive", 1);

        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePagePaysThroughTheJavascriptInterface() {
        H5TestMainActivity activity = Robolectric.buildActivity(H5TestMainActivity.class).setup().get();
        ChituJSInterface page = (ChituJSInterface) shadowOf((WebView) activity.findViewById(R.id.webview))
                .getJavascriptInterface("chitu");

        // The page's JSON fields are passed on: orderID becomes the channel's order number and the
        // price "6" becomes an amount of 6.0.
        page.pay("{\"orderID\":\"h5-order-1\",\"price\":\"6\",\"productName\":\"60 gems\"}");
        ShadowLooper.idleMainLooper();

        assertEquals("h5-order-1", TYRSDK.getInstance().getPayParams().getCporder_sn());
        assertEquals(6.0, TYRSDK.getInstance().getPayParams().getAmount(), 0);
        assertTrue(logged("onPayResult = 11"));
    }

    @Test
    public void logoutShowsTheCoverAndOpensLoginAgain() {
        H5TestMainActivity activity = Robolectric.buildActivity(H5TestMainActivity.class).setup().get();

        ChituPlatform.getInstance().chituLogout(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.background).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.chitu_btn_login).getVisibility());
        // Two login calls: one at start and one after logout.
        assertEquals(2, countLogged("channeltianyuyou -> login "));
    }
}
