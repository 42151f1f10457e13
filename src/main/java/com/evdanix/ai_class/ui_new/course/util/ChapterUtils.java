/*
 * Returns a new list of the chapters whose lesson list is non-empty, in their original order. A
 * null input gives an empty list, and the input list is left unchanged.
 */
package com.evdanix.ai_class.ui_new.course.util;

import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业页的章节：只留有课节的章节
 */
public class ChapterUtils {

    public static List<ChapterBean> processChapters(List<ChapterBean> chapters) {
        List<ChapterBean> list = new ArrayList<>();
        if (chapters != null) {
            for (ChapterBean chapter : chapters) {
                if (CommonUtils2.isNotEmpty(chapter.getCourseList())) {
                    list.add(chapter);
                }
            }
        }
        return list;
    }
}
