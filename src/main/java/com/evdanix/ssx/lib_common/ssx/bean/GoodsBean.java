/*
 * Describes one paid course as a course-list row, and the no-argument constructor fixes its type
 * to TYPE_GOODS. Only id and name have setters. The other fields can change only through
 * reflection, such as a JSON mapper, and otherwise stay at 0 or null.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

import java.util.List;

/** A goods (paid course) of a course list; prices are whole yuan. */
public class GoodsBean extends BaseCourseBean {

    private int id;
    private String name;
    private int enrollNum;
    private long startDate;
    private int activityType;
    /**
     * costPrice and realPrice are kept as separate ints. Nothing here compares them or works out a
     * discount.
     */
    private int costPrice;
    private int realPrice;
    private int respStuNum;
    private List<TeacherListBean> teacherList;

    public GoodsBean() {
        super(TYPE_GOODS);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getEnrollNum() { return enrollNum; }
    public long getStartDate() { return startDate; }
    public int getActivityType() { return activityType; }
    public int getCostPrice() { return costPrice; }
    public int getRealPrice() { return realPrice; }
    public int getRespStuNum() { return respStuNum; }
    public List<TeacherListBean> getTeacherList() { return teacherList; }

    /**
     * A teacher entry with getters only, so its three strings stay null unless reflection fills
     * them.
     */
    public static class TeacherListBean {
        private String smallImg;
        private String nickName;
        private String userName;

        public String getSmallImg() { return smallImg; }
        public String getNickName() { return nickName; }
        public String getUserName() { return userName; }
    }
}
