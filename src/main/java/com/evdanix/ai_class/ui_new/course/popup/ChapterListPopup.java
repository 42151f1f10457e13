/*
 * Shows chapter names in a single-choice list inside a full-width popup that is as tall as its
 * content. Clicks go straight to the caller's listener, and the positions it receives match the
 * indexes in chapterList, because the names are added in the same order.
 */
package com.evdanix.ai_class.ui_new.course.popup;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evdanix.ai_class.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部章节的浮框：点一章交给 listener，当前章节勾选
 */
public class ChapterListPopup extends PopupWindow {

    private final ListView listView;

    public ChapterListPopup(Activity activity, List<ChapterBean> chapterList, AdapterView.OnItemClickListener listener,
                            int selectedIndex) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<String> names = new ArrayList<>();
        for (ChapterBean chapter : chapterList) {
            names.add(chapter.getChapterName());
        }
        listView = new ListView(activity);
        // Single-choice mode is what lets setItemChecked show one tick; checking a new index
        // clears the previous one.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setOutsideTouchable(true);
        setFocusable(true);
        setSelectedIndex(selectedIndex);
    }

    /**
     * Moves the tick when the current chapter changes, and can be called again after construction;
     * the index must lie within the list.
     */
    public void setSelectedIndex(int index) {
        listView.setItemChecked(index, true);
    }
}
