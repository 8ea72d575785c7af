// Stands in for ChatManager of the Easemob (hyphenate) chat SDK, not served here: keeps each
// conversation's messages in memory, stores and sends messages, and tells listeners.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    private final ChatClient client;
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The conversation with the agent IM number id, made empty the first time it is asked for.
     */
    public synchronized Conversation getConversation(String id) {
        Conversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new Conversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Everything is kept in memory, so the conversations are loaded already.
     */
    public void loadAllConversations() {
    }

    /**
     * Puts the message into its conversation without sending it.
     */
    public void saveMessage(Message message) {
        message.setStatus(Message.Status.SUCCESS);
        getConversation(message.to()).add(message);
        for (MessageListener listener : listeners) {
            listener.onMessageStatusUpdate();
        }
    }

    /**
     * Puts the message into its conversation and sends it: it goes through when a visitor is
     * logged in, and fails otherwise.
     */
    public void sendMessage(Message message) {
        String user = client.currentUserName();
        message.setStatus(Message.Status.INPROGRESS);
        getConversation(message.to()).add(message);
        // Sending succeeds at once here; the SDK sends over the network and reports later.
        if (user != null) {
            message.setStatus(Message.Status.SUCCESS);
            for (MessageListener listener : listeners) {
                listener.onMessageSent();
            }
        } else {
            message.setStatus(Message.Status.FAIL);
            for (MessageListener listener : listeners) {
                listener.onMessageStatusUpdate();
            }
        }
    }

    /**
     * No agent or command message ever arrives in this stub: onMessage and onCmdMessage are never
     * called.
     */
    public interface MessageListener {
        /** Messages received from agents. */
        void onMessage(List<Message> list);

        /** Command messages received, which are not shown. */
        void onCmdMessage(List<Message> list);

        /** A message was sent. */
        void onMessageSent();

        /** A message's status changed (stored, or failed to send). */
        void onMessageStatusUpdate();
    }
}
