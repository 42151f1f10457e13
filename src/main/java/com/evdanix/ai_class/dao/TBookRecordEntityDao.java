/*
 * Stores TBookRecordEntity rows in TBOOK_RECORD_ENTITY for greenDAO. Unlike the other tables here,
 * the key is a primitive int, and the value 0 stands for "no id yet". bindValues leaves such an id
 * unbound, SQLite assigns a row id, and updateKeyAfterInsert writes it back as an int. The rest of
 * the class maps ten columns in one fixed order, bind index 1 to 10 against cursor offset +0 to
 * +9, in both the write and read paths.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.ai_class.entity.TBookRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TBOOK_RECORD_ENTITY" (the int id is the row id).
 */
public class TBookRecordEntityDao extends AbstractDao<TBookRecordEntity, Long> {

    public static final String TABLENAME = "TBOOK_RECORD_ENTITY";

    public static class Properties {
        /**
         * Declared as int although the DAO's key type is Long; getKey and readKey convert between
         * the two.
         */
        public final static Property Id = new Property(0, int.class, "id", true, "_id");
        public final static Property StudentId = new Property(1, int.class, "studentId", false, "STUDENT_ID");
        public final static Property ClassId = new Property(2, int.class, "classId", false, "CLASS_ID");
        /**
         * The only nullable numeric field: it is a Long here and its column has no NOT NULL, so a
         * missing value is stored as NULL rather than 0.
         */
        public final static Property StudyTbookId = new Property(3, Long.class, "studyTbookId", false, "STUDY_TBOOK_ID");
        public final static Property Progress = new Property(4, int.class, "progress", false, "PROGRESS");
        public final static Property TotalLenght = new Property(5, int.class, "totalLenght", false, "TOTAL_LENGHT");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Title = new Property(7, String.class, "title", false, "TITLE");
        public final static Property ClassNo = new Property(8, String.class, "classNo", false, "CLASS_NO");
        public final static Property BookName = new Property(9, String.class, "bookName", false, "BOOK_NAME");
    }

    public TBookRecordEntityDao(DaoConfig config) {
        super(config);
    }

    public TBookRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the SQLite row id. A NULL on
     * insert gets a new id, which may reuse the id of a deleted last row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TBOOK_RECORD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"STUDENT_ID\" INTEGER NOT NULL ," +
                "\"CLASS_ID\" INTEGER NOT NULL ," +
                "\"STUDY_TBOOK_ID\" INTEGER," +
                "\"PROGRESS\" INTEGER NOT NULL ," +
                "\"TOTAL_LENGHT\" INTEGER NOT NULL ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"CLASS_NO\" TEXT," +
                "\"BOOK_NAME\" TEXT);");
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TBOOK_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Example: a new record with id 0 skips index 1, the insert gets row id 12, and
     * updateKeyAfterInsert sets the id to 12; a record with id 5 binds 5 and is written as row 5.
     * clearBindings keeps the previous entity's values out of the unbound slots.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TBookRecordEntity entity) {
        stmt.clearBindings();
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getClassId());
        // studyTbookId, title, classNo and bookName are bound only when non-null; otherwise the
        // cleared slot writes NULL.
        Long studyTbookId = entity.getStudyTbookId();
        if (studyTbookId != null) {
            stmt.bindLong(4, studyTbookId);
        }
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getTotalLenght());
        stmt.bindLong(7, entity.getUpdateTime());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(9, classNo);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(10, bookName);
        }
    }

    /**
     * Same bindings for the platform statement type; edit both versions together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TBookRecordEntity entity) {
        stmt.clearBindings();
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getStudentId());
        stmt.bindLong(3, entity.getClassId());
        Long studyTbookId = entity.getStudyTbookId();
        if (studyTbookId != null) {
            stmt.bindLong(4, studyTbookId);
        }
        stmt.bindLong(5, entity.getProgress());
        stmt.bindLong(6, entity.getTotalLenght());
        stmt.bindLong(7, entity.getUpdateTime());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
        String classNo = entity.getClassNo();
        if (classNo != null) {
            stmt.bindString(9, classNo);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(10, bookName);
        }
    }

    /**
     * Reads the key as a Long even though the entity holds an int, and returns null for a NULL
     * _id.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * The constructor arguments follow the column order exactly. With offset 0, progress is column
     * 4, totalLenght column 5 and updateTime column 6; only columns 3, 7, 8 and 9 are
     * null-checked.
     */
    @Override
    public TBookRecordEntity readEntity(Cursor cursor, int offset) {
        return new TBookRecordEntity(
                cursor.getInt(offset + 0),
                cursor.getInt(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Uses the same mapping as above but writes into an existing entity instead of a new one.
     */
    @Override
    public void readEntity(Cursor cursor, TBookRecordEntity entity, int offset) {
        entity.setId(cursor.getInt(offset + 0));
        entity.setStudentId(cursor.getInt(offset + 1));
        entity.setClassId(cursor.getInt(offset + 2));
        entity.setStudyTbookId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setProgress(cursor.getInt(offset + 4));
        entity.setTotalLenght(cursor.getInt(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBookName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Stores the row id in the int field; the returned Long is what greenDAO uses as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(TBookRecordEntity entity, long rowId) {
        entity.setId((int) rowId);
        return rowId;
    }

    /**
     * Widens the int id to the Long key type; returns null only when no entity is passed.
     */
    @Override
    public Long getKey(TBookRecordEntity entity) {
        if (entity != null) {
            return (long) entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An id of 0 counts as unsaved, so a row stored with _id 0 is treated like a new entity.
     */
    @Override
    public boolean hasKey(TBookRecordEntity entity) {
        return entity.getId() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
