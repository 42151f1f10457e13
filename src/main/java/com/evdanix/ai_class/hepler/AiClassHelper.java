package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;

import java.util.ArrayList;
import java.util.List;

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
}
