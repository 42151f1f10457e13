/*
 * Service item that posts the same action code as the builder's wx_bind item when clicked.
 */
package com.evdanix.ai_class.ui_new.course_home.service;

/**
 * 专属特权：排在服务列表最前，点开微信绑定的面板
 */
public class ExclusivePrivilegeItem extends CourseHomeItem {

    public ExclusivePrivilegeItem() {
        super("exclusive_privilege", "专属特权", 6684960);
    }
}
