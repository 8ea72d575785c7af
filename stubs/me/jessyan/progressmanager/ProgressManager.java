// Stands in for me.jessyan.progressmanager.ProgressManager of JessYan's ProgressManager, which is
// not served: an OkHttp network interceptor that wraps each response whose URL has listeners, so
// they hear how much of the body has been read.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ProgressManager {
    /**
     * Least milliseconds between two progress reports of one download.
     */
    public static final int DEFAULT_REFRESH_TIME = 150;

    private static volatile ProgressManager instance;

    /**
     * Listeners by URL. Keys are held weakly, as in the library, so a URL nobody holds any more
     * drops its listeners.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return wrapResponseBody(chain.proceed(chain.request()));
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the progress interceptor to builder and returns builder.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    /**
     * listener hears the download progress of every response for url from now on.
     */
    public void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> listeners;
        synchronized (ProgressManager.class) {
            listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new LinkedList<>();
                responseListeners.put(url, listeners);
            }
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public Response wrapResponseBody(Response response) {
        if (response == null || response.body() == null) {
            return response;
        }
        Request request = response.request();
        List<ProgressListener> listeners;
        synchronized (ProgressManager.class) {
            listeners = responseListeners.get(request.url().toString());
        }
        if (listeners == null) {
            return response;
        }
        List<ProgressListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(handler, response.body(), copy, DEFAULT_REFRESH_TIME))
                .build();
    }
}
