// Stands in for Xiaoneng's cn.xiaoneng.uiapi.Ntalker (not on any registry; the chat SDK is not
// rebuilt): starting a chat opens a plain page naming the setting and what the chat was asked
// about; keeps the unread-message listener; no chat service ever sends a message, so postUnread
// is how a message would arrive.
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class Ntalker {

    private static final Ntalker INSTANCE = new Ntalker();
    private final Message message = new Message();

    public static Ntalker getExtendInstance() {
        return INSTANCE;
    }

    public Message message() {
        return message;
    }

    /** Opens the chat of that setting (a chat already open on top is asked again). */
    public void startChat(Context context, String settingId, String content) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("settingId", settingId);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static class Message {
        private OnUnreadmsgListener listener;

        public void setOnUnreadmsgListener(OnUnreadmsgListener listener) {
            this.listener = listener;
        }

        public void postUnread(String settingId, String userName, String content, int count) {
            if (listener != null) {
                listener.onUnReadMsg(settingId, userName, content, count);
            }
        }
    }

    /** The chat page: shows which setting was asked for, and what about. */
    public static class ChatActivity extends Activity {
        private TextView view;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            view = new TextView(this);
            setContentView(view);
            onNewIntent(getIntent());
        }

        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            view.setText("Xiaoneng chat " + intent.getStringExtra("settingId") + ": " + intent.getStringExtra("content"));
        }
    }
}
