/*
 * One of the student's classes. Gson reads it from server JSON, it is cached as encrypted JSON,
 * and it travels between Android components as a Parcelable. Gson maps by field name, so renaming
 * a field breaks both fresh responses and already cached lists. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, because a Parcel is read back
 * strictly in sequence. Any new field has to be added at the same position in both.
 */
package com.evdanix.ai_class.frame;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 学员的一个班级（班级列表的一项，服务端JSON，本地加密缓存见 ClassListCrypto）
 */
public class ClassListBean implements Parcelable {
    /**
     * AiClassFrameHelper.getValidClassId collects this id for every class that is still valid.
     */
    private int classId;
    private int skuId;
    private int classStudentId;
    private int classTypeId;
    private int classScheduleId;
    private int classCourseType;
    private int courseType;
    /**
     * A status code. AiClassFrameHelper treats 6 (CLASS_TYPE_EXPIRED) as expired and leaves such
     * classes out of getValidClassId.
     */
    private int type;
    private int hasService;
    private int hasAllCourseStatus;
    private int agreementType;
    private int agreementStatus;
    private int orderId;
    private int payTermsStatus;
    private int suspend;
    /**
     * getValidClassId leaves out a class whose isShow equals 1. Any other value keeps it,
     * including 0 from a missing JSON field.
     */
    private int isShow;
    private int todayCourseStatus;
    private int todayCourseId;
    /** 预约分班：0 无，1 老师开启后可预约，2 可直接预约 */
    private int appointmentMode;
    /** 面授：2 为需预约的面授班 */
    private int interviewTag;
    private String classNo;
    private String classTypeTitle;
    private String classTypeCoverAppUrl;
    private String baseScheduleUuid;
    /**
     * These times are longs, and their unit is not fixed by this code.
     */
    private long classStopTime;
    private long classStudentStopTime;
    private long classStudentStartTime;
    private long todayCourseStartTime;
    private long payTime;
    /**
     * In a Parcel each of these booleans travels as one byte.
     */
    private boolean classroomIsBig;
    private boolean hasTodayCourse;
    /**
     * Null when the JSON has no teacher list. The Parcel round trip keeps null as null.
     */
    private List<TeacherInfoBean> teacherInfo;

