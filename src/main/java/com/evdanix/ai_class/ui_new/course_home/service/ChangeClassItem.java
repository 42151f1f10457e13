/*
 * Service item for changing class that stays hidden until setChangeShown(true), because isShown
 * returns that flag and it starts false.
 */
package com.evdanix.ai_class.ui_new.course_home.service;

/**
 * 转班：专业升级开通后才显示
 */
public class ChangeClassItem extends CourseHomeItem {
    private boolean changeShown;

    public ChangeClassItem() {
        super("change", "转班", 6684720);
    }

    public void setChangeShown(boolean changeShown) {
        this.changeShown = changeShown;
    }

    @Override
    public boolean isShown() {
        return changeShown;
    }
}
