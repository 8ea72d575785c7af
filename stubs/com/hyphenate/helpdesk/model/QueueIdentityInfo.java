// Stands in for QueueIdentityInfo of the Easemob customer-service (helpdesk) SDK, not served here:
// names the agent group (queue) a conversation is routed to.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class QueueIdentityInfo implements Content, Serializable {

    private String queueName;

    QueueIdentityInfo() {
    }

    public QueueIdentityInfo queueName(String queueName) {
        this.queueName = queueName;
        return this;
    }
}
