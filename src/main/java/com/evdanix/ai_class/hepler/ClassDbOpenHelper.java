/*
 * Creates the local greenDAO database and migrates it between schema versions. onCreate drops
 * every table and then recreates them all. onUpgrade and onDowngrade step through each version
 * between the old and the new one, and pass the DAO classes touched at that step to
 * DbMigrationHelper.migrateTables, which works on the raw SQLiteDatabase. A step with no case in
 * the switch, such as version 4, does nothing.
 */
package com.evdanix.ai_class.hepler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evdanix.ai_class.dao.CourseBeanDao;
import com.evdanix.ai_class.dao.CoursewareRecordBeanDao;
import com.evdanix.ai_class.dao.DaoMaster;
import com.evdanix.ai_class.dao.TBookRecordEntityDao;
import com.evdanix.ai_class.dao.TextBookEntityDao;
import com.evdanix.ai_class.dao.VideoRecordingBeanDao;
import com.tencent.mars.xlog.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 接管本地数据库的创建与版本迁移
 */

public class ClassDbOpenHelper extends DaoMaster.OpenHelper{
    /**
     * name is the database file name, handed unchanged to the greenDAO open helper.
     */
    public ClassDbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onCreate(Database db) {
        // Dropping with ifExists set to true clears any leftover tables. createAllTables is then
        // called with ifNotExists false, so it issues plain CREATE TABLE and depends on this drop
        // having run first.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        Log.d("LG", "MyOpenHelper,onCreate");
    }

    @Override
    public void onUpgrade(final Database db, int oldVersion, int newVersion) {
        // The loop starts one above the old version so each step runs once. For example, upgrading
        // from 4 to 7 runs case 5 (five tables), then case 6 and case 7 (the course table each
        // time).
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                case 1:
                    break;
                case 2:
                    // The cast needs the wrapper to be greenDAO's StandardDatabase;
                    // getSQLiteDatabase then yields the plain handle that the migration helper
                    // takes.
                    DbMigrationHelper.migrateTables(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 3:
                    DbMigrationHelper.migrateTables(((StandardDatabase) db).getSQLiteDatabase(), CoursewareRecordBeanDao.class
                            , TextBookEntityDao.class, VideoRecordingBeanDao.class);
                    break;
                case 5:
                    DbMigrationHelper.migrateTables(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class,
                            TBookRecordEntityDao.class,
                            CoursewareRecordBeanDao.class,
                            TextBookEntityDao.class,
                            VideoRecordingBeanDao.class);

                    break;
                case 6:
                    DbMigrationHelper.migrateTables(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
                case 7:
                    DbMigrationHelper.migrateTables(((StandardDatabase) db).getSQLiteDatabase(), CourseBeanDao.class);
                    break;
            }
        }

    }

    /**
     * This is Android's SQLiteOpenHelper callback, which already receives the raw SQLiteDatabase,
     * so no cast is needed here.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An old version of 0 returns at once and changes nothing.
        if (oldVersion == 0) {
            return;
        }

        // The loop walks down from the old version to one above the target. For example, 7 to 5
        // runs case 7 and case 6, and the target version's own case is never run.
        for (int i = oldVersion; i > newVersion; i--) {
            switch (i) {
                case 1:
                    break;
                case 2:
                    DbMigrationHelper.migrateTables(db, CourseBeanDao.class);
                    break;
                case 3:
                    DbMigrationHelper.migrateTables(db, CoursewareRecordBeanDao.class
                            , TextBookEntityDao.class, VideoRecordingBeanDao.class);
                    break;
                case 5:
                    DbMigrationHelper.migrateTables(db, CourseBeanDao.class,
                            TBookRecordEntityDao.class,
                            TextBookEntityDao.class,
                            CoursewareRecordBeanDao.class,
                            VideoRecordingBeanDao.class);
                    break;
                case 6:
                    DbMigrationHelper.migrateTables(db, CourseBeanDao.class);
                    break;
                case 7:
                    DbMigrationHelper.migrateTables(db, CourseBeanDao.class);
                    break;
            }
        }

    }
}
