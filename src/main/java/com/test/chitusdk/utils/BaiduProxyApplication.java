/*
 * Supplies application lifecycle callbacks for the ChituApplicationListener interface, logging an
 * info line under the "350SDK" tag on create and leaving context attachment and configuration
 * changes without effect.
 */
package com.test.chitusdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.lorsadex.game.sdk.ChituApplicationListener;

public class BaiduProxyApplication implements ChituApplicationListener {
	@Override
	public void onProxyCreate() {
		Log.i("350SDK", "BaiduProxyApplication onProxyCreate ");
	}

	@Override
	public void onProxyAttachBaseContext(Context context) {
	}

	@Override
	public void onProxyConfigurationChanged(Configuration configuration) {
	}
}
