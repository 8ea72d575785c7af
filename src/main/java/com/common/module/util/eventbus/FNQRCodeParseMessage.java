/*
 * Result of a QR scan. Both values are fixed in the constructor and only read afterwards, and
 * content holds whatever the sender passed, null included.
 */
package com.common.module.util.eventbus;

/**
 * 二维码识别结果：success 为是否识别成功，content 为识别出的文字。
 */
public class FNQRCodeParseMessage {

    private boolean success;
    private String content;

    public FNQRCodeParseMessage(boolean success, String content) {
        this.success = success;
        this.content = content;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getContent() {
        return content;
    }
}
