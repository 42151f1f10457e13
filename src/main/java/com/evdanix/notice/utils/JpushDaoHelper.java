/*
 * Lazily builds one JpushMessageEntityDao over notice.db and returns that same DAO on every later
 * call. The first call opens the database and creates the table when the file is new, so that call
 * does disk work.
 */
package com.evdanix.notice.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdanix.notice.dao.JpushMessageEntityDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Opens the push-message database (notice.db) and hands out its DAO. */
public class JpushDaoHelper {

    static final String DB_NAME = "notice.db";
    private static final JpushDaoHelper INSTANCE = new JpushDaoHelper();
    private JpushMessageEntityDao dao;

    public static JpushDaoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads making the first call cannot open the database twice and
     * build two DAOs.
     */
    public synchronized JpushMessageEntityDao getJpushMessageDao(Context context) {
        if (dao == null) {
            // The application context keeps the helper from holding a short-lived activity. At
            // version 1, onCreate runs only when the file does not exist yet.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    JpushMessageEntityDao.createTable(new StandardDatabase(db), false);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            // getWritableDatabase creates or opens the file here, running onCreate first when the
            // file is new.
            DaoConfig config = new DaoConfig(new StandardDatabase(helper.getWritableDatabase()), JpushMessageEntityDao.class);
            // With no identity scope, every query returns fresh entity objects instead of cached
            // ones.
            config.initIdentityScope(IdentityScopeType.None);
            dao = new JpushMessageEntityDao(config);
        }
        return dao;
    }
}
