/*
 * Builds the ordered service list for the class home page, either a fixed base list or one
 * extended from the class and its service status.
 */
package com.evdanix.ai_class.ui_new.course_home.item;

import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.ui_new.course_home.service.ChangeClassItem;
import com.evdanix.ai_class.ui_new.course_home.service.CourseHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级主页的服务列表
 */
public class CourseHomeItemBuilder {

    /** 服务状态到之前的列表 */
    public static List<CourseHomeItem> build() {
        List<CourseHomeItem> items = new ArrayList<>();
        items.add(new CourseHomeItem("record", "学习记录", 6684784));
        items.add(new CourseHomeItem("wx_bind", "微信绑定", 6684960));
        items.add(new CourseHomeItem("integral", "积分", 6684944));
        return items;
    }

    /**
     * 按班级与服务状态：已结课（type 2）的班级可申请重修、没有转班；重修通过（状态 4）后有重修缴费
     */
    public static List<CourseHomeItem> build(ClassServiceAndStatusBean status, ClassListBean classInfo) {
        // Starts from the three base items, so they always lead the list. Example: type 2 with
        // rebuild status 4 gives record, wx_bind, integral, restudy, pay, dropout; type 1 with
        // status 0 gives record, wx_bind, integral, change, dropout.
        List<CourseHomeItem> items = build();
        if (classInfo.getType() == 2) {
            items.add(new CourseHomeItem("restudy", "重修", 6684704));
        } else {
            // Added hidden: ChangeClassItem reports isShown false until setChangeShown(true) is
            // called on it.
            items.add(new ChangeClassItem());
        }
        if (status.getClassRebuildStatus() == 4) {
            items.add(new CourseHomeItem("pay", "重修缴费", 6684705));
        }
        items.add(new CourseHomeItem("dropout", "退班", 6684688));
        return items;
    }
}
