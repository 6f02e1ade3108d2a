/*
 * doInBackground downloads and decodes a URL off the main thread with ten-second connect and read
 * timeouts, and onPostExecute delivers the result on the main thread. A failure surfaces only as a
 * log line, since null produces no callback.
 */
package com.lorsadex.mobile.http.asyn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.lorsadex.mobile.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the picture at the given URL; the listener gets it only when it decodes.
 */
public class LoadImageAsyncTask extends AsyncTask<String, Void, Bitmap> {

    private static final int TIMEOUT = 10000;

    private final LoadImageLinstener linstener;

    public LoadImageAsyncTask(LoadImageLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            // Only urls[0] is read; further arguments are ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which then flows to
                // onPostExecute like a network failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LogUtil.e("load image fail: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            linstener.loadSucuss(bitmap);
        }
    }
}
