/*
 * Checks the daily limit that TestActivity keeps in SpHelperUtil for the bind-phone prompt.
 * bind_phone_count holds the daily maximum, bind_phone_frequency how many showings are counted so
 * far, and bind_phone_time the next local midnight, when the count starts over. Since SpHelperUtil
 * keeps every value as text, numbers put here can be read back as int or compared as strings.
 */
package com.test.chitusdk;

import static org.junit.Assert.assertEquals;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.utils.sp.SpHelperUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class TestActivityTest extends ChituTestBase {

    private static SpHelperUtil sp() {
        return SpHelperUtil.getInstance(ChituSDK.getInstance().getApplication());
    }

    private static long nextMidnight() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Today's 00:00:00.000 plus 86,400,000 ms, which is where the activity stores the next
        // reset time.
        return midnight.getTimeInMillis() + 24 * 3600 * 1000L;
    }

    @Test
    public void eachStartCountsOneShowingUpToTheDailyCount() {
        // A daily maximum of two; the first start then counts 1 and the third start still leaves
        // 2.
        sp().put("bind_phone_count", 2);

        Robolectric.buildActivity(TestActivity.class).setup();
        assertEquals(1, sp().get("bind_phone_frequency", 0));
        assertEquals(String.valueOf(nextMidnight()), sp().get("bind_phone_time", "0"));
        Robolectric.buildActivity(TestActivity.class).setup();
        Robolectric.buildActivity(TestActivity.class).setup();
        assertEquals(2, sp().get("bind_phone_frequency", 0));
    }

    @Test
    public void theCounterResetsOnlyOnceTheStoredMidnightHasPassed() {
        sp().put("bind_phone_count", 2);
        sp().put("bind_phone_frequency", 2);
        // A stored midnight one minute ahead means the day has not ended, so the count at its
        // maximum stays 2.
        sp().put("bind_phone_time", System.currentTimeMillis() + 60000);

        Robolectric.buildActivity(TestActivity.class).setup();
        assertEquals(2, sp().get("bind_phone_frequency", 0));

        // One millisecond in the past makes the next start reset the count to 1 and move the reset
        // time to the coming midnight.
        sp().put("bind_phone_time", System.currentTimeMillis() - 1);
        Robolectric.buildActivity(TestActivity.class).setup();
        assertEquals(1, sp().get("bind_phone_frequency", 0));
        assertEquals(String.valueOf(nextMidnight()), sp().get("bind_phone_time", "0"));
    }
}
