/*
 * Keeps one process-wide holder that opens textdown.db on the first getDaoSession call and then
 * returns that same DaoSession on every later call.
 */
package com.evdanix.textdown.data;

import com.evdanix.textdown.dao.DaoMaster;
import com.evdanix.textdown.dao.DaoSession;
import com.evdanix.tool_core.helper.AppContextHolder;

/**
 * 下载文件数据库（textdown.db）的会话
 */
public class TextDownHolder {
    public static final String DB_NAME = "textdown.db";

    private static volatile TextDownHolder sInstance;

    private DaoSession daoSession;

    public static TextDownHolder getInstance() {
        if (sInstance == null) {
            synchronized (TextDownHolder.class) {
                if (sInstance == null) {
                    sInstance = new TextDownHolder();
                }
            }
        }
        return sInstance;
    }

    /**
     * The method is synchronized so that two threads calling at once cannot each open the database
     * and build separate sessions.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContextHolder.getContext(), DB_NAME);
            // The database is opened writable, using the context that AppContextHolder supplies.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
