/*
 * Base for the Robolectric tests: it clears the SDK singletons after each test and offers helpers
 * to search the captured log and to catch System.exit. Tests call logged or countLogged to check
 * what the SDK wrote, and exitOnClick to click a view that ends the process without ending the
 * test run.
 */
package com.test.chitusdk;

import static org.junit.Assert.fail;

import android.view.View;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.control.ThirdSDK;
import com.tygrm.sdk.core.TYRSDK;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.Permission;

/**
 * Robolectric keeps static fields from one test to the next: each test starts from new SDK
 * singletons, as a new process of the app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChituTestBase {

    @After
    public void newProcess() throws Exception {
        // These names must match the declared static fields exactly; getDeclaredField throws
        // otherwise and every test would fail in this step.
        clear(ChituSDK.class, "instance");
        clear(ThirdSDK.class, "mInstance");
        clear(TYRSDK.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private, so reflection must be allowed in before they can be set.
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static boolean logged(String msg) {
        return countLogged(msg) > 0;
    }

    protected static int countLogged(String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only the message is compared, exactly and in full, and the tag is ignored, so a
            // substring or a message from any tag counts the same way.
            if (item.msg.equals(msg)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clicks the view and returns the message of the System.exit that the click asks for.
     */
    protected static String exitOnClick(View view) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so the test may still run normally and the old
        // manager can be put back; only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status travels in the message, so a caller can check it, for example "exit
                // 0".
                throw new SecurityException("exit " + status);
            }
        });
        try {
            view.performClick();
            // Exits that a click posts to the main looper happen here, still inside the try.
            ShadowLooper.idleMainLooper();
            // fail throws an AssertionError, which the catch below lets pass; the return only
            // satisfies the compiler.
            fail("the process should end");
            return null;
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            // Puts back the previous manager even when the click fails, so later tests can exit
            // normally.
            System.setSecurityManager(before);
        }
    }
}
