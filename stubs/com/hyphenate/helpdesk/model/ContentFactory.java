// Stands in for ContentFactory of the Easemob customer-service (helpdesk) SDK, not served here:
// makes the contents a message or a chat intent carries.
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    private ContentFactory() {
    }

    /**
     * @param json a saved form to read back; this stand-in has none, so it starts empty
     */
    public static QueueIdentityInfo createQueueIdentityInfo(String json) {
        return new QueueIdentityInfo();
    }

    /**
     * @param json a saved form to read back; this stand-in has none, so it starts empty
     */
    public static VisitorInfo createVisitorInfo(String json) {
        return new VisitorInfo();
    }
}
