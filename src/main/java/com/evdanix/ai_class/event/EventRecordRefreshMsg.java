/*
 * Both values are final and set only in the constructor, so a message cannot change after it is
 * built.
 */
package com.evdanix.ai_class.event;

/**
 * 观看记录已更新（班级id、章节名）
 */
public class EventRecordRefreshMsg {
    private final int classId;
    private final String chapterName;

    public EventRecordRefreshMsg(int classId, String chapterName) {
        this.classId = classId;
        this.chapterName = chapterName;
    }

    public int getClassId() { return classId; }
    public String getChapterName() { return chapterName; }
}
