/*
 * Mutable holder for the home page's banner list; getBanners returns null until setBanners is
 * first called.
 */
package com.evdanix.ai_class.ui_new.course_home.model;

import com.evdanix.tool_core.entity.BannerEntity;

import java.util.List;

/**
 * 广告一行，广告到了才有内容
 */
public class BannerItem {
    private List<BannerEntity> banners;

    public List<BannerEntity> getBanners() { return banners; }
    public void setBanners(List<BannerEntity> banners) { this.banners = banners; }
}
