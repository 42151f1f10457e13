package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import com.evdanix.qbank_transfer.bean.TestChapterEntity;
import com.evdanix.ssx.lib_common.ssx.event.ChapterClickEvent;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;

/** The question-bank chapters on the home page; a chapter is opened through ChapterClickEvent (level 2). */
public class QbankChapterAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    private final Context context;
    private List<TestChapterEntity> items;

    public QbankChapterAdapter(Context context, List<TestChapterEntity> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        final TestChapterEntity item = items.get(position);
        holder.text.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(new ChapterClickEvent(item.getId(), 2));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
