/*
 * Lazily creates one shared instance with double-checked locking, and turns a stored path into a
 * File only when a regular file exists there.
 */
package com.evdanix.textdown.data;

import java.io.File;

/**
 * 已下载的讲义文件
 */
public class TextDownFileManager {

    /**
     * The field is volatile so that a thread reading it outside the lock never sees a half-built
     * instance.
     */
    private static volatile TextDownFileManager sInstance;

    public static TextDownFileManager getInstance() {
        if (sInstance == null) {
            synchronized (TextDownFileManager.class) {
                if (sInstance == null) {
                    sInstance = new TextDownFileManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 该路径下已下载的文件，文件不存在时为null
     */
    public File getFileByPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        // isFile is false both for a directory and for a missing path, so either case returns
        // null.
        return file.isFile() ? file : null;
    }
}
