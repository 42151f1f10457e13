/*
 * Exercises ClassListCrypto saving, loading and clearing the class-list JSON under
 * "des_class_list" in the "des_lg" preferences, and AiClassFrameHelper and AiClassHelper reading
 * that list back. setUp registers each test's new Application with AppContextHolder before
 * anything runs. The tests cover three cases: nothing stored; a round trip, with a check that the
 * stored text is not plain JSON; and a stored value that does not load.
 */
package com.evdanix.ai_class.hepler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.tool_core.helper.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The class list is kept DES-encrypted in SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class ClassListCryptoTest {

    /**
     * There are two classes: 12 has a skuId and 15 has none and type 6. The non-ASCII classNo
     * checks that the round trip keeps characters intact.
     */
    private static final String JSON = "[{\"classId\":12,\"classNo\":\"C-12\",\"skuId\":3,\"type\":1},"
            + "{\"classId\":15,\"classNo\":\"班级15\",\"type\":6}]";

    @Before
    public void setUp() {
        // the Application does this at start; each test here has a new Application
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void nothingSavedLoadsNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(ClassListCrypto.loadClassList(context));
        // With nothing saved, getClassList gives an empty list rather than null.
        assertTrue(AiClassFrameHelper.getClassList().isEmpty());
    }

    @Test
    public void savedListLoadsBackEncryptedAtRest() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ClassListCrypto.saveClassList(context, JSON));
        assertEquals(JSON, ClassListCrypto.loadClassList(context));

        String stored = context.getSharedPreferences("des_lg", Context.MODE_PRIVATE)
                .getString("des_class_list", null);
        // The stored string does not contain the field name "classId", so the JSON is not kept
        // readable at rest.
        assertFalse(stored.contains("classId"));

        List<ClassListBean> list = AiClassFrameHelper.getClassList();
        assertEquals(2, list.size());
        // Lookup by classId finds 15 with its classNo, and gives null for 99, which is not in the
        // list.
        assertEquals("班级15", AiClassHelper.findClassById(15).getClassNo());
        assertNull(AiClassHelper.findClassById(99));
        // type 6 is an expired class
        assertEquals(1, AiClassFrameHelper.getInstance().getValidClassId().size());

        // Clearing removes the entry, so a later load gives null, as when nothing was ever saved.
        ClassListCrypto.clearClassList(context);
        assertNull(ClassListCrypto.loadClassList(context));
    }

    @Test
    public void tamperedDataLoadsNull() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("des_lg", Context.MODE_PRIVATE).edit()
                .putString("des_class_list", "bm90LWVuY3J5cHRlZA==").commit();
        assertNull(ClassListCrypto.loadClassList(context));
    }
}
