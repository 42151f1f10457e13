/*
 * Maps TextBookEntity objects to rows of a four-column SQLite table through greenDAO, keyed by a
 * nullable Long id. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity into a prepared statement. readKey and the two readEntity methods turn a cursor
 * row back into an entity, and updateKeyAfterInsert stores the id SQLite assigned. Property
 * ordinals, bind indexes and cursor offsets must stay aligned: ordinal n is bind index n+1 and
 * cursor column offset+n.
 */
package com.evdanix.ai_class.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.ai_class.entity.TextBookEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXT_BOOK_ENTITY".
 */
public class TextBookEntityDao extends AbstractDao<TextBookEntity, Long> {

    /**
     * The same name appears quoted in the SQL strings below, so a rename must change all of them.
     */
    public static final String TABLENAME = "TEXT_BOOK_ENTITY";

    public static class Properties {
        /**
         * The key is a nullable Long mapped to "_id", so a new entity with a null id receives the
         * row id that AUTOINCREMENT assigns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassId = new Property(1, int.class, "classId", false, "CLASS_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property BookUrl = new Property(3, String.class, "bookUrl", false, "BOOK_URL");
    }

    public TextBookEntityDao(DaoConfig config) {
        super(config);
    }

    public TextBookEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement does nothing on an existing table; with false, SQLite
     * reports an error if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_BOOK_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CLASS_ID\" INTEGER NOT NULL ," +
                "\"BOOK_NAME\" TEXT," +
                "\"BOOK_URL\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_BOOK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextBookEntity entity) {
        // Bindings are cleared first because statements are reused, so a field skipped below binds
        // as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the next row id for the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // classId is a primitive and is always bound, which matches the NOT NULL column.
        stmt.bindLong(2, entity.getClassId());
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String bookUrl = entity.getBookUrl();
        if (bookUrl != null) {
            stmt.bindString(4, bookUrl);
        }
    }

    /**
     * Binds exactly like the DatabaseStatement overload but for a raw Android statement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TextBookEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassId());
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String bookUrl = entity.getBookUrl();
        if (bookUrl != null) {
            stmt.bindString(4, bookUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TextBookEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; only the nullable columns are checked with
        // isNull.
        return new TextBookEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, TextBookEntity entity, int offset) {
        // Refills an existing entity in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassId(cursor.getInt(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TextBookEntity entity, long rowId) {
        // greenDAO passes the row id of the finished insert; storing it makes hasKey true and lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TextBookEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TextBookEntity entity) {
        // Unlike getKey, this dereferences entity directly, so entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters, which the in-place readEntity relies on.
        return true;
    }
}
