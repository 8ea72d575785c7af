// Stands in for Content of the Easemob customer-service (helpdesk) SDK, not served here: an extra
// part a message can carry (visitor card, queue, ...).
package com.hyphenate.helpdesk.model;

public interface Content {
}
