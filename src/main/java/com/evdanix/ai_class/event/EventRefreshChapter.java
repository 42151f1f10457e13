/*
 * Carries a list of ChapterBean items together with an int type; both are set in the constructor
 * and can be changed later through setters.
 */
package com.evdanix.ai_class.event;

import com.evdanix.ai_class.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public class EventRefreshChapter {

    private List<ChapterBean> chapterBeanList;
    private int type;

    public EventRefreshChapter(List<ChapterBean> chapterBeanList, int type) {
        this.chapterBeanList = chapterBeanList;
        this.type = type;
    }

    public List<ChapterBean> getChapterBeanList() {
        // When the list is null, this returns a new empty ArrayList on each call, so items added
        // to that result are not kept by the event.
        return chapterBeanList == null ? new ArrayList<>() : chapterBeanList;
    }

    public void setChapterBeanList(List<ChapterBean> chapterBeanList) {
        this.chapterBeanList = chapterBeanList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
