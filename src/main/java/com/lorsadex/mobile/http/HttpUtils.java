/*
 * Each post starts its own thread, which runs postForText and parses the body. Both outcomes are
 * posted back through ChituSDK.runOnMainThread, so callbacks never run on the caller's stack, and
 * the tag comes back unchanged to tell requests apart.
 */
package com.lorsadex.mobile.http;

import com.lorsadex.game.sdk.ChituSDK;
import com.lorsadex.mobile.utils.LogUtil;
import com.lorsadex.mobile.utils.json.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts requests to the SDK server named in the settings, in the background, and hands the JSON
 * answer, parsed into the asked class, to the callback on the main thread.
 */
public class HttpUtils {

    /**
     * Ten seconds, in milliseconds, used for both connecting and reading.
     */
    private static final int TIMEOUT = 10000;

    private static HttpUtils instance;

    public static HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public <T> void post(final String tag, final String request, final IHttpCallBack callBack, final Class<T> cls) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure here, whether network, a non-200 status or anything the parser
                    // throws, lands in the catch below.
                    final T bean = GsonUtil.getInstance().fromJson(postForText(request), cls);
                    ChituSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(tag, bean);
                        }
                    });
                } catch (final Exception e) {
                    LogUtil.e("post " + tag + " fail: " + e);
                    ChituSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The error passed on is the exception's text, e.g.
                            // "java.io.IOException: HTTP 500" for a server error.
                            callBack.onFailed(tag, e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    private String postForText(String request) throws IOException {
        // The URL is the sdk_server setting, read on every request; a null or malformed setting
        // throws and reaches onFailed.
        HttpURLConnection connection = (HttpURLConnection) new URL(ChituSDK.getInstance().getSDKParams().getSdkServer()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // The body is collected as bytes first and decoded once as UTF-8, so a multi-byte
                // character split across reads stays intact.
                return body.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every error path, releasing the connection.
            connection.disconnect();
        }
    }
}
