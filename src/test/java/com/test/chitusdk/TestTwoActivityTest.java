/*
 * Drives TestTwoActivity, a second demo screen with its own login, role report and pay buttons, a
 * signature key hash and a keyboard workaround. Login logs the channel's token as JSON together
 * with an MD5 check value the test recomputes. The key hash is read from the package manager's
 * signatures. The content view's height follows the visible part of the window once the keyboard
 * covers more than a quarter of it.
 */
package com.test.chitusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;
import android.view.View;

import com.renvenex.cthy1.R;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.security.MessageDigest;

public class TestTwoActivityTest extends ChituTestBase {

    private TestTwoActivity loggedIn() {
        TestTwoActivity activity = Robolectric.buildActivity(TestTwoActivity.class).setup().get();
        activity.findViewById(R.id.login_btn).performClick();
        // The login answer is posted, so the looper is drained before the buttons change.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void loginBeforeInitIsHarmlessAndLoginLogsTheTokenAndItsMd5() throws Exception {
        TestTwoActivity activity = Robolectric.buildActivity(TestTwoActivity.class).setup().get();
        // The channel login at start runs before the SDK is set up and leaves only the login
        // button visible.
        assertTrue(logged("channeltianyuyou -> login "));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_btn).getVisibility());

        activity.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();

        JSONObject token = null;
        // The loop keeps the last matching message, so the newest login answer is the one used.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("onLoginResult ================ ")) {
                token = new JSONObject(item.msg.substring("onLoginResult ================ ".length()));
            }
        }
        // The check value is the MD5 of userID, timestamp and the app key placeholder, joined in
        // that order with no separator.
        String checked = token.getString("userID") + token.getString("timestamp") + "YOUR_APP_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(checked.getBytes("UTF-8"));
        // Padding to 32 digits matches the zero-padded lower-case hex of MD5.md5encode.
        assertTrue(logged("md5:" + String.format("%032x", new BigInteger(1, md5))));
        assertTrue(logged("token:" + token.getString("token")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void keyHashIsEmptyWithoutThePackageAndItsSignatureHashWithIt() throws Exception {
        // The package is not installed yet, so the hash is empty instead of an error.
        assertEquals("", TestTwoActivity.getKeyHash(RuntimeEnvironment.getApplication()));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.ctbt.google.yhxy";
        info.signatures = new Signature[]{new Signature("30820102")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // "SHA" is SHA-1, and Base64.DEFAULT ends the text with a newline, so the expected value
        // is built the same way.
        byte[] sha = MessageDigest.getInstance("SHA").digest(new Signature("30820102").toByteArray());
        assertEquals(Base64.encodeToString(sha, Base64.DEFAULT), TestTwoActivity.getKeyHash(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void reportSendsOtherFirstThenUpgradeAndPayUsesItsLevel() {
        TestTwoActivity activity = loggedIn();

        // The first report from this button goes out as OTHER and every later click as UPGRADE.
        activity.findViewById(R.id.enter_game_btn).performClick();
        assertEquals(UserUploadType.OTHER, TYRSDK.getInstance().getRoleInfo().getType());
        activity.findViewById(R.id.enter_game_btn).performClick();
        assertEquals(UserUploadType.UPGRADE, TYRSDK.getInstance().getRoleInfo().getType());

        activity.findViewById(R.id.pay_btn).performClick();
        // This screen's pay sends an amount of 0.01 and the level 99 just reported.
        assertEquals(0.01, TYRSDK.getInstance().getPayParams().getAmount(), 0);
        assertEquals("99", TYRSDK.getInstance().getPayParams().getRoleLevel());
        assertTrue(logged("====================onPayResult = 11"));
    }

    @Test
    public void contentFollowsTheVisibleFrameWhenTheKeyboardTakesOverAQuarter() {
        TestTwoActivity activity = Robolectric.buildActivity(TestTwoActivity.class).setup().get();
        View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The root height is the full window height before any keyboard; all three cases are
        // measured against it.
        int full = content.getRootView().getHeight();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());

        // A display three quarters high means the keyboard takes exactly a quarter, which is not
        // more, so the content keeps the full height: for a root of 800, 600 visible leaves 800.
        display.setHeight(full - full / 4);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(full, content.getLayoutParams().height);

        // At half height the keyboard takes more than a quarter, so the content shrinks to the
        // visible 400 of 800.
        display.setHeight(full / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(full / 2, content.getLayoutParams().height);

        // With the keyboard gone the content returns to the full height.
        display.setHeight(full);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(full, content.getLayoutParams().height);
    }
}
