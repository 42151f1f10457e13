/*
 * Provides one process-wide greenDAO session for the class database, created on the first request.
 * getInstance uses double-checked locking on a volatile field, and getDaoSession is synchronized,
 * so concurrent first calls open the database only once and then share the same session.
 */
package com.evdanix.ai_class.hepler;

import com.evdanix.ai_class.dao.DaoMaster;
import com.evdanix.ai_class.dao.DaoSession;
import com.evdanix.tool_core.helper.AppContextHolder;

/**
 * 班级本地数据库（ai_class.db）的会话，首次使用时经 ClassDbOpenHelper 打开（建表与迁移）。
 */
public class DatabaseManager {
    public static final String DB_NAME = "ai_class.db";

    private static volatile DatabaseManager sInstance;

    private DaoSession daoSession;

    public static DatabaseManager getInstance() {
        if (sInstance == null) {
            synchronized (DatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new DatabaseManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            ClassDbOpenHelper helper = new ClassDbOpenHelper(AppContextHolder.getContext(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
