/*
 * Builds the home question-bank card from one QbankBean: a horizontal list of virtual tests and a
 * two-column grid of chapters. bind shows each section's subtitle and icon only when that
 * section's list is non-empty, then builds new adapters. The virtual-test adapter receives the
 * bean's percentage before it is attached. The free-bank icon logs an analytics event and then
 * hands navigation to QbankTransferHelper. Two decorations handle the spacing: one for the grid
 * columns and one that spreads the test row evenly.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.adapters.home.QbankChapterAdapter;
import com.evdanix.ssx.app_ssx.adapters.home.QbankVirtualTestAdapter;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.ssx.bean.QbankBean;
import com.umeng.analytics.MobclickAgent;

public class QbankHolder extends AbsHolder<QbankBean> {
    private RecyclerView historyTestList;
    private RecyclerView chaptersList;
    private QbankVirtualTestAdapter virtualTestAdapter;
    private QbankChapterAdapter chapterAdapter;
    private ImageView freeQbankIcon;
    private TextView subtitleText;
    private ImageView testIcon;

    private TextView subtitleText1;
    private ImageView chapterIcon;

    public QbankHolder(View itemView) {
        super(itemView);
        freeQbankIcon = itemView.findViewById(R.id.ssx_iv_free_qbank);
        subtitleText = itemView.findViewById(R.id.tv_home_qbank_subtitle);
        subtitleText1 = itemView.findViewById(R.id.tv_home_qbank_subtitle1);
        historyTestList = itemView.findViewById(R.id.rv_home_qbank_history_test);
        chaptersList = itemView.findViewById(R.id.rv_home_qbank_chapters);
        testIcon = itemView.findViewById(R.id.ssx_iv_qbank_test);
        chapterIcon = itemView.findViewById(R.id.ssx_iv_qbank_chapt);
        // Decorations and layout managers are set once in the constructor, because adding a
        // decoration in bind would stack the offsets on every rebind.
        chaptersList.addItemDecoration(new QbankItemDecoration());
        historyTestList.addItemDecoration(new VirtualTestDecoration());
        chaptersList.setLayoutManager(new GridLayoutManager(chaptersList.getContext(), 2));
        historyTestList.setLayoutManager(new LinearLayoutManager(historyTestList.getContext(), RecyclerView.HORIZONTAL, false));
        AppInfo.setClickListener(freeQbankIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(freeQbankIcon.getContext(), "sytiku");
                QbankTransferHelper.toHomePage();
            }
        });
    }

    @Override
    public void bind(Context context, QbankBean data) {
        // Null and empty lists are treated alike. Only the section's subtitle text and icon are
        // hidden; the list views themselves stay visible.
        if (data.getJmyt() == null || data.getJmyt().size() == 0) {
            subtitleText.setVisibility(View.GONE);
            testIcon.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            testIcon.setVisibility(View.VISIBLE);
        }

        // The chapter header is checked independently of the test header, so either section can
        // show alone.
        if (data.getChapter() == null || data.getChapter().size()==0) {
            subtitleText1.setVisibility(View.GONE);
            chapterIcon.setVisibility(View.GONE);
        } else {
            subtitleText1.setVisibility(View.VISIBLE);
            chapterIcon.setVisibility(View.VISIBLE);
        }
        // A new adapter per bind means nothing from the previous bean's adapter is reused.
        chapterAdapter = new QbankChapterAdapter(context, data.getChapter());
        chaptersList.setAdapter(chapterAdapter);
        virtualTestAdapter = new QbankVirtualTestAdapter(context, data.getJmyt());
        // The percentage is set before setAdapter, so it is already present when the list first
        // binds its rows.
        virtualTestAdapter.setPercentage(data.getPercentage());
        historyTestList.setAdapter(virtualTestAdapter);
    }

    private class QbankItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int position = parent.getLayoutManager().getPosition(view);
            int width = (int) (10f * view.getContext().getResources().getDisplayMetrics().density + 0.5f);
            outRect.top = 0;
            outRect.bottom = 0;
            // With a span count of 2 and default span sizes, even positions fall in the left
            // column and odd ones in the right. Each item gets 10dp only on its outer side, so
            // nothing is added between the columns. For example, at density 2.0, position 4 is in
            // the left column with a 20 px left inset.
            if (position % 2 == 0) {
                outRect.right = 0;
                outRect.left = width;
            } else {
                outRect.left = 0;
                outRect.right = width;
            }
        }
    }

    public class VirtualTestDecoration extends RecyclerView.ItemDecoration {

        // spreads the 20dp spacing evenly between the left and right edges of all items
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            int position = layoutManager != null ? parent.getChildLayoutPosition(view) : 0;
            int size = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
            int width = (int) (20f * view.getContext().getResources().getDisplayMetrics().density + 0.5);
            // Spreads one width W over n items so that both outer margins and every inner gap are
            // about W. At density 2.0 with 3 items (W = 40), integer division gives lefts of 40,
            // 26, 13 and rights of 13, 27, 40. The inner gaps come out at 39 and 40 px, so they
            // can differ by a pixel.
            outRect.left = width * (size - position) / size;
            outRect.right = width * (size + 1) / size - outRect.left;
        }
    }

}
