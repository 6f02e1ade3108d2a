/*
 * Stand-in for the channel SDK's listener: init 1 success, 0 fail; login 2 success, 3 fail;
 * pay 4 paid, 5 unpaid, 6 cancelled.
 */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {

    void onInitChange(int TYRCode, String msg);

    void onLoginChange(int TYRCode, TYRLoginBean tyrLoginBean);

    void onLogout();

    void onPayResult(int TYRCode, TYRPayBean tyrPayBean);

    void onSwitchAccount(TYRLoginBean tyrLoginBean);
}
