package com.evdanix.tool_core.helper;

/** Base URLs of the back end the shared modules talk to. */
public class UrlHelper {

    private static final String BASE_URL = "https://recruit-api.example/";
    private static final String ACTIVITY_PAGE_URL = "https://api.classroom.example/appBanner/activity/";

    /** The REST base URL, ending with '/'. */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    /** The recruit (jobs) REST base URL, ending with '/'. */
    public static String getRecruitBaseUrl() {
        return BASE_URL;
    }

    /** The page that shows a banner's activity; callers append the query. */
    public static String getActivityPageUrl() {
        return ACTIVITY_PAGE_URL;
    }
}
