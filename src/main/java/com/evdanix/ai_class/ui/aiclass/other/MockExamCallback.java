/*
 * Called by MockExamDownloadDialog on the main thread once the courseware file is saved.
 */
package com.evdanix.ai_class.ui.aiclass.other;

/**
 * 模考课件下载完成
 */
public interface MockExamCallback {
    void onComplete();
}
