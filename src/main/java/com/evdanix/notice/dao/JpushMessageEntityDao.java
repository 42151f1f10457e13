/*
 * Maps JpushMessageEntity objects to rows of JPUSH_MESSAGE_ENTITY for greenDAO. Properties gives
 * each field a column index and name, createTable makes the table, bindValues writes an entity
 * into an insert or update statement, and readEntity rebuilds one from a cursor. All of these rely
 * on one column order, from _id at index 0 to CREATE_TIME at 11, so adding or moving a field means
 * changing each of them together. After an insert, greenDAO calls updateKeyAfterInsert, which
 * stores the new row id in the entity.
 */
package com.evdanix.notice.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evdanix.notice.model.JpushMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "JPUSH_MESSAGE_ENTITY" (written in greenDAO's generated form). */
public class JpushMessageEntityDao extends AbstractDao<JpushMessageEntity, Long> {

    public static final String TABLENAME = "JPUSH_MESSAGE_ENTITY";

    /**
     * Each Property holds the column's index, Java type, field name, primary-key flag and column
     * name; queries such as NoticeHelper's build their WHERE clauses from these.
     */
    public static class Properties {
        /**
         * The key maps to _id, the only column whose Java type is nullable among the numeric ones;
         * a null id means the entity has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NotificationId = new Property(1, int.class, "notificationId", false, "NOTIFICATION_ID");
        public final static Property IsShow = new Property(2, boolean.class, "isShow", false, "IS_SHOW");
        public final static Property EndTime = new Property(3, long.class, "endTime", false, "END_TIME");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property TypeContent = new Property(7, String.class, "typeContent", false, "TYPE_CONTENT");
        public final static Property TypeContent2 = new Property(8, String.class, "typeContent2", false, "TYPE_CONTENT2");
        public final static Property OriginalId = new Property(9, String.class, "originalId", false, "ORIGINAL_ID");
        public final static Property Sku = new Property(10, int.class, "sku", false, "SKU");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "CREATE_TIME");
    }

    public JpushMessageEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * With ifNotExists false the CREATE fails on an existing table, so that form fits only a new
     * database. Primitive fields get NOT NULL columns and strings get nullable TEXT columns; "_id"
     * INTEGER PRIMARY KEY makes the id the SQLite row id.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JPUSH_MESSAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NOTIFICATION_ID\" INTEGER NOT NULL ," +
                "\"IS_SHOW\" INTEGER NOT NULL ," +
                "\"END_TIME\" INTEGER NOT NULL ," +
                "\"IMAGE\" TEXT ," +
                "\"TITLE\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TYPE_CONTENT\" TEXT ," +
                "\"TYPE_CONTENT2\" TEXT ," +
                "\"ORIGINAL_ID\" TEXT ," +
                "\"SKU\" INTEGER NOT NULL ," +
                "\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    /**
     * Statement indices are 1-based, one above the Property index. clearBindings comes first so
     * that any skipped slot is NULL rather than a value left from the previous entity bound to
     * this reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, JpushMessageEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id stays NULL, so on insert SQLite picks the next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNotificationId());
        // The boolean is stored as 1 or 0, and readEntity reads any non-zero value back as true.
        stmt.bindLong(3, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(4, entity.getEndTime());
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getType());
        String typeContent = entity.getTypeContent();
        if (typeContent != null) {
            stmt.bindString(8, typeContent);
        }
        String typeContent2 = entity.getTypeContent2();
        if (typeContent2 != null) {
            stmt.bindString(9, typeContent2);
        }
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindString(10, originalId);
        }
        stmt.bindLong(11, entity.getSku());
        stmt.bindLong(12, entity.getCreateTime());
    }

    /**
     * Binds the same way as the overload above, but for a raw Android SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JpushMessageEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getNotificationId());
        stmt.bindLong(3, entity.getIsShow() ? 1L : 0L);
        stmt.bindLong(4, entity.getEndTime());
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getType());
        String typeContent = entity.getTypeContent();
        if (typeContent != null) {
            stmt.bindString(8, typeContent);
        }
        String typeContent2 = entity.getTypeContent2();
        if (typeContent2 != null) {
            stmt.bindString(9, typeContent2);
        }
        String originalId = entity.getOriginalId();
        if (originalId != null) {
            stmt.bindString(10, originalId);
        }
        stmt.bindLong(11, entity.getSku());
        stmt.bindLong(12, entity.getCreateTime());
    }

    /**
     * offset is where this entity's columns start in the cursor row, and the key is its first
     * column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public JpushMessageEntity readEntity(Cursor cursor, int offset) {
        JpushMessageEntity entity = new JpushMessageEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads column offset plus the Property index for each field; the id and the string columns
     * return to null when the cell is NULL, while the primitive columns are NOT NULL and are read
     * directly.
     */
    @Override
    public void readEntity(Cursor cursor, JpushMessageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNotificationId(cursor.getInt(offset + 1));
        entity.setIsShow(cursor.getShort(offset + 2) != 0);
        entity.setEndTime(cursor.getLong(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setTypeContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeContent2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOriginalId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSku(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
    }

    /**
     * rowId is the id SQLite gave the inserted row; setting it on the entity lets a later update
     * or delete find that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(JpushMessageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JpushMessageEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * False for an entity that was never inserted and had no id set by hand.
     */
    @Override
    public boolean hasKey(JpushMessageEntity entity) {
        return entity.getId() != null;
    }

    /**
     * True lets greenDAO write changed fields back with update().
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
