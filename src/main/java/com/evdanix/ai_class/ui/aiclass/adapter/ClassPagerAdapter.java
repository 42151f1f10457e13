/*
 * Builds a tabbed chapter pager: each chapter in the given list becomes one tab labelled with its
 * name and one fragment listing its lessons as plain text rows. Tapping a row posts a
 * ClassPlayEvent on the event bus and plays nothing here, so whichever screen subscribes decides
 * how to play it. The adapter holds the list by reference, so a change to its size needs the pager
 * to be refreshed.
 */
package com.evdanix.ai_class.ui.aiclass.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.CourseBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.ui.aiclass.other.ClassPlayEvent;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * 章节页：一章一页，标签是章节名，页里是这一章的课节，点一节播放它
 */
public class ClassPagerAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final List<ChapterBean> chapterList;

    /** 课程页与作业页的章节页一样，学习参数与班级类型不影响它 */
    public ClassPagerAdapter(FragmentManager fm, List<ChapterBean> chapterList, LearnParamBean learnParam, int classType) {
        super(fm);
        this.chapterList = chapterList;
    }

    @Override
    public int getCount() {
        return chapterList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Reuses convertView when the indicator passes one back, and otherwise inflates the tab
        // layout; that layout's root must be a TextView for the cast to succeed.
        TextView tab = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(container.getContext()).inflate(R.layout.ai_view_report_tab, container, false));
        tab.setText(chapterList.get(position).getChapterName());
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        ChapterPageFragment page = new ChapterPageFragment();
        // The chapter goes into a field, not into fragment arguments, so after the system
        // recreates the page it comes back only through onSaveInstanceState and onCreate below.
        page.chapter = chapterList.get(position);
        return page;
    }

    /** 一章的课节；重建时章节从保存的JSON取回 */
    public static class ChapterPageFragment extends Fragment {
        ChapterBean chapter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                chapter = new Gson().fromJson(savedInstanceState.getString("chapter"), ChapterBean.class);
            }
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
            // Gson serialization means ChapterBean needs no Parcelable support; a null chapter is
            // stored as the JSON text null and read back as null.
            outState.putString("chapter", new Gson().toJson(chapter));
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scroll = new ScrollView(inflater.getContext());
            LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(list);
            // A missing chapter or lesson list gives an empty scrolling page.
            if (chapter != null && chapter.getCourseList() != null) {
                for (final CourseBean course : chapter.getCourseList()) {
                    TextView item = new TextView(inflater.getContext());
                    item.setPadding(40, 30, 40, 30);
                    item.setText(course.getCourseName());
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row captures its own course from the loop, so a tap posts that
                            // lesson together with this page's chapter.
                            EventBusHelper.post(new ClassPlayEvent(course, chapter, 0, 0));
                        }
                    });
                    list.addView(item);
                }
            }
            return scroll;
        }
    }
}
