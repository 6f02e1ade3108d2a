/*
 * Drives ChituMainActivity, the demo game screen, through the whole SDK flow and checks what
 * reaches the channel. Start reads settings, accepts the terms and shows only the login button;
 * login swaps in the buttons for a logged-in player; each role button reports to TYRSDK and pay
 * sends the price with the last reported level. Exit asks first and then ends the process, logout
 * returns to login, and every lifecycle step is passed on to the channel adapter. ChituTestBase
 * clears the SDK singletons after each test.
 */
package com.test.chitusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.ChituPlatform;
import com.sbtyu.manba.tyy.R;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ChituMainActivityTest extends ChituTestBase {

    /**
     * JUnit makes a new test object for each test, so each test gets its own controller, and
     * lifecycleReachesTheChannelAdapter can drive it past setup.
     */
    private final ActivityController<ChituMainActivity> controller = Robolectric.buildActivity(ChituMainActivity.class);

    private ChituMainActivity start() {
        return controller.setup().get();
    }

    private ChituMainActivity loggedIn() {
        ChituMainActivity activity = start();
        // The channel's login answer is posted to the main looper, so it must be drained before
        // the buttons change.
        activity.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static boolean shown(ChituMainActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startReadsSettingsAcceptsTermsAndShowsLogin() {
        ChituMainActivity activity = start();

        // The trailing space is part of the logged message; countLogged compares whole messages
        // exactly.
        assertTrue(logged("BaiduProxyApplication onProxyCreate "));
        assertSame(RuntimeEnvironment.getApplication(), ChituSDK.getInstance().getApplication());
        assertTrue(logged("channeltianyuyou -> channelappid: 10001"));
        assertTrue(logged("channeltianyuyou -> 隐私协议回调true"));
        assertTrue(logged("init success"));
        assertTrue(shown(activity, R.id.login_btn));
        assertFalse(shown(activity, R.id.pay_btn));
    }

    @Test
    public void loginShowsTheLoggedInButtons() {
        ChituMainActivity activity = loggedIn();

        assertTrue(logged("userid : 100001"));
        assertFalse(shown(activity, R.id.login_btn));
        for (int id : new int[]{R.id.create_role_btn, R.id.enter_game_btn, R.id.role_level_btn,
                R.id.reward_video_btn, R.id.inters_video_btn, R.id.pay_btn, R.id.exit_btn}) {
            assertTrue(shown(activity, id));
        }
    }

    @Test
    public void aLoginAnswerWithoutTokenOrJsonFails() {
        ChituMainActivity activity = start();

        // A login answer whose token is null must count as a failure, not a login.
        TYRSDK.getInstance().getListener().onLoginChange(2, new TYRLoginBean("100001", null));
        ShadowLooper.idleMainLooper();
        assertEquals(1, countLogged("get Token fail"));
        // Text that is not JSON is the second way to fail, so the count rises to two and the login
        // button stays.
        ChituSDK.getInstance().onLoginResult("not json");
        assertEquals(2, countLogged("get Token fail"));
        assertTrue(shown(activity, R.id.login_btn));
        assertFalse(shown(activity, R.id.pay_btn));
    }

    @Test
    public void roleButtonsReportTheRoleToTheChannel() {
        ChituMainActivity activity = loggedIn();

        activity.findViewById(R.id.create_role_btn).performClick();

        // Create role sends the demo values: level 99, zone 10001 and balance 1988.
        assertEquals(UserUploadType.CREATE_ROLE, TYRSDK.getInstance().getRoleInfo().getType());
        assertEquals("99", TYRSDK.getInstance().getRoleInfo().getRolelevel());
        assertEquals("10001", TYRSDK.getInstance().getRoleInfo().getZoneid());
        assertEquals("1988", TYRSDK.getInstance().getRoleInfo().getBalance());

        activity.findViewById(R.id.enter_game_btn).performClick();
        // Enter game is reported to the channel as OTHER, and a level change as UPGRADE.
        assertEquals(UserUploadType.OTHER, TYRSDK.getInstance().getRoleInfo().getType());
        activity.findViewById(R.id.role_level_btn).performClick();
        assertEquals(UserUploadType.UPGRADE, TYRSDK.getInstance().getRoleInfo().getType());
    }

    @Test
    public void payHandsThePriceAndLastLevelToTheChannelAndReportsItsAnswer() {
        ChituMainActivity activity = loggedIn();
        // Reporting a level first gives pay a level to send along.
        activity.findViewById(R.id.role_level_btn).performClick();

        activity.findViewById(R.id.pay_btn).performClick();

        // The demo price becomes an amount of 0.1, and the channel's answer is logged as 11.
        assertEquals(0.1, TYRSDK.getInstance().getPayParams().getAmount(), 0);
        assertEquals("99", TYRSDK.getInstance().getPayParams().getRoleLevel());
        assertTrue(logged("====================onPayResult = 11"));
    }

    @Test
    public void exitAsksFirstAndEndsTheProcessOnConfirm() {
        ChituMainActivity activity = loggedIn();

        activity.findViewById(R.id.exit_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getTitle().toString());
        // Cancelling closes only the dialog; the activity stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        // Back opens the same exit question as the exit button.
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming calls System.exit(0), which exitOnClick turns into the message "exit 0"; the
        // activity is also finishing by then.
        assertEquals("exit 0", exitOnClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutGoesBackToTheLoginButton() {
        ChituMainActivity activity = loggedIn();

        // Logout from the platform side alone is enough to reset the screen.
        ChituPlatform.getInstance().chituLogout(activity);

        assertTrue(shown(activity, R.id.login_btn));
        assertFalse(shown(activity, R.id.pay_btn));
        assertFalse(shown(activity, R.id.exit_btn));
    }

    @Test
    public void videoButtonsLogTheChannelIds() {
        ChituMainActivity activity = loggedIn();

        activity.findViewById(R.id.reward_video_btn).performClick();
        activity.findViewById(R.id.inters_video_btn).performClick();

        assertTrue(logged("channel::oa_channel_10001"));
        assertTrue(logged("channelSub::oa_channel_sub_20001"));
    }

    @Test
    public void lifecycleReachesTheChannelAdapter() {
        start();

        // Setup has already resumed, so this runs one full round from pause to resume and then
        // closes down to destroy.
        controller.pause().stop().restart().start().resume();
        controller.pause().stop().destroy();

        for (String event : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy"}) {
            // Each event must appear at least once; the event name is the assertion message, so a
            // failure says which one is missing.
            assertTrue(event, logged("channeltianyuyou -> " + event + " "));
        }
    }
}
