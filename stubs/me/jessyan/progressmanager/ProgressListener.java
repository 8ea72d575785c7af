// Stands in for me.jessyan.progressmanager.ProgressListener of JessYan's ProgressManager, which
// is not served: told the progress of a download registered by URL.
package me.jessyan.progressmanager;

import me.jessyan.progressmanager.body.ProgressInfo;

public interface ProgressListener {

    /**
     * Called on the main thread as bytes arrive, and once more when the body is fully read.
     */
    void onProgress(ProgressInfo progressInfo);

    /**
     * Called on the main thread when reading the body fails; id is the ProgressInfo id.
     */
    void onError(long id, Exception e);
}
