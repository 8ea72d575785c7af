// Stands in for EMClient of the Easemob (hyphenate) IM SDK, not served here: logs a user in to
// the chat (the same login ChatClient reports), and reaches the group, chat and push managers.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

public class EMClient {

    /** The IM SDK's error codes for an empty user name and an empty password. */
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;

    private static final EMClient INSTANCE = new EMClient();

    private final GroupManager groupManager = new GroupManager();
    private final PushManager pushManager = new PushManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Logs userName in. There is no chat server: any user with a password is accepted; an empty
     * user name or password is refused with the IM SDK's error code.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.length() == 0) {
            callback.onError(INVALID_USER_NAME, "user name is empty");
            return;
        }
        if (password == null || password.length() == 0) {
            callback.onError(INVALID_PASSWORD, "password is empty");
            return;
        }
        ChatClient.getInstance().login(userName);
        // The SDK logs in asynchronously and answers on another thread; this stub answers at once
        // on the caller's thread.
        callback.onSuccess();
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    public ChatManager chatManager() {
        return ChatClient.getInstance().chatManager();
    }

    public PushManager pushManager() {
        return pushManager;
    }

    public static class GroupManager {
        /**
         * The visitor is in no groups, so there are none to load.
         */
        public void loadAllGroups() {
        }
    }

    public static class PushManager {
        private String pushNickname;

        /**
         * Sets the name shown in push messages; it needs a logged-in user, and refuses an empty name.
         */
        public boolean updatePushNickname(String nickname) throws HyphenateException {
            if (!ChatClient.getInstance().isLoggedInBefore()) {
                throw new HyphenateException("not logged in");
            }
            if (nickname == null || nickname.length() == 0) {
                return false;
            }
            pushNickname = nickname;
            return true;
        }
    }
}
