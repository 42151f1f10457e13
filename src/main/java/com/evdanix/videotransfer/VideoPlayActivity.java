/*
 * Player page that only displays the course, lecture, sku and VIP values read from its launching
 * intent, which VideoTransferHelper.gotoVideoPlay fills.
 */
package com.evdanix.videotransfer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 视频模块的播放页（视频模块未在本工程中）：显示要播放的课程与讲次。
 */
public class VideoPlayActivity extends Activity {
    /**
     * Intent keys shared with VideoTransferHelper.gotoVideoPlay, which refers to these constants,
     * so both ends change together.
     */
    public static final String EXTRA_FROM_HISTORY = "fromHistory";
    public static final String EXTRA_CONTINUE = "continuePlay";
    public static final String EXTRA_VIP = "isVip";
    public static final String EXTRA_COURSE_ID = "courseId";
    public static final String EXTRA_LECTURE_ID = "lectureId";
    public static final String EXTRA_SKU_ID = "skuId";
    public static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // An absent extra shows as 0; VIP is read as an int because gotoVideoPlay puts it as an
        // int.
        text.setText("courseId=" + getIntent().getIntExtra(EXTRA_COURSE_ID, 0)
                + " lectureId=" + getIntent().getIntExtra(EXTRA_LECTURE_ID, 0)
                + " skuId=" + getIntent().getIntExtra(EXTRA_SKU_ID, 0)
                + " vip=" + getIntent().getIntExtra(EXTRA_VIP, 0));
        setContentView(text);
    }
}
