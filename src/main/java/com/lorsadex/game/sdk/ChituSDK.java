/*
 * Sits between ChituPlatform and the adapter that ThirdSDK supplies. init stores the activity and
 * the game's callback, hands the settings to the adapter and starts it; later calls pass straight
 * through. The adapter's results come back through onResult, onLoginResult, onLogout and
 * finishAllActivity as ChituSDKCallBack calls. Settings load lazily through the Application that
 * ChituApplication registers, so that registration must come first.
 */
package com.lorsadex.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lorsadex.game.sdk.connect.ChituSDKCallBack;
import com.lorsadex.game.sdk.control.ThirdSDK;
import com.lorsadex.game.sdk.verify.ChituToken;
import com.lorsadex.mobile.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK's core: it holds the current activity, the settings and the game's callback, drives the
 * channel adapter and turns the adapter's results into the game's callbacks.
 */
public class ChituSDK {

    /**
     * Read from the application's assets as UTF-8 key=value properties.
     */
    private static final String CONFIG_FILE = "chitu_config.properties";

    private static ChituSDK instance;

    private final BaseSDK sdk = ThirdSDK.getInstance();
    private Application application;
    /**
     * Replaced by init and by each ChituPlatform action, so it holds the activity of the latest
     * call; finishAllActivity finishes this one.
     */
    private Activity context;
    private ChituSDKParams params;
    private ChituSDKCallBack callBack;
    private ChituActivityCallback activityCallback;

    public static ChituSDK getInstance() {
        if (instance == null) {
            instance = new ChituSDK();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public ChituActivityCallback getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(ChituActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    /**
     * The settings, read from the assets on first use.
     */
    public ChituSDKParams getSDKParams() {
        // A missing or unreadable file is only logged. The settings then wrap an empty Properties,
        // every getter returns null, and because params is now non-null the file is never read
        // again.
        if (params == null) {
            Properties properties = new Properties();
            try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                LogUtil.e("read " + CONFIG_FILE + " fail: " + e.getMessage());
            }
            params = new ChituSDKParams(properties);
        }
        return params;
    }

    public String getchannelappid() {
        return getSDKParams().getChannelappid();
    }

    public String getchannelappkey() {
        return getSDKParams().getChannelappkey();
    }

    public String getchannelappsecret() {
        return getSDKParams().getChannelappsecret();
    }

    public String getOA_CHANNEL() {
        return getSDKParams().getOA_CHANNEL();
    }

    public String getOA_CHANNEL_SUB() {
        return getSDKParams().getOA_CHANNEL_SUB();
    }

    public void init(Activity activity, ChituSDKCallBack callBack) {
        // The activity and callback are stored before the adapter starts, because its results come
        // back through methods below that use them.
        this.context = activity;
        this.callBack = callBack;
        sdk.getParams(getSDKParams());
        sdk.init();
    }

    public void login() {
        sdk.login();
    }

    public void logout() {
        sdk.logout();
    }

    public void pay(ChituPayParams payParams) {
        sdk.pay(payParams);
    }

    public void submitExtraData(ChituUserExtraData data) {
        sdk.submitExtraData(data);
    }

    public void exit() {
        sdk.exit();
    }

    /**
     * 1 is the init result; 10, 11 and 33 are pay results (success, fail, cancel).
     */
    public void onResult(int code, String msg) {
        LogUtil.i("onResult code : " + code + " msg : " + msg);
        // Other codes are logged and otherwise ignored. Code 1 always reaches the game as 1, while
        // pay codes pass through as given, so 11 reaches onPayResult as 11.
        switch (code) {
            case 1:
                callBack.onInitResult(1);
                break;
            case 10:
            case 11:
            case 33:
                callBack.onPayResult(code);
                break;
        }
    }

    /**
     * Reads "token" and "userID" from the adapter's json; the login succeeds only with both.
     */
    public void onLoginResult(String json) {
        // These empty defaults stay when the json fails to parse, and optString also yields an
        // empty string for a missing key, so a bad answer ends as a failed token rather than an
        // exception.
        String token = "";
        String userID = "";
        String extension = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            token = jsonObject.optString("token");
            userID = jsonObject.optString("userID");
            extension = jsonObject.optString("extension");
        } catch (JSONException e) {
            LogUtil.e("login result is not json: " + e.getMessage());
        }
        // Example: {"token":"abc","userID":""} gives suc false because the user id is empty; the
        // timestamp is the local time the result arrived, in milliseconds.
        ChituToken chituToken = new ChituToken(!token.isEmpty() && !userID.isEmpty(), token, userID,
                System.currentTimeMillis(), extension);
        callBack.onLoginResult(chituToken);
        if (chituToken.isSuc()) {
            sdk.getTokenSuccess();
        }
    }

    public void onLogout() {
        callBack.onLogoutResult(1);
    }

    public void runOnMainThread(Runnable runnable) {
        // A new Handler on the main looper each time; the runnable is queued and runs later, never
        // inline, even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Finishes the activity whose exit was confirmed, then hands the exit to the game, if one has
     * registered its callback.
     */
    public void finishAllActivity() {
        context.finish();
        if (callBack != null) {
            callBack.onExit();
        }
    }
}
