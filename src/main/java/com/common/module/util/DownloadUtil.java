/*
 * Downloads a URL to a file in the background and reports progress. download enqueues an OkHttp
 * call on a client wired through ProgressManager and registers a progress listener for the same
 * URL. onResponse then streams the body to saveDir/fileName in 2048-byte chunks. onDownloaded is
 * posted to the main thread, while a failure inside the call reports on the OkHttp callback
 * thread.
 */
package com.common.module.util;

import android.os.Handler;
import android.os.Looper;

import com.android.widget.utils.logger.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    public static DownloadUtil instance;
    public OkHttpClient client;
    /**
     * Bound to the main looper so that onDownloaded can touch the UI.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // ProgressManager wraps the builder so that responses for URLs with a registered listener
        // report their progress.
        client = ProgressManager.getInstance().with(builder).build();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * onDownloadFailed can be called more than once: from the network failure, from the write failure,
     * and from the progress error.
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // The body stream is opened before the status check so the finally block
                    // closes it for error responses too; a non-2xx code goes to the failure path.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final File file = new File(saveDir, fileName);
                    // Missing parent folders are created, and an existing file is overwritten from
                    // the start.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Completion is reported only after all bytes have been written and flushed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloaded(file);
                        }
                    });
                }catch (Exception e){
                    KLog.printWithTag("下载异常",e.getMessage());
                    listener.onDownloadFailed();
                } finally {
                    if (is != null) try { is.close(); } catch (IOException ignored) {}
                    if (fos != null) try { fos.close(); } catch (IOException ignored) {}
                }
            }



        });

        // The listener is keyed by the URL string and is added only after the call has been
        // enqueued.
        ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onError(long progress, Exception e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onProgress(ProgressInfo progressInfo) {
                listener.onProgress(progressInfo);
            }
        });
    }

    /**
     * The listener must not be null, because every path calls it without a check.
     */
    public interface OnDownloadListener {
        void onDownloadFailed();



        void onProgress(ProgressInfo progress);

        void onDownloaded(File file);
    }
}
