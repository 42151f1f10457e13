/*
 * Opens class-related screens: the native learn report for a class found in the local class list,
 * and a set of web pages. Each web page is built by appending a path and query string to one H5
 * base address and passing it to NormalWebActivity in the url extra. Every web entry point goes
 * through openWeb, so changing the base address or the extra key affects all of them at once.
 * Query values are appended as given, so callers must pass text that is already valid in a URL
 * query.
 */
package com.evdanix.ai_class.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.ui_new.report.view.LearnReportActivity;
import com.evdanix.tool_core.helper.ToastHelper;

import pay.webview.NormalWebActivity;

/**
 * 班级模块的地址与跳转：学习记录，以及班级服务的网页（预约分班、协议、公告详情、
 * 转班退班重修状态、重修缴费、班主任）
 */
public class ClassJumpHelper {

    /**
     * Both bases end with '/', so each path passed to openWeb is relative and must not start with
     * a slash.
     */
    private static final String API_BASE_URL = "https://ketang.api.learnapp.example/";
    private static final String H5_BASE_URL = "https://ketang.learnapp.example/class/";

    /** 班级接口的根地址，以 '/' 结尾 */
    public static String getApiBaseUrl() {
        return API_BASE_URL;
    }

    /** 打开班级的学习记录；本地班级列表里没有这个班时提示 */
    public static void openClassRecord(Activity activity, String classId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric classId before
        // the lookup runs; the toast covers only ids that parse but are not in the list.
        ClassListBean classBean = AiClassHelper.findClassById(Integer.parseInt(classId));
        if (classBean == null) {
            ToastHelper.show("班级不存在");
            return;
        }
        Intent intent = new Intent(activity, LearnReportActivity.class);
        // The class bean travels under the key classBean, and the receiving screen must read that
        // same key.
        intent.putExtra("classBean", classBean);
        activity.startActivity(intent);
    }

    public static void openAppointment(Context context, String classStudentId) {
        // Takes a Context rather than an Activity so it can be called from non-activity code;
        // openWeb then adds the new-task flag.
        openWeb(context, "appointment?classStudentId=" + classStudentId);
    }

    public static void openAppointmentDetail(Context context, String classStudentId) {
        openWeb(context, "appointment/detail?classStudentId=" + classStudentId);
    }

    /** 预约分班（章节页的面授入口），同 openAppointment */
    public static void jumpOrderPlacement(Activity activity, String classStudentId) {
        openAppointment(activity, classStudentId);
    }

    /** 分班详情（章节页的面授入口），同 openAppointmentDetail */
    public static void jumpInterviewDetail(Activity activity, String classStudentId) {
        openAppointmentDetail(activity, classStudentId);
    }

    public static void openInsuranceAgreement(Activity activity, String classId, String orderId, String classStudentId) {
        openWeb(activity, "agreement/insurance?classId=" + classId + "&orderId=" + orderId + "&classStudentId=" + classStudentId);
    }

    public static void openCourseAgreement(Activity activity, String classId, String orderId, String classStudentId) {
        openWeb(activity, "agreement/course?classId=" + classId + "&orderId=" + orderId + "&classStudentId=" + classStudentId);
    }

    /** 星光奖学金说明 */
    public static void openClassTypeDetail(Activity activity, String classTypeId, String classStudentId) {
        openWeb(activity, "scholarship?classTypeId=" + classTypeId + "&classStudentId=" + classStudentId);
    }

    public static void openNoticeDetail(Activity activity, String noticeId, String userId, String classId) {
        openWeb(activity, "notice?noticeId=" + noticeId + "&userId=" + userId + "&classId=" + classId);
    }

    /** 重修缴费（type 3 为重修订单） */
    public static void openRebuildPay(Activity activity, String type, String orderId) {
        openWeb(activity, "pay?type=" + type + "&orderId=" + orderId);
    }

    /** 申请与进度：type 1 转班，2 重修，3 退班 */
    public static void openStatusPage(Activity activity, int type, int classId, int classStudentId) {
        // The ints appear in decimal form: type 2, classId 15 and classStudentId 7 give
        // status?type=2&classId=15&classStudentId=7 after the base address.
        openWeb(activity, "status?type=" + type + "&classId=" + classId + "&classStudentId=" + classStudentId);
    }

    /** 班主任 */
    public static void openCustomerService(Activity activity, String classTypeId, String classId, String skuId) {
        openWeb(activity, "teacher?classTypeId=" + classTypeId + "&classId=" + classId + "&skuId=" + skuId);
    }

    public static void openWeb(Context context, String path) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra("url", H5_BASE_URL + path);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context; an Activity context keeps the page
        // in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
