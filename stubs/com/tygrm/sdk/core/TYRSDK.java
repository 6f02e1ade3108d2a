/*
 * Stand-in for the channel SDK's core, which no registry serves: it keeps what the game hands it
 * and answers as the channel would, with no channel behind it. Init reports success (1) on the
 * main looper; login signs in a fixed user with a token made up for each login (2); pay answers
 * unpaid (5); setSubSDKLogout reports a logout; onKeyDown leaves the exit to the game. The
 * lifecycle calls do nothing.
 */
package com.tygrm.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.UUID;

public class TYRSDK {

    private static final String USER_ID = "100001";

    private static TYRSDK instance;

    private TYRSDKListener listener;
    private TYRPayGameParams payParams;
    private TYRUploadInfo roleInfo;

    public static TYRSDK getInstance() {
        if (instance == null) {
            instance = new TYRSDK();
        }
        return instance;
    }

    public void TYRInit(Context context, final TYRSDKListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitChange(1, "init success");
            }
        });
    }

    public void login() {
        if (listener != null) {
            listener.onLoginChange(2, new TYRLoginBean(USER_ID, UUID.randomUUID().toString()));
        }
    }

    public void setSubSDKLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }

    public void onKeyDown(Context context, ITYRBackCallBack callBack) {
        callBack.onGameExcit();
    }

    public void pay(TYRPayGameParams payParams) {
        this.payParams = payParams;
        if (listener != null) {
            listener.onPayResult(5, new TYRPayBean(payParams.getCporder_sn(), String.valueOf(payParams.getAmount()), "unpaid"));
        }
    }

    public void reportedRoleInfo(TYRUploadInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public TYRSDKListener getListener() {
        return listener;
    }

    public TYRPayGameParams getPayParams() {
        return payParams;
    }

    public TYRUploadInfo getRoleInfo() {
        return roleInfo;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
    }

    public void onBackPressed(Context context) {
    }

    public void onConfigurationChanged(Configuration newConfig, Context context) {
    }

    public void onCreate(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onNewIntent(Intent intent, Context context) {
    }

    public void onPause(Context context) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onStart(Context context) {
    }

    public void onStop(Context context) {
    }
}
