/*
 * Callback through which LoadImageAsyncTask hands over a decoded, non-null bitmap on the main
 * thread.
 */
package com.lorsadex.mobile.http.asyn;

import android.graphics.Bitmap;

public interface LoadImageLinstener {

    void loadSucuss(Bitmap btp);
}
