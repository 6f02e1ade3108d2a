/*
 * Exercises ThirdSDK, the bridge between the game-facing SDK and the TYRSDK channel. Each test
 * drives ThirdSDK and then reads back what TYRSDK last received (role info, pay parameters or
 * listener) or what was logged. The tests pin down number formatting, defaults for missing role
 * fields, the mapping of report types and pay answers, and when init is repeated. Several tests
 * build ChituMainActivity first, because ThirdSDK.getInstance works against the activity that
 * started the SDK.
 */
package com.lorsadex.game.sdk.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.sbtyu.manba.tyy.R;
import com.test.chitusdk.ChituMainActivity;
import com.test.chitusdk.ChituTestBase;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.constan.UserUploadType;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class ThirdSDKTest extends ChituTestBase {

    /**
     * Fills server id, server name, money and guild with the same text so one argument can test
     * missing values for all four, then returns what the channel was last given.
     */
    private static TYRUploadInfo report(ThirdSDK sdk, int dataType, String level, String text) {
        ChituUserExtraData data = new ChituUserExtraData();
        data.setDataType(dataType);
        data.setRoleLevel(level);
        data.setServerID(text);
        data.setServerName(text);
        data.setMoneyNum(text);
        data.setGuildName(text);
        sdk.submitExtraData(data);
        return TYRSDK.getInstance().getRoleInfo();
    }

    /**
     * Only the price is set, which is all the pay tests look at.
     */
    private static ChituPayParams price(String price) {
        ChituPayParams payParams = new ChituPayParams();
        payParams.setPrice(price);
        return payParams;
    }

    @Test
    public void convertToIntStringDropsTheDot() {
        ThirdSDK sdk = new ThirdSDK();
        // Null and empty both become "0" rather than failing.
        assertEquals("0", sdk.convertToIntString(null));
        assertEquals("0", sdk.convertToIntString(""));
        assertEquals("99", sdk.convertToIntString("99"));
        // The dot is dropped and leading zeros go with it: "0.05" becomes "005" and then "5", and
        // "10.05" keeps its inner zero as "1005".
        assertEquals("5", sdk.convertToIntString("0.05"));
        assertEquals("5", sdk.convertToIntString(".5"));
        assertEquals("0", sdk.convertToIntString("0.00"));
        assertEquals("1005", sdk.convertToIntString("10.05"));
    }

    @Test
    public void submitExtraDataFillsDefaultsAndTypesEachReport() {
        ThirdSDK sdk = new ThirdSDK();
        // Each of the three forms of a missing value must get the same defaults, except in the
        // guild name.
        for (String missing : new String[]{null, "", "null"}) {
            TYRUploadInfo info = report(sdk, 1, "1", missing);
            assertEquals("11", info.getZoneid());
            assertEquals("无", info.getZonename());
            assertEquals("0", info.getBalance());
            // Only an empty or null guild gets the default; the literal text "null" reaches the
            // channel unchanged.
            assertEquals("null".equals(missing) ? "null" : "无帮派", info.getPartyname());
        }
        assertEquals("s1", report(sdk, 1, "1", "s1").getZoneid());

        assertEquals(UserUploadType.JOIN_SERVER, report(sdk, 1, "1", "s1").getType());
        assertEquals(UserUploadType.CREATE_ROLE, report(sdk, 2, "1", "s1").getType());
        // The same data type 3 gives OTHER on its first report and UPGRADE on the next, so the
        // outcome depends on what was reported before.
        assertEquals(UserUploadType.OTHER, report(sdk, 3, "1", "s1").getType());
        assertEquals(UserUploadType.UPGRADE, report(sdk, 3, "1", "s1").getType());
        assertEquals(UserUploadType.UPGRADE, report(sdk, 4, "1", "s1").getType());
        assertEquals(UserUploadType.EXIT, report(sdk, 5, "1", "s1").getType());
        assertEquals(UserUploadType.UNDEFINED, report(sdk, 6, "1", "s1").getType());
    }

    @Test
    public void payTakesTheLastReportedLevelAndMapsTheChannelsAnswers() {
        Robolectric.buildActivity(ChituMainActivity.class).setup();
        ThirdSDK sdk = ThirdSDK.getInstance();

        // With no role reported yet, the pay parameters carry an empty level.
        sdk.pay(price("6"));
        assertEquals("", TYRSDK.getInstance().getPayParams().getRoleLevel());
        // The level "3.5" goes through the same dot-dropping as prices, so pay sends "35".
        report(sdk, 4, "3.5", "s1");
        sdk.pay(price("6"));
        assertEquals("35", TYRSDK.getInstance().getPayParams().getRoleLevel());

        TYRSDKListener channel = TYRSDK.getInstance().getListener();
        // Channel code 4 is logged as 10, 6 as 33 and 7 as 11; the null second argument shows that
        // the mapping needs no payload.
        channel.onPayResult(4, null);
        assertTrue(logged("====================onPayResult = 10"));
        channel.onPayResult(6, null);
        assertTrue(logged("====================onPayResult = 33"));
        channel.onPayResult(7, null);
        // Three lines with 11 means code 7 adds one to the answers already logged for the two pays
        // above.
        assertEquals(3, countLogged("====================onPayResult = 11"));

        // A non-numeric price fails while it is parsed, and the pay parameters still hold the 6.0
        // from the last successful pay.
        try {
            sdk.pay(price("six"));
            fail("a price that is no number starts no payment");
        } catch (NumberFormatException expected) {
            assertEquals(6.0, TYRSDK.getInstance().getPayParams().getAmount(), 0);
        }
    }

    @Test
    public void initIsIgnoredUntilTheChannelReportsAndSwitchingAccountsLogsInOrOut() {
        ChituMainActivity activity = Robolectric.buildActivity(ChituMainActivity.class).setup().get();
        ThirdSDK sdk = ThirdSDK.getInstance();

        // Two calls in a row before the main looper runs: the second logs that init already
        // happened.
        sdk.init();
        sdk.init();
        assertEquals(1, countLogged("channeltianyuyou -> 已经初始化过"));
        // Running the posted work lets the channel report, after which a further init call logs
        // nothing more of that kind.
        ShadowLooper.idleMainLooper();
        sdk.init();
        assertEquals(1, countLogged("channeltianyuyou -> 已经初始化过"));
        ShadowLooper.idleMainLooper();

        // A switch with a login bean logs the new user in and brings back the logged-in buttons.
        TYRSDK.getInstance().getListener().onSwitchAccount(new TYRLoginBean("200002", "token-2"));
        ShadowLooper.idleMainLooper();
        assertTrue(logged("userid : 200002"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_btn).getVisibility());

        // A switch with null logs out, so the login button returns and pay is hidden.
        TYRSDK.getInstance().getListener().onSwitchAccount(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.pay_btn).getVisibility());
        // Four accepted-terms callbacks are expected across the activity start and the three init
        // calls.
        assertEquals(4, countLogged("channeltianyuyou -> 隐私协议回调true"));
    }
}
