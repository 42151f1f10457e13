/*
 * Upgrades greenDAO tables in three passes over the given DAO classes. First it copies each
 * existing table into a temporary table, then it drops and recreates every table through the DAO
 * classes' static dropTable and createTable methods, and finally it copies back the columns that
 * both schemas share. The passes must run in this order, because recreating a table discards its
 * original rows. New primitive columns missing from the old table are filled with 0; new
 * non-primitive columns are left out of the insert.
 */
package com.evdanix.ai_class.hepler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级迁移：把给定DAO的表复制到临时表，按新的表结构重建后，再把新旧都有的列的数据拷回。
 * 新增的非空数值列取0。
 */
public class DbMigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    @SafeVarargs
    public static void migrateTables(SQLiteDatabase sqLiteDatabase, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqLiteDatabase);
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // Each DaoConfig reads a DAO's table name and properties, and all of them are built
            // before any table is dropped.
            configs.add(new DaoConfig(db, daoClass));
        }
        List<String> copied = new ArrayList<>();
        for (DaoConfig config : configs) {
            // A table that does not exist yet is only created below and has no data to restore;
            // copied records which tables had their rows saved.
            if (tableExists(db, config.tablename)) {
                String temp = config.tablename + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                // CREATE TEMPORARY TABLE ... AS SELECT copies the rows and column names but no
                // keys or constraints, and the copy lives only on this connection.
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                copied.add(config.tablename);
            }
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // In greenDAO's generated methods the flag means ifExists for dropTable and
            // ifNotExists for createTable, so dropping a missing table does not fail, and the
            // create runs unguarded right after the drop.
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        for (DaoConfig config : configs) {
            if (copied.contains(config.tablename)) {
                restoreData(db, config);
            }
        }
    }

    private static void restoreData(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = getColumns(db, temp);
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Property property : config.properties) {
            String column = property.columnName;
            String value;
            // Example: new columns A, B (long) and C (String) against an old table holding only A
            // give the column list "A","B" and the select list "A",0, and C is skipped.
            if (oldColumns.contains(column)) {
                value = "\"" + column + "\"";
            } else if (property.type.isPrimitive()) {
                value = "0";
            } else {
                continue;
            }
            if (into.length() > 0) {
                into.append(',');
                select.append(',');
            }
            into.append('"').append(column).append('"');
            select.append(value);
        }
        // When no column can be filled, no insert runs and the saved rows go away with the
        // temporary table.
        if (into.length() > 0) {
            // REPLACE lets a copied row whose key already exists in the new table overwrite that
            // row instead of aborting the statement.
            db.execSQL("REPLACE INTO \"" + config.tablename + "\" (" + into + ") SELECT " + select
                    + " FROM \"" + temp + "\"");
        }
        db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
    }

    private static boolean tableExists(Database db, String tableName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{tableName});
            // COUNT(*) returns exactly one row; the test is whether that count is above zero.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<String> getColumns(Database db, String tableName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names, which is all
            // this method needs.
            cursor = db.rawQuery("SELECT * FROM \"" + tableName + "\" LIMIT 0", null);
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void invokeTableMethod(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            // Finds a public static method taking (Database, boolean) and invokes it with a null
            // receiver, which works only for static methods. Any failure, including a missing
            // method, is rethrown as IllegalStateException and stops the migration.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot " + method + " for " + daoClass.getSimpleName(), e);
        }
    }
}
