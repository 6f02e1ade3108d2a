/*
 * Gives the game a single entry point. The action methods hand their activity and request to the
 * ChituSDK singleton, which forwards them to the channel adapter. chituInitSDK must run first,
 * because it stores the game's callback that the adapter's results are delivered through.
 */
package com.lorsadex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lorsadex.game.sdk.ChituActivityCallback;
import com.lorsadex.game.sdk.ChituPayParams;
import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.game.sdk.ChituUserExtraData;
import com.lorsadex.game.sdk.connect.ChituSDKCallBack;

/**
 * The game's entry to the SDK. Each call makes its activity the SDK's current one; the lifecycle
 * calls go to the channel adapter's ChituActivityCallback once it has registered one.
 */
public class ChituPlatform {

    private static ChituPlatform instance;

    public static ChituPlatform getInstance() {
        if (instance == null) {
            instance = new ChituPlatform();
        }
        return instance;
    }

    /**
     * init stores the activity and the game's callback, reads the settings and starts the adapter,
     * so it must come before login, pay and the other actions.
     */
    public void chituInitSDK(Activity activity, Bundle savedInstanceState, ChituSDKCallBack callBack) {
        ChituSDK.getInstance().init(activity, callBack);
    }

    public void chituLogin(Activity activity) {
        // Set before forwarding so that ChituSDK.getContext and finishAllActivity see the calling
        // activity.
        ChituSDK.getInstance().setContext(activity);
        ChituSDK.getInstance().login();
    }

    public void chituLogout(Activity activity) {
        ChituSDK.getInstance().setContext(activity);
        ChituSDK.getInstance().logout();
    }

    public void chituPay(Activity activity, ChituPayParams payParams) {
        ChituSDK.getInstance().setContext(activity);
        ChituSDK.getInstance().pay(payParams);
    }

    public void chituSubmitExtendData(Activity activity, ChituUserExtraData data) {
        ChituSDK.getInstance().setContext(activity);
        ChituSDK.getInstance().submitExtraData(data);
    }

    public void chituExit(Activity activity) {
        ChituSDK.getInstance().setContext(activity);
        ChituSDK.getInstance().exit();
    }

    /**
     * Looked up on every call rather than cached, so a callback registered or replaced later takes
     * effect at once.
     */
    private ChituActivityCallback callback() {
        return ChituSDK.getInstance().getActivityCallback();
    }

    public void chituattachBaseContext(Context newBase) {
        if (callback() != null) {
            callback().attachBaseContext(newBase);
        }
    }

    public void chituOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback() != null) {
            callback().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void chituOnConfigurationChanged(Configuration newConfig) {
        if (callback() != null) {
            callback().onConfigurationChanged(newConfig);
        }
    }

    public void chituOnDestroy() {
        if (callback() != null) {
            callback().onDestroy();
        }
    }

    public void chituOnNewIntent(Intent intent) {
        if (callback() != null) {
            callback().onNewIntent(intent);
        }
    }

    public void chituOnPause() {
        if (callback() != null) {
            callback().onPause();
        }
    }

    /**
     * The arrays are passed by reference, not copied.
     */
    public void chituOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callback() != null) {
            callback().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void chituOnRestart() {
        if (callback() != null) {
            callback().onRestart();
        }
    }

    public void chituOnResume() {
        if (callback() != null) {
            callback().onResume();
        }
    }

    /**
     * Forwarded with the same Bundle, so whatever the adapter writes into it is saved with the
     * activity's state.
     */
    public void chituOnSaveInstanceState(Bundle outState) {
        if (callback() != null) {
            callback().onSaveInstanceState(outState);
        }
    }

    public void chituOnStart() {
        if (callback() != null) {
            callback().onStart();
        }
    }

    public void chituOnStop() {
        if (callback() != null) {
            callback().onStop();
        }
    }
}
