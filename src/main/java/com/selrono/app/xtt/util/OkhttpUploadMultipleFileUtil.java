/*
 * Builds a multipart POST from either a key-to-value map (upload) or a file list (upload2), sends
 * it with a shared OkHttp client and maps the JSON answer onto the listener. Both paths go through
 * form, which checks the URL and adds the type field, then send, which calls onBeforeUpload on the
 * calling thread before enqueuing. Once the answer is read or the call fails, the listener gets
 * one onUploadSuccess or onUploadFail followed by onAfterUpload on the main thread. onProgress is
 * called once, with the full body size, when an answer arrives; nothing is reported while the body
 * is sent.
 */
package com.selrono.app.xtt.util;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;

import com.selrono.app.baselibrary.utils.GsonUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files as one multipart form (field "type" plus one part per file) and reports the
 * answer's URLs. Every listener call runs on the main thread.
 */
public class OkhttpUploadMultipleFileUtil {

    /**
     * Shared by all instances, so uploads reuse one connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final OnUploadListener listener;
    /**
     * Bound to the main looper, so posted listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OkhttpUploadMultipleFileUtil(OnUploadListener listener) {
        this.listener = listener;
    }

    /**
     * File values become file parts under their key (in key order); other values are sent as text
     * fields.
     */
    public void upload(String url, Map<String, ?> files, int type) throws NetworkErrorException {
        MultipartBody.Builder builder = form(url, type);
        // Copying into a TreeMap orders the parts by key in string order, e.g. keys "file10" and
        // "file2" give file10 before file2; entries whose value is null are skipped.
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(files).entrySet()) {
            if (entry.getValue() instanceof File) {
                addFile(builder, entry.getKey(), (File) entry.getValue());
            } else if (entry.getValue() != null) {
                // Non-file values such as numbers are sent as text through toString.
                builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
            }
        }
        send(url, builder.build());
    }

    /**
     * The files are sent in list order, as parts file0, file1...
     */
    public void upload2(String url, ArrayList<File> files, int type) throws NetworkErrorException {
        MultipartBody.Builder builder = form(url, type);
        for (int i = 0; i < files.size(); i++) {
            // Unlike upload, nothing is sorted here, so list order is the part order.
            addFile(builder, "file" + i, files.get(i));
        }
        send(url, builder.build());
    }

    private MultipartBody.Builder form(String url, int type) throws NetworkErrorException {
        // HttpUrl.parse returns null for an unparseable or non-http(s) URL; throwing here happens
        // before onBeforeUpload, so the listener hears nothing for a rejected URL.
        if (url == null || HttpUrl.parse(url) == null) {
            throw new NetworkErrorException("bad upload url: " + url);
        }
        // type is always the first part, ahead of any file or text field.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type));
    }

    private void addFile(MultipartBody.Builder builder, String name, File file) {
        // The MIME type is guessed from the file extension, e.g. photo.jpg gives image/jpeg; an
        // unknown extension falls back to application/octet-stream.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(mime == null ? "application/octet-stream" : mime);
        builder.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
    }

    private void send(String url, final MultipartBody body) {
        // Runs on the caller's thread before the request is queued.
        listener.onBeforeUpload();
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUploadFail("上传失败:" + e.getMessage());
                        listener.onAfterUpload();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json;
                // The size of the whole form, later reported as both current and total.
                final long total = body.contentLength();
                try {
                    // string() reads the whole answer into memory; a read error is handed to
                    // onFailure, so the listener sees the same failure path as a network error.
                    json = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    // Closed in finally, so the connection is released on both the return and the
                    // error path.
                    response.close();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(total, total, true);
                        // Parsing happens on the main thread; a RuntimeException from parsing
                        // leaves result null.
                        FileUploadNetWordResult result = null;
                        try {
                            result = GsonUtil.GsonToBean(json, FileUploadNetWordResult.class);
                        } catch (RuntimeException e) {
                            // not JSON: reported as a failure below
                        }
                        // Success needs status 1 and a non-null URL list; status 1 with no list,
                        // or status 0 with an error object, falls through, and the latter reports
                        // that error's message.
                        if (result != null && result.getStatus() == 1 && result.getResult() != null) {
                            listener.onUploadSuccess(result);
                        } else if (result != null && result.getError() != null) {
                            listener.onUploadFail(result.getError().getMessage());
                        } else {
                            listener.onUploadFail("上传失败");
                        }
                        // Runs after whichever of the three branches ran.
                        listener.onAfterUpload();
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Callbacks for one upload, in the order onBeforeUpload, onProgress when an answer arrives,
     * onUploadSuccess or onUploadFail, then onAfterUpload.
     */
    public interface OnUploadListener {
        void onBeforeUpload();

        void onUploadSuccess(FileUploadNetWordResult result);

        void onUploadFail(String message);

        void onAfterUpload();

        void onProgress(long current, long total, boolean done);
    }
}
