/*
 * getInstance builds the client on first use with 30-second connect, read and write timeouts, then
 * returns that same object on every later call.
 */
package sales.guma.yx.goomasales.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient every request shares, so connections and threads are pooled.
 */
public class OkHttpUtil {

    private static volatile OkHttpClient client;

    private OkHttpUtil() {
    }

    public static OkHttpClient getInstance() {
        // Double-checked locking: volatile makes the built client visible to other threads, and
        // the inner check stops a second thread that passed the outer one from building another
        // client.
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
