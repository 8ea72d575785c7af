package com.mivavio.flowernine.util;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.hyphenate.helpdesk.model.Content;

import java.io.Serializable;

/**
 * Builds the card a preset chat message carries: the goods or order the chat was opened for (the
 * chat screen's "detailsData" extra). A saved message carries it as a browsing track, a sent one
 * as an order card for the agent.
 */
public class DemoMessageHelper {

    /**
     * Tells the receiver whether the card is a browsing track or an order.
     */
    public static final String TYPE_TRACK = "track";
    public static final String TYPE_ORDER = "order";

    /**
     * The card of a message stored in the conversation without sending (menu items 1 and 2).
     */
    public static Content createSaveContent(Context context, int index) {
        return new CardContent(TYPE_TRACK, index, findDetails(context));
    }

    /**
     * The card of a message sent to the agent (menu items 3 and 4).
     */
    public static Content createSendContent(Context context, int index) {
        return new CardContent(TYPE_ORDER, index, findDetails(context));
    }

    /**
     * Null when context is not an Activity, has no intent, or lacks a "detailsData" extra of this
     * type.
     */
    public static FNChatDetailsEntity findDetails(Context context) {
        if (context instanceof Activity && ((Activity) context).getIntent() != null) {
            Object details = ((Activity) context).getIntent().getSerializableExtra("detailsData");
            if (details instanceof FNChatDetailsEntity) {
                return (FNChatDetailsEntity) details;
            }
        }
        return null;
    }

    /**
     * A goods/order card; without details only its type and menu index are set.
     */
    public static class CardContent implements Content, Serializable {
        public final String type;
        public final int index;
        public final String title;
        public final String desc;
        public final String price;
        public final String imageUrl;
        public final String itemUrl;

        /**
         * With null details, every detail field is null and only type and index are set.
         */
        public CardContent(String type, int index, FNChatDetailsEntity details) {
            this.type = type;
            this.index = index;
            this.title = details != null ? details.getTitle() : null;
            this.desc = details != null ? details.getSubTitle() : null;
            this.price = details != null ? details.getPrice() : null;
            this.imageUrl = details != null ? details.getImageUrl() : null;
            this.itemUrl = details != null ? details.getHerfUrl() : null;
        }
    }
}
