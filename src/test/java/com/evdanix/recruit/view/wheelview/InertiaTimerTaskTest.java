/*
 * Checks that a fling run by InertiaTimerTask turns a WheelView to its last item and back to its
 * first, and that the selection listener reports the final index and item each time.
 */
package com.evdanix.recruit.view.wheelview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** A fling keeps the wheel turning, but never past its first or last item. */
@RunWith(RobolectricTestRunner.class)
public class InertiaTimerTaskTest {

    /**
     * Runs the task 1000 times in a row in place of its timer so the wheel can come to rest, then
     * idles the main looper so the selection callbacks posted there are delivered.
     */
    private static void flingToRest(WheelView wheel, float velocityY) {
        InertiaTimerTask task = new InertiaTimerTask(wheel, velocityY);
        for (int i = 0; i < 1000; i++) {
            task.run();
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void flingStopsAtTheEnds() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        final String[] picked = new String[1];
        // The listener keeps its last call in an array slot, because a lambda can only capture
        // effectively final locals.
        wheel.setOnItemSelectedListener((index, item) -> picked[0] = index + ":" + item);
        wheel.setItems(Arrays.asList("2019", "2020", "2021", "2022", "2023"), 2);
        assertEquals("2021", wheel.getSelectedItem());

        flingToRest(wheel, -9000f); // finger moves up: later years
        assertEquals(4, wheel.getSelectedPosition());
        assertEquals("4:2023", picked[0]);

        // A positive velocity turns the wheel back toward the start, where it stops at index 0.
        flingToRest(wheel, 9000f);
        assertEquals("2019", wheel.getSelectedItem());
        assertEquals("0:2019", picked[0]);
    }
}
