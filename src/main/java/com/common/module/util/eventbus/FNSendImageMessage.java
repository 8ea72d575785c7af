/*
 * Event holding a single image path, set once in the constructor and returned by getPath.
 */
package com.common.module.util.eventbus;

/**
 * 客服聊天里要发送的图片：path 为本地（裁剪后）图片路径。
 */
public class FNSendImageMessage {

    private String path;

    public FNSendImageMessage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
