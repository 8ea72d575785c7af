// Stands in for HyphenateException of the Easemob (hyphenate) chat SDK, not served here: thrown
// by calls that need a logged-in chat user when there is none.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
