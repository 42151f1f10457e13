/*
 * Result of a history download: onResult when the server replied, onFailure when an error was
 * thrown.
 */
package com.evdanix.videotransfer.callback;

/**
 * 下载观看历史的结果
 */
public interface DownloadHistoryCallback {
    void onResult(boolean success);

    void onFailure(Throwable throwable);
}
