/*
 * Looks up classes in the class list held by AiClassFrameHelper and turns class, learn-parameter
 * and lesson data into the key/value maps used when a lesson or its answer page is opened. Every
 * lookup walks that list in order on each call, so results follow whatever the list holds at that
 * moment. interceptClass checks, in a fixed priority, whether a class may be entered, and shows
 * the reason as a toast when it may not.
 */
package com.evdanix.ai_class.hepler;

import android.app.Activity;

import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.tool_core.helper.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级列表的查找
 */
public class AiClassHelper {

    /**
     * 按班级id在本地班级列表中查找，找不到为null
     */
    public static ClassListBean findClassById(int classId) {
        // Returns the first class with a matching id; if two entries share an id, the later one is
        // never reached.
        for (ClassListBean bean : AiClassFrameHelper.getClassList()) {
            if (bean.getClassId() == classId) {
                return bean;
            }
        }
        return null;
    }

    /** 同 {@link #findClassById(int)} */
    public static ClassListBean getClassById(int classId) {
        return findClassById(classId);
    }

    /**
     * 某一课程类型（classCourseType）下的班级id
     */
    public static List<Integer> getClassIdList(int classType) {
        // Keeps the order of the class list; when nothing matches, the result is an empty list,
        // not null.
        List<Integer> ids = new ArrayList<>();
        for (ClassListBean bean : AiClassFrameHelper.getClassList()) {
            if (bean.getClassCourseType() == classType) {
                ids.add(bean.getClassId());
            }
        }
        return ids;
    }

    /**
     * 打开课节时带的参数：班级学习参数加上课节附加信息（附加信息为null时只有前者）
     */
    public static Map<String, Object> buildExtraMap(CourseExtraInfoBean info, LearnParamBean param, int courseId) {
        HashMap<String, Object> map = new HashMap<>();
        // courseId is always present, so when both param and info are null the map holds only this
        // key.
        map.put("courseId", courseId);
        if (param != null) {
            map.put("userId", param.getUserId());
            map.put("studentId", param.getStudentId());
            map.put("skuId", param.getSkuId());
            map.put("classId", param.getClassId());
            map.put("auditClassId", param.getAuditClassId());
            map.put("classStudentId", param.getClassStudentId());
            map.put("classTypeId", param.getClassTypeId());
            map.put("className", param.getClassName());
            map.put("classNo", param.getClassNo());
            map.put("classImg", param.getClassImg());
        }
        if (info != null) {
            // examPoints is copied raw here, while buildAnswerParams normalizes it through
            // formatExamPoints.
            map.put("type", info.getType());
            map.put("classType", info.getClassType());
            map.put("classDate", info.getClassDate());
            map.put("startTime", info.getStartTime());
            map.put("endTime", info.getEndTime());
            map.put("courseLectureId", info.getCourseLectureId());
            map.put("playerType", info.getPlayerType());
            map.put("videoLength", info.getVideoLength());
            map.put("examPoints", info.getExamPoints());
        }
        return map;
    }

    /**
     * 进不了的班级（暂停、过期或隐藏、分期过期）提示原因并返回 true
     */
    public static boolean interceptClass(Activity activity, ClassListBean classBean) {
        // Checks run in priority order, and the first match decides the toast. Example: a class
        // with suspend 1 whose type is the expired type gets only the suspend message and true.
        if (classBean.getSuspend() == 1) {
            ToastHelper.showToast("本班级暂时无法进入，请联系教务");
        } else if (classBean.getType() == AiClassFrameHelper.CLASS_TYPE_EXPIRED || classBean.getIsShow() == 1) {
            ToastHelper.showToast("班级已过期");
        } else if (classBean.getType() == 4) {
            ToastHelper.showToast("该班级分期已过期，不能继续学习");
        } else {
            return false;
        }
        return true;
    }

    /** 同 {@link #interceptClass(Activity, ClassListBean)} */
    public static boolean shouldIntercept(Activity activity, ClassListBean classBean) {
        return interceptClass(activity, classBean);
    }

    /** 班级是否大班课：1 是，0 不是（找不到的班级也为 0） */
    public static int getClassroomType(int classId) {
        ClassListBean bean = findClassById(classId);
        return bean != null && bean.isClassroomIsBig() ? 1 : 0;
    }

    /** 课节考点，多个以逗号分隔 */
    public static String formatExamPoints(String examPoints) {
        // Trims both ends, then turns each separator, together with any spaces around it, into a
        // single ASCII comma. Separators are the ASCII or full-width comma or semicolon, or the
        // enumeration comma. Example: " A ， B；C " becomes "A,B,C". Null gives an empty string.
        return examPoints == null ? "" : examPoints.trim().replaceAll("\\s*[,，;；、]\\s*", ",");
    }

    /**
     * 课节作业答题页的参数：班级、课节与用户
     */
    public static Map<String, Object> buildAnswerParams(CourseExtraInfoBean info, ClassListBean classBean, String lectureId) {
        // Unlike buildExtraMap, the user and student ids come from UserInfoHelper rather than from
        // a bean. Both info and classBean are dereferenced without checks, so neither may be null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoHelper.getUserId());
        map.put("studentId", UserInfoHelper.getStudentId());
        map.put("skuId", classBean.getSkuId());
        map.put("classId", classBean.getClassId());
        map.put("classStudentId", classBean.getClassStudentId());
        map.put("classTypeId", classBean.getClassTypeId());
        map.put("lectureId", lectureId);
        map.put("classType", info.getClassType());
        map.put("examPoints", formatExamPoints(info.getExamPoints()));
        return map;
    }
}
