/*
 * Resizes the activity's content view to the visible part of the window, so it shrinks when a
 * keyboard covers the screen and grows back when it closes. assistActivity builds an instance that
 * registers a global layout listener on the first child of the content frame. On each layout pass,
 * possiblyResizeChildOfContent measures the visible frame and, only when that height changed,
 * rewrites the child's layout height. setContentView must already have run, because the
 * constructor reads that child.
 */
package com.test.chitusdk;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private Activity mActivity;
    private View mChildOfContent;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Last visible height acted on; it starts at 0, so the first pass with a nonzero height always
     * applies a size.
     */
    private int usableHeightPrevious;

    /**
     * The instance stays reachable through the listener it registers, so the caller need not keep
     * it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        mActivity = activity;
        FrameLayout content = (FrameLayout)this.mActivity.findViewById(android.R.id.content);
        this.mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible frame excludes areas covered by system windows such as the keyboard, so its
        // height drops while one is open.
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A loss of more than a quarter of the root height is taken as a keyboard. Example:
            // root 2000 and visible 1200 give a difference of 800, which is over 500, so the
            // height becomes 1200. Visible 1900 gives 100, so the full 2000 is restored and the
            // bars are hidden.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
                hideNavigationBar();
            }
            mChildOfContent.requestLayout();
            // Recorded after the relayout, so the extra layout pass that requestLayout causes sees
            // the same height and stops.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 关闭底部虚拟按键
     */
    public void hideNavigationBar() {
        try {
            // SDK 12 to 18 get only the hide-navigation flag. SDK 19 and up add fullscreen and
            // sticky immersive flags. Nothing is set on SDK 11 or below, and any exception here is
            // caught and dropped.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = mActivity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                View decorView = mActivity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception e) {

        }
    }
}
