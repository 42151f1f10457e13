package com.evdanix.ai_class.hepler;

/**
 * 班级模块的地址与跳转
 */
public class ClassJumpHelper {

    private static final String API_BASE_URL = "https://ketang.api.learnapp.example/";

    /** 班级接口的根地址，以 '/' 结尾 */
    public static String getApiBaseUrl() {
        return API_BASE_URL;
    }
}
