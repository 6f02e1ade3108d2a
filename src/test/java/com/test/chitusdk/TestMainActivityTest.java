/*
 * Drives TestMainActivity, a screen of buttons found by their text that call each SDK step, open
 * TestTwoActivity, and exit. Clicking every step button must not crash; the jump button must start
 * TestTwoActivity; the exit button finishes the activity; back asks first and on confirm ends the
 * process with status 0.
 */
package com.test.chitusdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TestMainActivityTest extends ChituTestBase {

    /**
     * Depth-first search for the first Button whose text equals the given text exactly; it returns
     * null when none matches, so a renamed button shows up as a NullPointerException at the click.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hubOpensTheSecondScreenClosesAndExitsOnBack() {
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // The buttons for init, login, pay and the three role reports are clicked only to see that
        // none of them throws.
        for (String text : new String[]{"初始化", "登录", "支付", "创建角色上传", "进入游戏上传", "等级改变上传"}) {
            button(content, text).performClick();
        }

        // The next started activity is read from the shadow, as Robolectric does not really open
        // it.
        button(content, "跳转").performClick();
        assertEquals(TestTwoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        button(content, "退出").performClick();
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the one above is already finishing.
        activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出吗", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        // Only the confirm button ends the process; before it the activity is not finishing.
        assertEquals("exit 0", exitOnClick(dialog.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(activity.isFinishing());
    }
}
