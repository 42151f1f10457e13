package com.evdanix.ssx.lib_common.ssx.bean;

/** An item of a course list: a public class, a goods or a banner row, told apart by getMyCourseType. */
public class BaseCourseBean {

    public static final int TYPE_PUBLIC_CLASS = 100;
    public static final int TYPE_GOODS = 101;
    public static final int TYPE_BANNER = 102;

    private transient int myCourseType;

    public BaseCourseBean(int myCourseType) {
        this.myCourseType = myCourseType;
    }

    public int getMyCourseType() {
        return myCourseType;
    }
}
