/*
 * Immutable section heading row of the home list, holding only its title text.
 */
package com.evdanix.ai_class.ui_new.course_home.model;

/**
 * 分区标题一行
 */
public class ServiceHeaderItem {
    private final String title;

    public ServiceHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
}
