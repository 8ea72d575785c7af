/*
 * Hosts the customer-service chat. onCreate reads the service number and a details entity from the
 * launching intent. On a fresh start it adds a CustomChatFragment with those extras and may save
 * or send a preset text chosen by the extra bundle. Cropped images picked through PictureSelector
 * are test-decoded and forwarded as FNSendImageMessage events. The static instance and
 * DifApplication's activity list both track the live activity and are cleared in onDestroy. A new
 * intent for a different service number finishes this activity and starts a fresh one.
 */
package com.mivavio.flowernine.mine.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.android.widget.utils.logger.KLog;
import com.common.module.base.DifApplication;
import com.common.module.util.FNUtils;
import com.common.module.util.StatusBarUtil;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNSendImageMessage;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.mine.fragment.CustomChatFragment;
import com.mivavio.flowernine.util.DemoMessageHelper;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.ui.ChatFragment;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FNChatActivity extends FragmentActivity {
    public ChatFragment chatFragment;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    public static FNChatActivity instance;
    /**
     * Recipient of the preset messages, and the value onNewIntent compares against.
     */
    public String imNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        ButterKnife.bind(this);
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.fn_color_ff000000));
        // initView runs before the second setContentView replaces the first layout; the
        // R.id.container used for the fragment comes from hd_activity_chat.
        initView();

        setContentView(R.layout.hd_activity_chat);
        instance = this;

        FNChatDetailsEntity detailsEntity = (FNChatDetailsEntity) getIntent().getSerializableExtra("detailsData");

        Bundle extras = getIntent().getExtras();
        // The entity is put back into the extras bundle that becomes the fragment's arguments, so
        // the fragment reads it under the same key.
        extras.putSerializable("detailsData",detailsEntity);
        imNumber = extras.getString("extra_service_im_number");

        chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag("chatFragment");
        // After a recreation the fragment manager restores the tagged fragment, so this branch is
        // skipped and the preset message is not saved or sent again.
        if(chatFragment == null){
            chatFragment = new CustomChatFragment();
            chatFragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment, "chatFragment").commit();
            handleExtraBundle();
        }

    }

    /**
     * img_selected defaults to 0 when absent. A value of 1 or 2 saves a message without sending, 3
     * or 4 sends one, and any other value does nothing; for example, 3 sends the menu_help text.
     */
    public final void handleExtraBundle(){
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        if (bundle != null) {
            final int selected = bundle.getInt("img_selected", 0);
            if ((selected == 1) || (selected == 2)) {
                saveTextMessage(selected);
            } else if ((selected == 3) || (selected == 4)) {
                sendTextMessage(selected);
            }
        }
    }

    /**
     * Builds a text message to imNumber with content from DemoMessageHelper.createSaveContent and
     * passes it to saveMessage instead of sendMessage.
     */
    public final void saveTextMessage(final int index) {
        Message message = Message.createTxtSendMessage(getMenuText(index),
                imNumber);
        message.addContent(DemoMessageHelper.createSaveContent(this,
                index));
        ChatClient.getInstance()
                .chatManager()
                .saveMessage(message);
    }

    public final void sendTextMessage(final int index) {
        Message message = Message.createTxtSendMessage(getMenuText(index),
                imNumber);
        message.addContent(DemoMessageHelper.createSendContent(this,
                index));
        ChatClient.getInstance()
                .chatManager()
                .sendMessage(message);
    }

    /**
     * Maps indexes 1 to 4 to their menu strings; any other index leaves text at its initial empty
     * value.
     */
    public final String getMenuText(final int which) {
        String text = "";
        switch (which) {
            case 1://mecard
                text = getResources().getString(R.string.menu_encode_mecard);
                break;
            case 2://vcard
                text = getResources().getString(R.string.menu_encode_vcard);
                break;
            case 3:
                text = getResources().getString(R.string.menu_help);
                break;
            case 4:
                text = getResources().getString(R.string.menu_history);
                break;
        }
        return text;
    }

    /**
     * This registration is undone by removeActivity in onDestroy.
     */
    public final void initView() {
        DifApplication.getInstance().addActivity(this);
        //软键盘弹出时调整布局大小
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The fragment sees the back press first. If CommonUtils.isSingleActivity reports true,
     * FNMainActivity is started before super finishes this one, so the main screen opens as the
     * chat closes.
     */
    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        }
        if (CommonUtils.isSingleActivity(this)) {
            startActivity(new Intent(this, FNMainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    // Uncropped items are skipped. A crop path is posted only when
                    // FNUtils.decodeBitmapFile returns a bitmap for it, so unreadable files never
                    // reach the event bus.
                    if ((media.isCut())) {
                        KLog.log(media.getCutPath());
                        if (FNUtils.decodeBitmapFile(this, media.getCutPath()) != null) {
                            EventBusUtil.post(new FNSendImageMessage(media.getCutPath()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Releases MediaManager, then clears both the static instance and the DifApplication
     * registration made during creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        instance = null;
        DifApplication.getInstance().removeActivity(this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls see the new extras.
        setIntent(intent);
        // 判断两次点击的客服是否是同一个
        String username = intent.getStringExtra("extra_service_im_number");
        // The same service number keeps this chat open. A different one finishes it and relaunches
        // with the new intent, so a fresh fragment is built for that number.
        if (imNumber.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }
}
