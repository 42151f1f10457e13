/*
 * Builds a notice dialog from title, content, an info line and a detail button; dismissOnClick is
 * turned off, so its callbacks decide when it closes.
 */
package com.evdanix.ai_class.dialog;

import com.evdanix.tool_core.base.ActivityClickHelper;

/**
 * 班级公告：标题、公告内容、发布人与时间、查看详情；只有关闭能关掉它（关闭的回调自己关）
 */
public class NoticeDialog extends ClassDialog<NoticeDialog> {

    public static NoticeDialog newInstance(boolean back, boolean outside, int gravity) {
        NoticeDialog dialog = init(new NoticeDialog(), back, outside, gravity);
        // With this false, the detail button runs its callback but leaves the dialog open.
        dialog.dismissOnClick = false;
        return dialog;
    }

    public NoticeDialog setCloseListener(ActivityClickHelper.OnClickCallback listener) {
        this.closeListener = listener;
        return this;
    }

    public NoticeDialog setNoticeContent(String notice) {
        return setContent(notice);
    }

    /** 发布人、发布时间、头像地址（头像不显示） */
    public NoticeDialog setUserInfo(String userName, String time, String avatar) {
        // trim drops the joining space when one part is empty; for example, an empty name and time
        // "09:30" give "09:30".
        this.info = (userName + " " + time).trim();
        return this;
    }

    public NoticeDialog setDetailListener(ActivityClickHelper.OnClickCallback listener) {
        // The detail action uses the right button, and the left one stays hidden.
        setRightText("查看详情");
        return setRightListener(listener);
    }
}
