package pay.statistics;

import android.os.SystemClock;

/**
 * Page-view statistics of the web pages (job, resume and pay H5 pages): each onResume of such a
 * page counts one view and marks when the page came to the front.
 */
public class PageStatistics {

    static int resumeCount;
    static long lastResumeAt;

    public static synchronized void onPageResume() {
        resumeCount++;
        lastResumeAt = SystemClock.elapsedRealtime();
    }
}
