// Stands in for Xiaoneng's cn.xiaoneng.uiapi.OnUnreadmsgListener (not on any registry; the chat
// SDK is not rebuilt): told of unread chat messages.
package cn.xiaoneng.uiapi;

public interface OnUnreadmsgListener {

    void onUnReadMsg(String settingId, String userName, String msgContent, int unreadCount);
}
