/*
 * Streams a URL's body into a file on OkHttp's background thread, using the shared OkHttp client.
 * Progress, success and failure are reported by posting to the main looper. One instance is shared
 * through get(), and its only state is the main-thread handler. Each download reports either
 * success or failure once, and a failed download deletes its partial file.
 */
package sales.guma.yx.goomasales.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import sales.guma.yx.goomasales.net.OkHttpUtil;

/**
 * Downloads a file in the background; the listener is called on the main thread.
 */
public class DownloadUtil {

    /**
     * Created lazily in get(), which is synchronized so two threads cannot create two instances.
     */
    private static DownloadUtil downloadUtil;
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /** progress in percent */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        // Builder.url throws on a malformed URL; the error is turned into a posted failure instead
        // of being thrown to the caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            failed(listener, e);
            return;
        }
        OkHttpUtil.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                final File file = new File(dir, fileName);
                // Closes the body on every path, including the throws below.
                try (ResponseBody body = response.body()) {
                    // A non-success status or a missing body counts as failure, so an error page
                    // is never saved as the file.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates the folder chain when it is missing. It fails only when the folder
                    // neither exists nor can be made.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + saveDir);
                    }
                    // contentLength is -1 when the server sends no length; progress then stays 0
                    // until success.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // The percentage of bytes so far: for example, 4096 of 16384 gives 25.
                            // A value is posted only when it changes, so there are at most about
                            // 101 posts.
                            final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    // Removes the partial or empty file before the failure is reported.
                    file.delete();
                    failed(listener, e);
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }
}
