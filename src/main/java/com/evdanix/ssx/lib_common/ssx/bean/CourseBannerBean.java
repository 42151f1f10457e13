/*
 * Wraps a list of adverts as a course-list row. The constructor always fixes its type to
 * TYPE_BANNER.
 */
package com.evdanix.ssx.lib_common.ssx.bean;

import java.util.List;

/** The banner row of a course list. */
public class CourseBannerBean extends BaseCourseBean {

    /**
     * The reference is stored as given, possibly null, and the getter returns that same list.
     */
    private final List<AdvertisingVo> mAdvertisingVos;

    public CourseBannerBean(List<AdvertisingVo> advertisingVos) {
        super(TYPE_BANNER);
        this.mAdvertisingVos = advertisingVos;
    }

    public List<AdvertisingVo> getmAdvertisingVos() {
        return mAdvertisingVos;
    }
}
