/*
 * Immutable home-page card for a mock exam: the exam, its courseware download if there is one, and
 * whether more exams exist beyond it.
 */
package com.evdanix.ai_class.ui_new.course_home.model;

import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.textdown.TextDownBean;

/**
 * 模考卡片：第一场模考、它的课件下载（没有为null）、是否还有别的模考
 */
public class MockExamCardItem {
    private final MockExamBean mockExam;
    private final TextDownBean textDown;
    private final boolean multiple;

    public MockExamCardItem(MockExamBean mockExam, boolean multiple) {
        // Delegates with a null download, so getTextDown returns null for cards built this way.
        this(mockExam, null, multiple);
    }

    public MockExamCardItem(MockExamBean mockExam, TextDownBean textDown, boolean multiple) {
        this.mockExam = mockExam;
        this.textDown = textDown;
        this.multiple = multiple;
    }

    public MockExamBean getMockExam() { return mockExam; }
    public TextDownBean getTextDown() { return textDown; }
    public boolean isMultiple() { return multiple; }
}
