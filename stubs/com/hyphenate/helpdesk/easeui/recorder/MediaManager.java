// Stands in for MediaManager of the Easemob customer-service UI (helpdesk easeui), not served
// here: it plays voice messages. The chat here has no voice messages, so nothing is ever playing
// and there is nothing to release.
package com.hyphenate.helpdesk.easeui.recorder;

public class MediaManager {

    private MediaManager() {
    }

    /**
     * Stops and frees the voice player; none is ever started here.
     */
    public static void release() {
    }
}
