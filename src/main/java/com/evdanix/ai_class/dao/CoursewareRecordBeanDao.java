/*
 * Persists CoursewareRecordBean rows in COURSEWARE_RECORD_BEAN through greenDAO: a nullable
 * auto-incremented id plus class, course and student ids, an int progress and a long updateTime.
 * Writing goes through bindValues and reading through readEntity and readKey. Both follow the same
 * column order, with bind index n matching cursor offset n-1. Apart from the id, every column is
 * NOT NULL and mapped to a primitive, so no other field is stored or read back as null.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.ai_class.entity.CoursewareRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSEWARE_RECORD_BEAN".
 */
public class CoursewareRecordBeanDao extends AbstractDao<CoursewareRecordBean, Long> {

    public static final String TABLENAME = "COURSEWARE_RECORD_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        public final static Property CourseId = new Property(2, int.class, "courseId", false, "COURSE_ID");
        public final static Property StudentId = new Property(3, int.class, "studentId", false, "STUDENT_ID");
        public final static Property Progress = new Property(4, int.class, "progress", false, "PROGRESS");
        /**
         * updateTime is the only long column besides the key; bindLong and getLong carry values
         * past the int range intact.
         */
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public CoursewareRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public CoursewareRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Passing true for ifNotExists makes repeated creation a no-op; DaoMaster.OpenHelper passes
     * false on a new database.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSEWARE_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CLASS_ID\" INTEGER NOT NULL ," +
                "\"COURSE_ID\" INTEGER NOT NULL ," +
                "\"STUDENT_ID\" INTEGER NOT NULL ," +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSEWARE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first drops the previous row's values from the reused statement. Only the id is
     * checked for null: leaving index 1 unbound lets SQLite choose the key, while a set id is
     * inserted as given.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CoursewareRecordBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getStudentId());
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * Twin of the method above for SQLiteStatement; keep both in step when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CoursewareRecordBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        stmt.bindLong(3, entity.getCourseId());
        stmt.bindLong(4, entity.getStudentId());
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the cursor row that starts at offset, and the constructor's
     * argument order must match the column order. For example, offset 0 puts progress at column 4
     * and updateTime at column 5.
     */
    @Override
    public CoursewareRecordBean readEntity(Cursor cursor, int offset) {
        return new CoursewareRecordBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getLong(offset + 5));
    }

    /**
     * Refills an existing entity in place with the same column mapping instead of creating a new
     * one.
     */
    @Override
    public void readEntity(Cursor cursor, CoursewareRecordBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.getInt(offset + 2));
        entity.setStudentId(cursor.getInt(offset + 3));
        entity.setProgress(cursor.getInt(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(CoursewareRecordBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CoursewareRecordBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with no id is treated as not yet stored.
     */
    @Override
    public boolean hasKey(CoursewareRecordBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
