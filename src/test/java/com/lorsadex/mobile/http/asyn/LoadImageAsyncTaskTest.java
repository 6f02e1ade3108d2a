/*
 * Checks that LoadImageAsyncTask fetches a picture over HTTP and gives the listener a decoded
 * Bitmap only when the server really serves one. A local com.sun HttpServer plays the image host
 * on a free port, and the test writes a small PNG itself so the expected size is known. Each load
 * runs the task on the thread pool, waits for it, and then drains the main looper so the result
 * reaches the listener.
 */
package com.lorsadex.mobile.http.asyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sun.net.httpserver.HttpServer;
import com.test.chitusdk.ChituTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics make Bitmap encoding and decoding real, so the decoded width and height can be
 * checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadImageAsyncTaskTest extends ChituTestBase {

    private HttpServer server;
    private Bitmap loaded;

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void load(String path) throws Exception {
        LoadImageAsyncTask task = new LoadImageAsyncTask(new LoadImageLinstener() {
            @Override
            public void loadSucuss(Bitmap btp) {
                loaded = btp;
            }
        });
        // Port 0 below lets the system pick the port, so the URL has to be built from the bound
        // address.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://127.0.0.1:" + server.getAddress().getPort() + path);
        // Waits at most ten seconds for the background part; the listener itself runs only when
        // the main looper is drained next.
        task.get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aServedPictureReachesTheListenerAndAMissingOneDoesNot() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();

        // No context matches this path, so the server answers 404 and the listener is never
        // called, leaving loaded null.
        load("/missing.png");
        assertNull(loaded);

        load("/cover.png");
        assertEquals(3, loaded.getWidth());
        assertEquals(2, loaded.getHeight());
    }
}
