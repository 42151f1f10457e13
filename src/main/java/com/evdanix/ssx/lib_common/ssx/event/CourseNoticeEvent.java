package com.evdanix.ssx.lib_common.ssx.event;

import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;

/**
 * A course notice for the main screen's bubble: the notice data (its id / tab index), the text,
 * and the public class or AI class it is about (either may be null).
 */
public class CourseNoticeEvent {

    private final String noticeData;
    private final String content;
    private final PubicClassBean publicClass;
    private final ClassListBean classListBean;

    public CourseNoticeEvent(String noticeData, String content, PubicClassBean publicClass, ClassListBean classListBean) {
        this.noticeData = noticeData;
        this.content = content;
        this.publicClass = publicClass;
        this.classListBean = classListBean;
    }

    public String getNoticeData() {
        return noticeData;
    }

    public String getContent() {
        return content;
    }

    public PubicClassBean getPublicClass() {
        return publicClass;
    }

    public ClassListBean getClassListBean() {
        return classListBean;
    }
}
