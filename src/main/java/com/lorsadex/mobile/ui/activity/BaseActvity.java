package com.lorsadex.mobile.ui.activity;

import android.app.Activity;

/**
 * The SDK's base activity.
 */
public class BaseActvity extends Activity {
}
