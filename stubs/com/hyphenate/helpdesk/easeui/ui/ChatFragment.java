// Stands in for ChatFragment of the Easemob customer-service UI (helpdesk easeui), not served here:
// the chat screen's fragment. It shows the messages of the conversation with the agent IM number
// it is given (oldest first, the visitor's own on the right) and a text box to send one; it
// follows the in-memory ChatManager, so sent and stored messages appear at once.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatFragment extends Fragment {

    /** The agent IM number whose conversation is shown. */
    protected String toChatUsername;
    /** Above the message list; empty here, for subclasses to put things in. */
    protected LinearLayout topContainer;
    /** The row with the text box and the send button. */
    protected LinearLayout inputMenu;
    protected EditText inputText;
    protected ListView messageList;

    private final List<Message> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private boolean showUserNick;
    private String userNick;

    private final ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> list) {
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessage(List<Message> list) {
        }

        @Override
        public void onMessageSent() {
            refreshOnUiThread();
        }

        @Override
        public void onMessageStatusUpdate() {
            refreshOnUiThread();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = null;
        if (args != null) {
            toChatUsername = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
            title = args.getString(IntentBuilder.EXTRA_TITLE_NAME);
            showUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_NICK, false);
            VisitorInfo visitorInfo = (VisitorInfo) args.getSerializable(IntentBuilder.EXTRA_VISITOR_INFO);
            userNick = visitorInfo != null ? visitorInfo.getNickName() : null;
        }
        Context context = inflater.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        back.setTextColor(Color.BLACK);
        back.setPadding(dp(12), 0, dp(12), 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title != null ? title : "在线客服");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        View balance = new View(context);
        titleBar.addView(balance, new LinearLayout.LayoutParams(dp(56), ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(topContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new ListView(context);
        messageList.setDivider(null);
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The input row here has only a text box and a send button. The SDK's input menu also
        // offers voice, emoji and an extend menu for sending pictures, so sendImageMessage has
        // nothing on this screen that calls it.
        inputMenu = new LinearLayout(context);
        inputMenu.setOrientation(LinearLayout.HORIZONTAL);
        inputMenu.setGravity(Gravity.CENTER_VERTICAL);
        inputMenu.setBackgroundColor(Color.WHITE);
        inputMenu.setPadding(dp(8), dp(6), dp(8), dp(6));
        inputText = new EditText(context);
        inputText.setHint("请输入消息");
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString().trim();
                if (text.length() > 0) {
                    sendTextMessage(text);
                    inputText.setText("");
                }
            }
        });
        inputMenu.addView(inputText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputMenu.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        setUpView();
        refresh();
    }

    /**
     * Runs once the views exist; subclasses add theirs here.
     */
    protected void setUpView() {
    }

    @Override
    public void onDestroyView() {
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    protected void sendTextMessage(String text) {
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        ChatClient.getInstance().chatManager().sendMessage(Message.createImageSendMessage(imagePath, toChatUsername));
    }

    /**
     * Called by the screen when back is pressed: the soft keyboard is put away.
     */
    public void onBackPressed() {
        if (inputText != null) {
            InputMethodManager imm = (InputMethodManager) inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reloads the shown messages from the conversation.
     */
    protected void refresh() {
        messages.clear();
        messages.addAll(ChatClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());
        adapter.notifyDataSetChanged();
        if (messageList != null && messages.size() > 0) {
            messageList.setSelection(messages.size() - 1);
        }
    }

    private void refreshOnUiThread() {
        Activity activity = getActivity();
        if (activity != null && getView() != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        refresh();
                    }
                }
            });
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = getItem(position);
            boolean mine = message.direct() == Message.Direct.SEND;

            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            row.setPadding(dp(12), dp(6), dp(12), dp(6));

            if (mine && showUserNick && userNick != null) {
                TextView nick = new TextView(context);
                nick.setText(userNick);
                nick.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                nick.setTextColor(Color.GRAY);
                row.addView(nick);
            }

            View bubble;
            if (message.getType() == Message.Type.IMAGE) {
                ImageView image = new ImageView(context);
                image.setAdjustViewBounds(true);
                image.setMaxWidth(dp(140));
                image.setMaxHeight(dp(140));
                image.setImageBitmap(decode(message.getBody(), dp(140)));
                bubble = image;
            } else {
                TextView text = new TextView(context);
                text.setText(message.getBody());
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTextColor(Color.BLACK);
                text.setPadding(dp(10), dp(8), dp(10), dp(8));
                text.setBackgroundColor(mine ? Color.parseColor("#A0E75A") : Color.WHITE);
                bubble = text;
            }
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (message.getStatus() == Message.Status.FAIL) {
                TextView failed = new TextView(context);
                failed.setText("发送失败");
                failed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                failed.setTextColor(Color.RED);
                row.addView(failed);
            }
            return row;
        }
    }

    private static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxSize * 2 || options.outHeight / sample > maxSize * 2) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
