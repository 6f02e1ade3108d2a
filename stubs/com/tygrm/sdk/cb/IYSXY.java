/*
 * Stand-in for the channel SDK's privacy-terms callback.
 */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.YsxyBean;

public interface IYSXY {

    void onCall(boolean isLogin, YsxyBean ysxyBean);
}
