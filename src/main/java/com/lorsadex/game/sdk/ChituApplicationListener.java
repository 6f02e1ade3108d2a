package com.lorsadex.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application hooks of a game, created by ChituApplication from the manifest's meta-data.
 */
public interface ChituApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration configuration);
}
