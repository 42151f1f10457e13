/*
 * Requests the upgrade parameters for the logged-in user through ClassHomeApi.getProUpParam and
 * passes the Observable to CourseHomeModelImpl.request, which reports to the given callbacks.
 */
package com.evdanix.ai_class.api;

import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.ui_new.course_home.model.CourseHomeModelImpl;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.ServiceGenerator;

/**
 * 专业升级（转班特权）参数：已开通 openProPu，未开通 noOpenProPu
 */
public class ProUpApi {

    public static void getProUpParam(MVPModelCallbacks callbacks) {
        // The base URL is read from ClassJumpHelper on every call.
        CourseHomeModelImpl.request(ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassHomeApi.class)
                .getProUpParam((int) UserInfoHelper.getUserId()), callbacks);
    }
}
