package com.mivavio.flowernine.shopbag.entity;

/**
 * One row of the shop bag's empty/error list: a message, an action button (shown for type 2 only)
 * and the icon size in dp (0 keeps the icon's own size).
 */
public class FNErrorEntity {
    //1: 购物袋为空, 2: 未登录
    private int type;
    private String message;
    /**
     * Only type 2 rows show the button, so text set on any other type is never shown.
     */
    private String buttonText;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
