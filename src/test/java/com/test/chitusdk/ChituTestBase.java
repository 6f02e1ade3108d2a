package com.test.chitusdk;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.control.ThirdSDK;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next: each test starts from new SDK
 * singletons, as a new process of the app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChituTestBase {

    @After
    public void newProcess() throws Exception {
        clear(ChituSDK.class, "instance");
        clear(ThirdSDK.class, "mInstance");
        clear(TYRSDK.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static boolean logged(String msg) {
        return countLogged(msg) > 0;
    }

    protected static int countLogged(String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }
}
