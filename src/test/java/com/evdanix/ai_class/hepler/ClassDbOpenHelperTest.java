/*
 * Checks how ClassDbOpenHelper handles schema versions on in-memory and file-backed SQLite
 * databases, reading the results back through greenDAO DaoMaster sessions. One test builds a
 * version-6 COURSE_BEAN table by hand and runs onUpgrade from 6 to 7. It expects the old row to
 * stay, with null names, and new rows to be insertable. The other test leaves a file marked one
 * version above DaoMaster.SCHEMA_VERSION and expects opening it through the helper to keep its
 * rows.
 */
package com.evdanix.ai_class.hepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.evdanix.ai_class.dao.DaoMaster;
import com.evdanix.ai_class.entity.CourseBean;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Upgrading from version 6 to 7 rebuilds COURSE_BEAN and keeps its rows. */
@RunWith(RobolectricTestRunner.class)
public class ClassDbOpenHelperTest {

    @Test
    public void upgradeKeepsRowsAndAddsNewColumns() {
        // SQLiteDatabase.create(null) gives an in-memory database with no cursor factory, so each
        // run starts empty and nothing is left on disk.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // a version-6 table without the name columns
        db.execSQL("CREATE TABLE \"COURSE_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"CLASS_ID\" INTEGER NOT NULL, \"COURSE_ID\" INTEGER NOT NULL)");
        // This is the one old row: class 3, course 101. After the upgrade it must be the only row
        // and keep both values.
        db.execSQL("INSERT INTO COURSE_BEAN (CLASS_ID, COURSE_ID) VALUES (?, ?)", new Object[]{3, 101});

        // onUpgrade is called directly on the wrapped database with versions 6 to 7, not through
        // getWritableDb, so no version stamp is needed here; the null name fits because this path
        // opens no file.
        new ClassDbOpenHelper(RuntimeEnvironment.getApplication(), null)
                .onUpgrade(new StandardDatabase(db), 6, 7);

        List<CourseBean> rows = new DaoMaster(db).newSession().getCourseBeanDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getClassId());
        assertEquals(101, rows.get(0).getCourseId());
        // The name columns did not exist in version 6, so the copied row has null there.
        assertNull(rows.get(0).getCourseName());

        // Inserting a five-field bean shows the rebuilt table has every column the current
        // CourseBean maps; the count of 2 is the old row plus this one.
        CourseBean added = new CourseBean(null, 3, 102, "第二讲", "第一章");
        new DaoMaster(db).newSession().getCourseBeanDao().insert(added);
        assertEquals(2, new DaoMaster(db).newSession().getCourseBeanDao().count());
    }

    @Test
    public void openingAfterANewerVersionKeepsRows() {
        // a database left by a newer app version (8) is opened by this one (7)
        SQLiteDatabase stored = RuntimeEnvironment.getApplication().openOrCreateDatabase("ai_class.db", 0, null);
        // Tables are created at the current schema, then the stored version is raised by one, so
        // the helper meets a file newer than SCHEMA_VERSION.
        DaoMaster.createAllTables(new StandardDatabase(stored), false);
        stored.execSQL("INSERT INTO COURSE_BEAN (CLASS_ID, COURSE_ID) VALUES (?, ?)", new Object[]{3, 101});
        stored.setVersion(DaoMaster.SCHEMA_VERSION + 1);
        // The handle is closed so the helper opens the same named file itself and runs its own
        // version check.
        stored.close();

        // getWritableDb opens ai_class.db with the helper's version, which is lower than the
        // stored one; the row inserted above must survive this path.
        Database db = new ClassDbOpenHelper(RuntimeEnvironment.getApplication(), "ai_class.db").getWritableDb();

        List<CourseBean> rows = new DaoMaster(db).newSession().getCourseBeanDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(101, rows.get(0).getCourseId());
        db.close();
    }
}
