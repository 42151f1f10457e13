/*
 * Static helpers for the resume screens. They keep training entries whose check flag is set,
 * convert sex between a numeric code and a label, supply the sex picker options and turn empty
 * strings into null.
 */
package com.evdanix.recruit.ui.resume.utils;

import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class ResumeUtils {


    /**
     * 用于获取选择以后的数据
     *
     * @param list
     *
     * @return
     */
    public static List<ResumeTrainExperienceBean> getCheckedClass(List<ResumeTrainExperienceBean> list) {
        // Stays null for a null or empty input, so callers get null there; a non-empty list with
        // nothing checked gives an empty list, in input order.
        List<ResumeTrainExperienceBean> resumeTrainExperienceBeanList = null;
        if (CommonUtils2.isNotEmpty(list)) {
            resumeTrainExperienceBeanList = new ArrayList<>();
            for (ResumeTrainExperienceBean resumeTrainExperienceBean : list) {
                if (resumeTrainExperienceBean.getCheck()) {
                    resumeTrainExperienceBeanList.add(resumeTrainExperienceBean);
                }
            }

        }
        return resumeTrainExperienceBeanList;

    }
    /**
     * 返回传入的班级列表
     *
     * @param list
     *
     * @return
     */
    public static List<ResumeTrainExperienceBean> getAllFinishClass(List<ResumeTrainExperienceBean> list) {
        return list;
    }

    public static Object changeSexType(int sexType, String sexText) {
        boolean isNotEmptyText = CommonUtils2.isNotEmpty(sexText);
        // Non-empty text maps to a code: "男" gives 1 and any other text 2. Empty text maps the
        // code to a label: 2 gives "女" and anything else "男", hence the Object return.
        if (isNotEmptyText) {
            if (sexText.equals("男")) {
                return 1;
            } else {
                return 2;
            }
        } else {
            return sexType == 2 ? "女" : "男";
        }
    }

    /**
     * 性别选择初始化数据
     *
     * @return :
     */
    public static List<String> getSexDate() {
        List<String> date = new ArrayList<>();
        date.add("女");
        date.add("男");
        return date;
    }

    /**
     * 内容为空时返回null，否则原样返回
     */
    public static String replaceBrToN(String content) {
        // Returns the content unchanged, or null when it is empty.
        return CommonUtils2.isNotEmpty(content) ? content : null;
    }

    public static String replaceNToBr(String content) {
        return CommonUtils2.isNotEmpty(content) ? content : null;
    }


}
