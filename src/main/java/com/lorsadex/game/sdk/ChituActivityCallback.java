/*
 * Mirrors the Activity lifecycle so a channel adapter can follow it. ChituPlatform fetches the
 * implementation from ChituSDK.getActivityCallback on every call and forwards each event with its
 * arguments as received.
 */
package com.lorsadex.game.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity lifecycle events that ChituPlatform forwards to the channel adapter.
 */
public interface ChituActivityCallback {

    void attachBaseContext(Context newBase);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    /**
     * Both arrays are passed by reference, so the adapter sees the activity's own arrays.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();
}
