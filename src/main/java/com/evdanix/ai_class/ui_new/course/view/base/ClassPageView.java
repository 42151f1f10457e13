/*
 * ChapterUtils calls setChapters and then postRefreshEvent after each successful load, and
 * onProgressChanged once per chapter while caching.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import com.evdanix.ai_class.entity.ChapterBean;

import java.util.List;

/**
 * 班级页给章节数据（ChapterUtils）的回调
 */
public interface ClassPageView {
    void setChapters(List<ChapterBean> chapterBeans);

    /** 章节到了，告诉页里的章节列表 */
    void postRefreshEvent();

    /** 课节缓存的进度，0 到 1 */
    void onProgressChanged(float progress);
}
