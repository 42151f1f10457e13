/*
 * Lists question-bank chapters by name as text rows through TextListAdapter. A tap posts
 * ChapterClickEvent with the chapter's id and the fixed value 2 on the default EventBus, and
 * whichever subscriber receives it opens the chapter.
 */
package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.View;

import com.evdanix.qbank_transfer.bean.TestChapterEntity;
import com.evdanix.ssx.lib_common.ssx.event.ChapterClickEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** The question-bank chapters on the home page; a chapter is opened through ChapterClickEvent (level 2). */
public class QbankChapterAdapter extends TextListAdapter<TestChapterEntity> {

    public QbankChapterAdapter(Context context, List<TestChapterEntity> items) {
        super(items);
    }

    @Override
    String text(TestChapterEntity item, int position) {
        return item.getName();
    }

    @Override
    void onItemClick(View view, TestChapterEntity item, int position) {
        EventBus.getDefault().post(new ChapterClickEvent(item.getId(), 2));
    }
}
