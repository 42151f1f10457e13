/*
 * Holds one lesson-play request in final fields. CourseActivity receives it on the event bus and
 * uses the course's id to fetch extra info before it opens the lesson.
 */
package com.evdanix.ai_class.ui.aiclass.other;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;

/**
 * 播放章节里的一节课：课节、章节、起播位置（秒）与来源（1 上次观看）
 */
public class ClassPlayEvent {
    private final CourseBean course;
    private final ChapterBean chapter;
    private final int position;
    private final int source;

    public ClassPlayEvent(CourseBean course, ChapterBean chapter, int position, int source) {
        this.course = course;
        this.chapter = chapter;
        this.position = position;
        this.source = source;
    }

    public CourseBean getCourse() { return course; }
    public ChapterBean getChapter() { return chapter; }
    public int getPosition() { return position; }
    public int getSource() { return source; }
}
