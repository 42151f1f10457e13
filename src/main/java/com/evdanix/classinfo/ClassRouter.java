package com.evdanix.classinfo;

import android.content.Context;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/** The current sku and its course subject. */
public class ClassRouter {

    /** The current sku, as MainPresenter keys each sku's course subject (course_subject_<sku>). */
    public static long getSkuId(Context context) {
        return AppInfoUtils.getSku(context);
    }

    /** The course subject chosen for the sku; 0 when none. */
    public static long getSubjectId(Context context, long skuId) {
        return com.evdanix.router.ClassRouter.getCourseSubjectId(context, (int) skuId);
    }
}