    public int getClassId() { return classId; }
    public void setClassId(int classId) { this.classId = classId; }
    public int getSkuId() { return skuId; }
    public void setSkuId(int skuId) { this.skuId = skuId; }
    public int getClassStudentId() { return classStudentId; }
    public void setClassStudentId(int classStudentId) { this.classStudentId = classStudentId; }
    public int getClassTypeId() { return classTypeId; }
    public void setClassTypeId(int classTypeId) { this.classTypeId = classTypeId; }
    public int getClassScheduleId() { return classScheduleId; }
    public void setClassScheduleId(int classScheduleId) { this.classScheduleId = classScheduleId; }
    public int getClassCourseType() { return classCourseType; }
    public void setClassCourseType(int classCourseType) { this.classCourseType = classCourseType; }
    public int getCourseType() { return courseType; }
    public void setCourseType(int courseType) { this.courseType = courseType; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getHasService() { return hasService; }
    public void setHasService(int hasService) { this.hasService = hasService; }
    public int getHasAllCourseStatus() { return hasAllCourseStatus; }
    public void setHasAllCourseStatus(int hasAllCourseStatus) { this.hasAllCourseStatus = hasAllCourseStatus; }
    public int getAgreementType() { return agreementType; }
    public void setAgreementType(int agreementType) { this.agreementType = agreementType; }
    public int getAgreementStatus() { return agreementStatus; }
    public void setAgreementStatus(int agreementStatus) { this.agreementStatus = agreementStatus; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public int getPayTermsStatus() { return payTermsStatus; }
    public void setPayTermsStatus(int payTermsStatus) { this.payTermsStatus = payTermsStatus; }
    public int getSuspend() { return suspend; }
    public void setSuspend(int suspend) { this.suspend = suspend; }
    public int getIsShow() { return isShow; }
    public void setIsShow(int isShow) { this.isShow = isShow; }
    public int getTodayCourseStatus() { return todayCourseStatus; }
    public void setTodayCourseStatus(int todayCourseStatus) { this.todayCourseStatus = todayCourseStatus; }
    public int getTodayCourseId() { return todayCourseId; }
    public void setTodayCourseId(int todayCourseId) { this.todayCourseId = todayCourseId; }
    public String getClassNo() { return classNo; }
    public void setClassNo(String classNo) { this.classNo = classNo; }
    public String getClassTypeTitle() { return classTypeTitle; }
    public void setClassTypeTitle(String classTypeTitle) { this.classTypeTitle = classTypeTitle; }
    public String getClassTypeCoverAppUrl() { return classTypeCoverAppUrl; }
    public void setClassTypeCoverAppUrl(String classTypeCoverAppUrl) { this.classTypeCoverAppUrl = classTypeCoverAppUrl; }
    public String getBaseScheduleUuid() { return baseScheduleUuid; }
    public void setBaseScheduleUuid(String baseScheduleUuid) { this.baseScheduleUuid = baseScheduleUuid; }
    public long getClassStopTime() { return classStopTime; }
    public void setClassStopTime(long classStopTime) { this.classStopTime = classStopTime; }
    public long getClassStudentStopTime() { return classStudentStopTime; }
    public void setClassStudentStopTime(long classStudentStopTime) { this.classStudentStopTime = classStudentStopTime; }
    public long getClassStudentStartTime() { return classStudentStartTime; }
    public void setClassStudentStartTime(long classStudentStartTime) { this.classStudentStartTime = classStudentStartTime; }
    public long getTodayCourseStartTime() { return todayCourseStartTime; }
    public void setTodayCourseStartTime(long todayCourseStartTime) { this.todayCourseStartTime = todayCourseStartTime; }
    public long getPayTime() { return payTime; }
    public void setPayTime(long payTime) { this.payTime = payTime; }
    public boolean isClassroomIsBig() { return classroomIsBig; }
    public void setClassroomIsBig(boolean classroomIsBig) { this.classroomIsBig = classroomIsBig; }
    public boolean isHasTodayCourse() { return hasTodayCourse; }
    public void setHasTodayCourse(boolean hasTodayCourse) { this.hasTodayCourse = hasTodayCourse; }
    public List<TeacherInfoBean> getTeacherInfo() { return teacherInfo; }
    public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) { this.teacherInfo = teacherInfo; }

    public int getAppointmentMode() { return appointmentMode; }
    public void setAppointmentMode(int appointmentMode) { this.appointmentMode = appointmentMode; }
    public int getInterviewTag() { return interviewTag; }
    public void setInterviewTag(int interviewTag) { this.interviewTag = interviewTag; }

    /**
     * Gson and callers use this constructor. Unset ints read 0, Strings null and booleans false.
     */
    public ClassListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: twenty ints, four Strings, five longs, two
     * bytes, then the teacher list. Reading one field out of place shifts every field after it.
     */
    protected ClassListBean(Parcel in) {
        classId = in.readInt();
        skuId = in.readInt();
        classStudentId = in.readInt();
        classTypeId = in.readInt();
        classScheduleId = in.readInt();
        classCourseType = in.readInt();
        courseType = in.readInt();
        type = in.readInt();
        hasService = in.readInt();
        hasAllCourseStatus = in.readInt();
        agreementType = in.readInt();
        agreementStatus = in.readInt();
        orderId = in.readInt();
        payTermsStatus = in.readInt();
        suspend = in.readInt();
        isShow = in.readInt();
        todayCourseStatus = in.readInt();
        todayCourseId = in.readInt();
        // appointmentMode and interviewTag are read after todayCourseId, even though they are
        // declared after the String fields. writeToParcel uses the same position.
        appointmentMode = in.readInt();
        interviewTag = in.readInt();
        classNo = in.readString();
        classTypeTitle = in.readString();
        classTypeCoverAppUrl = in.readString();
        baseScheduleUuid = in.readString();
        classStopTime = in.readLong();
        classStudentStopTime = in.readLong();
        classStudentStartTime = in.readLong();
        todayCourseStartTime = in.readLong();
        payTime = in.readLong();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        classroomIsBig = in.readByte() != 0;
        hasTodayCourse = in.readByte() != 0;
        // TeacherInfoBean.CREATOR rebuilds each teacher. The -1 length written for a null list
        // comes back as null.
        teacherInfo = in.createTypedArrayList(TeacherInfoBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeInt(skuId);
        dest.writeInt(classStudentId);
        dest.writeInt(classTypeId);
        dest.writeInt(classScheduleId);
        dest.writeInt(classCourseType);
        dest.writeInt(courseType);
        dest.writeInt(type);
        dest.writeInt(hasService);
        dest.writeInt(hasAllCourseStatus);
        dest.writeInt(agreementType);
        dest.writeInt(agreementStatus);
        dest.writeInt(orderId);
        dest.writeInt(payTermsStatus);
        dest.writeInt(suspend);
        dest.writeInt(isShow);
        dest.writeInt(todayCourseStatus);
        dest.writeInt(todayCourseId);
        dest.writeInt(appointmentMode);
        dest.writeInt(interviewTag);
        dest.writeString(classNo);
        dest.writeString(classTypeTitle);
        dest.writeString(classTypeCoverAppUrl);
        dest.writeString(baseScheduleUuid);
        dest.writeLong(classStopTime);
        dest.writeLong(classStudentStopTime);
        dest.writeLong(classStudentStartTime);
        dest.writeLong(todayCourseStartTime);
        dest.writeLong(payTime);
        // Each boolean takes one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (classroomIsBig ? 1 : 0));
        dest.writeByte((byte) (hasTodayCourse ? 1 : 0));
        // Writes the list size and then each teacher, or -1 when the list is null.
        dest.writeTypedList(teacherInfo);
    }

    @Override
    public int describeContents() {
        // 0 means the bean holds no file descriptors.
        return 0;
    }

    /**
     * The platform finds this static field by its name, CREATOR, to rebuild beans from a Parcel.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes the fields in write
            // order.
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the platform to fill.
            return new ClassListBean[size];
        }
    };
}
