// Stands in for me.jessyan.progressmanager.body.ProgressResponseBody of JessYan's
// ProgressManager, which is not served: a response body that tells listeners how much of it has
// been read.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final Handler handler;
    private final int refreshTime;
    private final ResponseBody delegate;
    private final ProgressListener[] listeners;
    private final ProgressInfo progressInfo;
    private BufferedSource bufferedSource;

    /**
     * refreshTime: least milliseconds between two progress reports; the end is always reported.
     */
    public ProgressResponseBody(Handler handler, ResponseBody responseBody, List<ProgressListener> listeners, int refreshTime) {
        this.handler = handler;
        this.delegate = responseBody;
        this.listeners = listeners.toArray(new ProgressListener[0]);
        this.refreshTime = refreshTime;
        this.progressInfo = new ProgressInfo(System.currentTimeMillis());
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(delegate.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            private long totalBytesRead = 0L;
            private long lastRefreshTime = 0L;
            private long tempSize = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = super.read(sink, byteCount);
                } catch (final IOException e) {
                    for (final ProgressListener listener : listeners) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(progressInfo.getId(), e);
                            }
                        });
                    }
                    throw e;
                }
                if (progressInfo.getContentLength() == 0) {
                    progressInfo.setContentLength(contentLength());
                }
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                    tempSize += bytesRead;
                }
                long now = SystemClock.elapsedRealtime();
                boolean finished = bytesRead == -1 || totalBytesRead == progressInfo.getContentLength();
                if (now - lastRefreshTime >= refreshTime || finished) {
                    if (progressInfo.isFinish()) {
                        // the end was already reported
                        return bytesRead;
                    }
                    progressInfo.setEachBytes(tempSize);
                    progressInfo.setCurrentbytes(totalBytesRead);
                    progressInfo.setIntervalTime(now - lastRefreshTime);
                    progressInfo.setFinish(finished);
                    for (final ProgressListener listener : listeners) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(progressInfo);
                            }
                        });
                    }
                    lastRefreshTime = now;
                    tempSize = 0;
                }
                return bytesRead;
            }
        };
    }
}
