// Stands in for ChatClient of the Easemob customer-service (helpdesk) SDK, not served here: the
// one client holding who is logged in to the chat and the in-memory chat manager.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager(this);
    private volatile String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * Whether a visitor is logged in (and not logged out since).
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * The logged-in visitor's user name, or null.
     */
    public String currentUserName() {
        return currentUser;
    }

    void login(String userName) {
        currentUser = userName;
    }

    /**
     * Logs the visitor out; unbindToken would also stop push messages, which there are none of here.
     */
    public void logout(boolean unbindToken, Callback callback) {
        // This stub runs the callback at once on the calling thread; the SDK logs out
        // asynchronously.
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatManager getChat() {
        return chatManager;
    }
}
