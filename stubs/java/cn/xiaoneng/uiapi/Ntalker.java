// Stands in for Xiaoneng's cn.xiaoneng.uiapi.Ntalker (not on any registry; the chat SDK is not
// rebuilt): keeps the unread-message listener; no chat service ever sends a message, so
// postUnread is how a message would arrive.
package cn.xiaoneng.uiapi;

public class Ntalker {

    private static final Ntalker INSTANCE = new Ntalker();
    private final Message message = new Message();

    public static Ntalker getExtendInstance() {
        return INSTANCE;
    }

    public Message message() {
        return message;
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
}
