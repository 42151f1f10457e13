package com.evdanix.ssx.lib_common.ssx.event;


/** A question-bank chapter was tapped on the home page. */
public class ChapterClickEvent {

    private final long chapterId;
    private final int level;

    public ChapterClickEvent(long chapterId, int level) {
        this.chapterId = chapterId;
        this.level = level;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getLevel() {
        return level;
    }
}
