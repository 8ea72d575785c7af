// Stands in for Message of the Easemob (hyphenate) chat SDK, not served here: one chat message,
// text or image, between the visitor and an agent, with its contents and sending status.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.Content;

import java.util.ArrayList;
import java.util.List;

public class Message {

    public enum Type {TXT, IMAGE}

    public enum Direct {SEND, RECEIVE}

    public enum Status {CREATE, INPROGRESS, SUCCESS, FAIL}

    private final Type type;
    private final Direct direct;
    private final String body;
    private final String to;
    private Status status = Status.CREATE;
    private final List<Content> contents = new ArrayList<>();

    private Message(Type type, Direct direct, String body, String to) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.to = to;
    }

    /**
     * A text message to send to the agent with IM number to.
     */
    public static Message createTxtSendMessage(String text, String to) {
        return new Message(Type.TXT, Direct.SEND, text, to);
    }

    /**
     * An image message to send; body is the image file's path.
     */
    public static Message createImageSendMessage(String filePath, String to) {
        return new Message(Type.IMAGE, Direct.SEND, filePath, to);
    }

    public void addContent(Content content) {
        contents.add(content);
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    /**
     * The text of a text message, the file path of an image message.
     */
    public String getBody() {
        return body;
    }

    public String to() {
        return to;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}
