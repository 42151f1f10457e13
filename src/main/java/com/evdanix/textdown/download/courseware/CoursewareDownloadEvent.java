/*
 * An immutable event that carries one download status value, set once in the constructor.
 */
package com.evdanix.textdown.download.courseware;

/**
 * 课件（讲义）下载状态变化，status 与 TextDownBean 的下载状态一致
 */
public class CoursewareDownloadEvent {
    private final int status;

    public CoursewareDownloadEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
