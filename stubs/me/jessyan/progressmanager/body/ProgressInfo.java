// Stands in for me.jessyan.progressmanager.body.ProgressInfo of JessYan's ProgressManager, which
// is not served: the state of one download as reported to a ProgressListener.
package me.jessyan.progressmanager.body;

public class ProgressInfo {
    /**
     * Bytes read so far.
     */
    private long currentBytes;
    /**
     * Length of the body, or -1 when the server did not give one.
     */
    private long contentLength;
    /**
     * Bytes read since the previous report, and the milliseconds that took.
     */
    private long eachBytes;
    private long intervalTime;
    private final long id;
    private boolean finish;

    public ProgressInfo(long id) {
        this.id = id;
    }

    void setCurrentbytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getId() {
        return id;
    }

    public boolean isFinish() {
        return finish;
    }

    /**
     * Whole percent read, e.g. 512 of 2048 bytes gives 25; 0 while the length is unknown.
     */
    public int getPercent() {
        if (currentBytes <= 0 || contentLength <= 0) {
            return 0;
        }
        return (int) ((100 * currentBytes) / contentLength);
    }

    /**
     * Bytes per second over the last interval.
     */
    public long getSpeed() {
        if (intervalTime <= 0) {
            return 0;
        }
        return eachBytes * 1000 / intervalTime;
    }
}
