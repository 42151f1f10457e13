/*
 * Holds a class teacher's name and picture URL and carries them across Android parcel boundaries.
 * It writes and reads the two strings in one fixed order, so an instance can travel inside an
 * Intent or a Bundle.
 */
package com.evdanix.ai_class.frame;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级老师
 */
public class TeacherInfoBean implements Parcelable {
    private String teacherName;
    private String teacherPicUrl;

    public TeacherInfoBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, name first and then picture URL;
     * changing the order on one side only would swap the two values.
     */
    protected TeacherInfoBean(Parcel in) {
        teacherName = in.readString();
        teacherPicUrl = in.readString();
    }

    public String getTeacherName() { return teacherName; }
    public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
    public String getTeacherPicUrl() { return teacherPicUrl; }
    public void setTeacherPicUrl(String teacherPicUrl) { this.teacherPicUrl = teacherPicUrl; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacherName);
        dest.writeString(teacherPicUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel in) {
            return new TeacherInfoBean(in);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };
}
