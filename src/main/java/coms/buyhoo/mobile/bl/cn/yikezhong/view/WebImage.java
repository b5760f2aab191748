/*
 * AsyncImage that fetches a url over HttpURLConnection and decodes the stream. The call blocks, so
 * it belongs on a worker thread such as one running AsyncImageTask.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片：按 url 下载并解码（在后台线程调用）
 */
public class WebImage implements AsyncImage {
    /**
     * Milliseconds: 5 s to connect and 10 s to wait between reads.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;

    private final String url;

    public WebImage(String url) {
        this.url = url;
    }

    @Override
    public Bitmap getBitmap(Context context) {
        if (url == null) return null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null for bytes it cannot decode, so a null result can mean
                // either a network failure or a decode failure.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            // Connection and HTTP errors surface here as IOException and return null rather than
            // throwing.
            e.printStackTrace();
            return null;
        } finally {
            // The connection is released on every path, including failures.
            if (conn != null) conn.disconnect();
        }
    }
}
