package com.mivavio.flowernine.util;

/**
 * Holds who the customer-service chat is opened for: the logged-in user's id, set before the chat
 * screen starts.
 */
public class FNChatHelper {

    private static final FNChatHelper INSTANCE = new FNChatHelper();

    /**
     * Null until setCurrentUserId is called; it then holds for the rest of the process.
     */
    private String currentUserId;

    private FNChatHelper() {
    }

    public static FNChatHelper getInstance() {
        return INSTANCE;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }
}
