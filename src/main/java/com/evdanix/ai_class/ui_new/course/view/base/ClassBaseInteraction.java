/*
 * Only loadChapters and startCache must be implemented. CourseActivity, for example, overrides
 * onChaptersLoaded to start caching and shows a toast as its interview prompt.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

/**
 * 章节页（ClassBaseFragment）与它所在页面之间：页面加载与缓存章节，章节页报告自己的变化；
 * 不关心某个变化的页面不用处理它。
 */
public interface ClassBaseInteraction {
    void loadChapters();

    void startCache();

    default void onChaptersLoaded() {
    }

    /** 头部收起的进度，0 到 1 */
    default void onHeaderScroll(float progress) {
    }

    default void onFragmentResume() {
    }

    /** 面授班第一次进入章节页 */
    default void showInterviewPrompt() {
    }
}
