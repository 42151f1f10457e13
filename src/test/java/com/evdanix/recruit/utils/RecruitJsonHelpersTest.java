/*
 * Tests MapJsonHelper and JobListHelper, singletons that load lookup JSON from a downloaded file
 * if one exists and from the shipped asset otherwise. Before each test both singletons are cleared
 * by reflection and both downloaded files deleted, so every getInstance call reloads from scratch.
 * The tests then write a file or leave it absent, look up codes, texts and indexes, and check
 * which source answered.
 */
package com.evdanix.recruit.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdanix.recruit.entity.MapJsonEntity;
import com.evdanix.tool_core.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The job and map (edu/salary/...) lookups read the downloaded file, else the shipped asset. */
@RunWith(RobolectricTestRunner.class)
public class RecruitJsonHelpersTest {

    @Before
    public void freshSingletons() throws Exception {
        // The static mInstance fields would otherwise keep data loaded by an earlier test in the
        // same JVM.
        for (Class<?> c : new Class<?>[]{MapJsonHelper.class, JobListHelper.class}) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // With both downloaded files deleted, the asset is the source unless a test writes one.
        FileUtils.deleteFile(FileUtils.getMapJsonPath());
        FileUtils.deleteFile(FileUtils.getJobJsonPath());
    }

    @Test
    public void mapCodesAndTextsComeFromTheAsset() {
        MapJsonHelper map = MapJsonHelper.getInstance();
        assertEquals(3, map.getDate("本科", MapJsonEntity.EDU));
        assertEquals("3-5千", map.getDate(2, MapJsonEntity.SALARY));
        // A miss returns a sentinel: -1 for an unknown text and "" for an unknown code such as 99.
        assertEquals(-1, map.getDate("不存在", MapJsonEntity.EDU));
        assertEquals("", map.getDate(99, MapJsonEntity.EDU));
        // a category without a list gives an empty list, never null
        assertTrue(map.getStrings(MapJsonEntity.CITY).isEmpty());
    }

    @Test
    public void downloadedMapFileWinsOverTheAsset() {
        // The file has only an edu entry and maps "本科" to 7, not the asset's 3, so the result
        // shows which source was read.
        FileUtils.writeFile(FileUtils.getMapJsonPath(), "{\"edu\":[{\"code\":7,\"content\":\"本科\"}]}", false);
        assertEquals(7, MapJsonHelper.getInstance().getDate("本科", MapJsonEntity.EDU));

        MapJsonHelper.getInstance().getDateByAssets(); // back to the shipped data
        assertEquals(3, MapJsonHelper.getInstance().getDate("本科", MapJsonEntity.EDU));
    }

    @Test
    public void brokenDownloadedFileFallsBackToTheAssetAndIsRemoved() throws Exception {
        FileUtils.writeFile(FileUtils.getJobJsonPath(), "{not json", false);
        JobListHelper jobs = JobListHelper.getInstance();
        // The broken file fails to parse, so the helper reads the asset instead and deletes the
        // file; "财务/会计" and "出纳" give category id 1 and job id 102.
        assertArrayEquals(new int[]{1, 102}, jobs.getId("财务/会计", "出纳"));
        assertFalse(FileUtils.exists(FileUtils.getJobJsonPath()));
        assertEquals(Arrays.asList("人力资源", "招聘专员"), Arrays.asList(jobs.getDateById(2, 202)));
        // getIndexById returns list positions, not ids: ids 2 and 202 each sit at position 1 in
        // their lists.
        assertArrayEquals(new int[]{1, 1}, jobs.getIndexById(2, 202));
    }
}
