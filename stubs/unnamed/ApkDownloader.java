package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.selrono.app.xtt.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Stand-in for an obfuscated APK downloader (RxJava 1 + OkHttp) under a readable name. download
 * fetches the URL into the app's download folder on an IO thread; the file and the progress
 * (handed to the callback set with setProgressCallback) arrive on the main thread. install hands
 * the file to the system's package installer.
 */
public final class ApkDownloader {

    private static ApkDownloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Action1<DownloadProgress> progressCallback;

    private ApkDownloader() {
    }

    public static synchronized ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    public ApkDownloader setProgressCallback(Action1<DownloadProgress> progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    /**
     * Emits the downloaded file, saved as name + ".apk", or an error for a failed request.
     */
    public static Observable<File> download(final String url, final String name) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return getInstance().fetch(url, name);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void install(File file) {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private File fetch(String url, String name) throws IOException {
        Context context = BaseApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, name + ".apk");
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long current = 0;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    postProgress(new DownloadProgress(total < 0 ? current : total, current));
                }
            } finally {
                out.close();
            }
            postProgress(new DownloadProgress(current, current));
            return file;
        } finally {
            response.close();
        }
    }

    private void postProgress(final DownloadProgress progress) {
        final Action1<DownloadProgress> callback = progressCallback;
        if (callback == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.call(progress);
            }
        });
    }
}
