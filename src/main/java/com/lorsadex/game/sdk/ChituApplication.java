/*
 * Runs as the app's Application. attachBaseContext builds the game's listener by reflection from a
 * class name in the manifest meta-data, and onCreate registers this application with ChituSDK.
 */
package com.lorsadex.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.lorsadex.mobile.utils.LogUtil;

/**
 * The SDK's Application: it creates the game's listener named by the manifest's meta-data
 * CHITU_APPLICATION_LISTENER and hands it the application's events.
 */
public class ChituApplication extends Application {

    private static final String LISTENER_META = "CHITU_APPLICATION_LISTENER";

    private ChituApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Built here rather than in onCreate so the listener also receives the attach; a null
        // listener turns every forward below into a no-op.
        listener = createListener();
        if (listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ChituSDK.getSDKParams opens its assets file through this application, so this must run
        // before any settings are read.
        ChituSDK.getInstance().setApplication(this);
        if (listener != null) {
            listener.onProxyCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    private ChituApplicationListener createListener() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(LISTENER_META);
            if (name != null) {
                // The named class needs an accessible no-argument constructor and must implement
                // ChituApplicationListener; any failure, including a wrong type, is logged and
                // null is returned.
                return (ChituApplicationListener) Class.forName(name).getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            LogUtil.e("create application listener fail: " + e);
        }
        return null;
    }
}
