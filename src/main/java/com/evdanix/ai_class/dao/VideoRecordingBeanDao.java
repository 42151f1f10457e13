/*
 * Maps VideoRecordingBean objects to a 14-column SQLite table through greenDAO, with a unique
 * index over class, course and student ids. createTable builds the table and then the index; the
 * bindValues overloads write an entity into a statement; readKey and the readEntity pair rebuild
 * entities from cursor rows; updateKeyAfterInsert stores the new row id. The boolean needUpload is
 * stored as an INTEGER 0 or 1. Property ordinal n must match bind index n+1 and cursor column
 * offset+n, so adding a column means editing Properties, the CREATE statement, both bindValues and
 * both readEntity methods in step.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.ai_class.entity.VideoRecordingBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_RECORDING_BEAN": one row per student, class and course (unique index).
 */
public class VideoRecordingBeanDao extends AbstractDao<VideoRecordingBean, Long> {

    /**
     * The same name appears quoted in the SQL strings below, so a rename must change all of them.
     */
    public static final String TABLENAME = "VIDEO_RECORDING_BEAN";

    public static class Properties {
        /**
         * Nullable Long key mapped to "_id"; a null value on insert lets AUTOINCREMENT assign it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        /**
         * Unlike the int class and student ids, this is a nullable Long and its column has no NOT
         * NULL, so a row can lack it.
         */
        public final static Property ClassScheduleCourseId = new Property(2, Long.class, "classScheduleCourseId", false, "CLASS_SCHEDULE_COURSE_ID");
        public final static Property StudentId = new Property(3, int.class, "studentId", false, "STUDENT_ID");
        public final static Property Progress = new Property(4, int.class, "progress", false, "PROGRESS");
        public final static Property VideoLength = new Property(5, int.class, "videoLength", false, "VIDEO_LENGTH");
        public final static Property MaxProgress = new Property(6, int.class, "maxProgress", false, "MAX_PROGRESS");
        /**
         * Stored as a full 64-bit INTEGER; the int fields around it are read back with getInt.
         */
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * SQLite has no boolean type, so this is an INTEGER holding 1 for true and 0 for false.
         */
        public final static Property NeedUpload = new Property(8, boolean.class, "needUpload", false, "NEED_UPLOAD");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property ChapterName = new Property(10, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property CourseName = new Property(11, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ClassNo = new Property(12, String.class, "classNo", false, "CLASS_NO");
        public final static Property Title = new Property(13, String.class, "title", false, "TITLE");
    }

    public VideoRecordingBeanDao(DaoConfig config) {
        super(config);
    }

    public VideoRecordingBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The same constraint prefix is applied to both the table and the index, so with ifNotExists
     * true a missing index is still created on an existing table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_RECORDING_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CLASS_ID\" INTEGER NOT NULL ," +
                "\"CLASS_SCHEDULE_COURSE_ID\" INTEGER," +
                "\"STUDENT_ID\" INTEGER NOT NULL ," +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"VIDEO_LENGTH\" INTEGER NOT NULL ," +
                "\"MAX_PROGRESS\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"NEED_UPLOAD\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"CHAPTER_NAME\" TEXT," +
                "\"COURSE_NAME\" TEXT," +
                "\"CLASS_NO\" TEXT," +
                "\"TITLE\" TEXT);");
        // A second row with the same three values is rejected by a constraint error. SQLite treats
        // NULLs as distinct in unique indexes: inserting (5, 12, 9) twice fails on the second
        // insert, but (5, NULL, 9) twice is accepted both times.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_RECORDING_BEAN_CLASS_ID_CLASS_SCHEDULE_COURSE_ID_STUDENT_ID ON \"VIDEO_RECORDING_BEAN\"" +
                " (\"CLASS_ID\" ASC,\"CLASS_SCHEDULE_COURSE_ID\" ASC,\"STUDENT_ID\" ASC);");
    }

    /**
     * Dropping the table in SQLite also removes the unique index created with it.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_RECORDING_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoRecordingBean entity) {
        // Cleared first because statements are reused, so each skipped nullable field binds as
        // NULL instead of a stale value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        // A null course id stays unbound and is stored as NULL, which the schema allows.
        if (classScheduleCourseId != null) {
            stmt.bindLong(3, classScheduleCourseId);
        }
        // The primitive fields are always bound, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getStudentId());
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getVideoLength());
        stmt.bindLong(7, entity.getMaxProgress());
        stmt.bindLong(8, entity.getUpdateTime());
        // true becomes 1 and false becomes 0; readEntity reverses this with a "!= 0" test.
        stmt.bindLong(9, entity.getNeedUpload() ? 1L : 0L);
        stmt.bindLong(10, entity.getType());
        // The four text columns are nullable, so each is bound only when present.
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(13, classNo);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoRecordingBean entity) {
        // Identical to the DatabaseStatement overload but for a raw Android statement; both must
        // be edited together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        Long classScheduleCourseId = entity.getClassScheduleCourseId();
        if (classScheduleCourseId != null) {
            stmt.bindLong(3, classScheduleCourseId);
        }
        stmt.bindLong(4, entity.getStudentId());
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getVideoLength());
        stmt.bindLong(7, entity.getMaxProgress());
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getNeedUpload() ? 1L : 0L);
        stmt.bindLong(10, entity.getType());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(12, courseName);
        }
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(13, classNo);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(14, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoRecordingBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. NEED_UPLOAD is read as a short and any nonzero value
        // counts as true, so a stored 1 gives true and 0 gives false.
        return new VideoRecordingBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getLong(offset + 7),
                cursor.getShort(offset + 8) != 0,
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    public void readEntity(Cursor cursor, VideoRecordingBean entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        // The isNull check keeps a missing course id as null; getLong alone would turn NULL into
        // 0.
        entity.setClassScheduleCourseId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStudentId(cursor.getInt(offset + 3));
        entity.setProgress(cursor.getInt(offset + 4));
        entity.setVideoLength(cursor.getInt(offset + 5));
        entity.setMaxProgress(cursor.getInt(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
        // Any nonzero stored value reads back as true.
        entity.setNeedUpload(cursor.getShort(offset + 8) != 0);
        entity.setType(cursor.getInt(offset + 9));
        entity.setChapterName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCourseName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClassNo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoRecordingBean entity, long rowId) {
        // Receives the row id of the insert just done and writes it into the entity, so hasKey
        // becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoRecordingBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoRecordingBean entity) {
        // Dereferences entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters, which the in-place readEntity relies on.
        return true;
    }
}
