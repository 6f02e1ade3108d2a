/*
 * Stand-in for the channel SDK's privacy-terms screen: the user always accepts.
 */
package com.tygrm.sdk.core;

import android.content.Context;

import com.tygrm.sdk.bean.YsxyBean;
import com.tygrm.sdk.cb.IYSXY;

public class TYRSplashActivity {

    public static void checkYSXY(Context context, IYSXY callBack) {
        callBack.onCall(true, new YsxyBean());
    }
}
