package com.evdanix.ai_class.ui_new.course.view.other;

import com.evdanix.ai_class.ui_new.course.view.base.ClassBaseActivity;

/**
 * 旁听等别的入口的班级页：章节页对它另有处理（学习参数取自 intent）。本版本里没有页面打开它。
 */
public class OtherActivity extends ClassBaseActivity {
}
