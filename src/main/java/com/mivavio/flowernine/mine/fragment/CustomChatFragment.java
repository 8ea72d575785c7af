/*
 * Extends the chat SDK's ChatFragment in three ways. setUpView adds a picture button to the input
 * row. When the arguments carry an FNChatDetailsEntity, it also shows a card for it above the
 * messages. The fragment is subscribed to the event bus from onCreate to onDestroy, and
 * onSendImage sends each picture path posted there. The card's send button turns the entity into
 * one text message with buildDetailsText, then removes the card.
 */
package com.mivavio.flowernine.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.widget.utils.AppStringUtils;
import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNSendImageMessage;
import com.common.module.util.glide.GlideEngine;
import com.common.module.util.glide.GlideUtils;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.mivavio.flowernine.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The customer-service chat of FNChatActivity. Over the chat SDK's fragment it adds:
 * <ul>
 * <li>the goods or order the chat was opened from ("detailsData", an FNChatDetailsEntity), as a
 * card above the messages whose send button sends it as a message;</li>
 * <li>a picture button: the gallery opens from the activity (PictureConfig.CHOOSE_REQUEST, cropped),
 * which posts each picked picture as FNSendImageMessage, and that is sent here.</li>
 * </ul>
 */
public class CustomChatFragment extends ChatFragment {

    /**
     * Null unless showDetailsCard ran; after sending, the card stays referenced but is no longer
     * in topContainer.
     */
    public View detailsCard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, longer than the view, which is why
        // onSendImage checks getView().
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setUpView() {
        // super runs first; the steps below add views to the SDK fragment's inputMenu and
        // topContainer.
        super.setUpView();
        addPictureButton();
        // With no arguments, or no "detailsData" entry, details is null and no card is shown.
        FNChatDetailsEntity details = getArguments() != null
                ? (FNChatDetailsEntity) getArguments().getSerializable("detailsData") : null;
        if (details != null) {
            showDetailsCard(details);
        }
    }

    public final void addPictureButton() {
        TextView picture = new TextView(requireContext());
        picture.setText(R.string.fn_chat_picture_str);
        picture.setTextColor(ContextCompat.getColor(requireContext(), R.color.fn_color_111111));
        picture.setTextSize(15);
        int padding = getResources().getDimensionPixelSize(R.dimen.fn_chat_picture_padding);
        picture.setPadding(padding, padding, padding, padding);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery opens only when FNCheckClickUtils.isValidClick() accepts the tap.
                if (FNCheckClickUtils.isValidClick()) {
                    openGallery();
                }
            }
        });
        // Index 0 places the button before the SDK's own controls in the input row.
        inputMenu.addView(picture, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * FNChatActivity gets the result and posts the cropped picture.
     */
    public final void openGallery() {
        // The selector is tied to the activity, so the CHOOSE_REQUEST result arrives at the
        // activity rather than this fragment. The selector allows one image and no camera, returns
        // as soon as one is picked, crops freely and does not compress.
        PictureSelector.create(requireActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isSingleDirectReturn(true)
                .enableCrop(true)
                .compress(false)
                .freeStyleCropEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public final void showDetailsCard(final FNChatDetailsEntity details) {
        // topContainer is passed only for layout parameters (attachToRoot is false); the card is
        // attached at the end, after it is filled.
        detailsCard = LayoutInflater.from(requireContext()).inflate(R.layout.layout_chat_details_card, topContainer, false);
        ImageView image = detailsCard.findViewById(R.id.chatDetailsImage);
        TextView title = detailsCard.findViewById(R.id.chatDetailsTitle);
        TextView subTitle = detailsCard.findViewById(R.id.chatDetailsSubTitle);
        TextView price = detailsCard.findViewById(R.id.chatDetailsPrice);
        TextView send = detailsCard.findViewById(R.id.chatDetailsSend);
        // With no image URL the image view is hidden rather than left empty.
        if (AppStringUtils.isEmpty(details.getImageUrl())) {
            image.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(requireContext(), image, details.getImageUrl());
        }
        title.setText(details.getTitle());
        setOrHide(subTitle, details.getSubTitle());
        setOrHide(price, details.getPrice());
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FNCheckClickUtils.isValidClick()) {
                    sendTextMessage(buildDetailsText(details));
                    // Removing the card after sending means it can be sent only once per chat
                    // screen.
                    topContainer.removeView(detailsCard);
                }
            }
        });
        topContainer.addView(detailsCard);
    }

    /**
     * The card as a message: its title, subtitle, price and link, a line each, leaving out the
     * empty ones.
     */
    public static String buildDetailsText(FNChatDetailsEntity details) {
        // For example, title "Rose", an empty subtitle, price "99" and link "L" give
        // "Rose\n99\nL".
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{details.getTitle(), details.getSubTitle(), details.getPrice(), details.getHerfUrl()}) {
            if (!AppStringUtils.isEmpty(line)) {
                // Newlines go only between kept lines, so there is no leading or trailing newline
                // even when the title is empty.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        return text.toString();
    }

    /**
     * Only ever hides a view and never makes one visible again; that holds because each freshly
     * inflated card is filled only once.
     */
    private static void setOrHide(TextView view, String text) {
        if (AppStringUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
        }
    }

    /**
     * Delivered on the main thread, so sendImageMessage runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImage(@NonNull FNSendImageMessage message) {
        // An event may arrive after the view is gone but before onDestroy; such events, and those
        // with an empty path, are dropped.
        if (getView() != null && !AppStringUtils.isEmpty(message.getPath())) {
            sendImageMessage(message.getPath());
        }
    }
}
