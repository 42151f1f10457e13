/*
 * Opens the ai_class greenDAO database layer. The constructor registers the five DAO classes,
 * whose configs newSession hands to each DaoSession, and the static helpers create or drop all
 * five tables in one pass. OpenHelper ties table creation to the first open of a database file.
 */
package com.evdanix.ai_class.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the ai_class database (schema version 7): creates and drops the tables of its DAOs and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and OpenHelper; raising it makes the platform helper run
     * its upgrade step on older files, and subclasses of OpenHelper provide that step.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CourseBeanDao.createTable(db, ifNotExists);
        CoursewareRecordBeanDao.createTable(db, ifNotExists);
        TBookRecordEntityDao.createTable(db, ifNotExists);
        TextBookEntityDao.createTable(db, ifNotExists);
        VideoRecordingBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CourseBeanDao.dropTable(db, ifExists);
        CoursewareRecordBeanDao.dropTable(db, ifExists);
        TBookRecordEntityDao.dropTable(db, ifExists);
        TextBookEntityDao.dropTable(db, ifExists);
        VideoRecordingBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds a DaoConfig to daoConfigMap. DaoSession looks up all five, so a
     * DAO left out here makes session construction fail.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CourseBeanDao.class);
        registerDaoClass(CoursewareRecordBeanDao.class);
        registerDaoClass(TBookRecordEntityDao.class);
        registerDaoClass(TextBookEntityDao.class);
        registerDaoClass(VideoRecordingBeanDao.class);
    }

    /**
     * Uses IdentityScopeType.Session, so each session caches loaded entities by key.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because onCreate runs only for a database that has no tables yet.
            createAllTables(db, false);
        }
    }
}
