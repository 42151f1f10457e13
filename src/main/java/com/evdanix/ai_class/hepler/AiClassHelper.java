package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.entity.CourseExtraInfoBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;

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
}
