/*
 * Fetches one URL with a shared OkHttp client and streams the body into a file in the app's files
 * folder. A URL that OkHttp cannot parse fails at once, before any network call. Two URLs that end
 * in the same segment write to the same file, so a later download replaces an earlier one. Both
 * outcomes are posted to the main looper, so listener code may touch views.
 */
package com.selrono.app.xtt.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.listener.FileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the data files the config names (regions, schools, occupations, car brands) into the
 * app's files folder, under the last segment of their URL.
 */
public class DownloadUtil {

    /**
     * One client for all downloads, so connections and threads are pooled across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The listener is called on the main thread, with the local path or on any failure.
     */
    public static void download(Context context, String url, final FileListener listener) {
        // Created per call on the main looper, so every listener call below lands on the UI thread
        // whatever thread download ran on.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            // a blank or malformed url
            Logutil.printD("download url:" + url);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail();
                }
            });
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(context.getFilesDir(), name == null ? "download" : name);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logutil.printD("download failed:" + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Stays false on a non-2xx status such as 404 or on a read or write error, so
                // either case ends in onFail.
                boolean saved = false;
                try {
                    if (response.isSuccessful()) {
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(file)) {
                            // Copies in 8 KB chunks so a large file never sits whole in memory.
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                        saved = true;
                    }
                } catch (IOException e) {
                    Logutil.printD("download failed:" + e.getMessage());
                } finally {
                    // Closing in finally releases the connection even when the copy throws.
                    response.close();
                }
                // A final copy is needed because saved is assigned twice and the anonymous
                // Runnable can only capture effectively final values.
                final boolean success = saved;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(file.getAbsolutePath());
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        });
    }
}
