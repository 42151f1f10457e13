package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3;
import java.util.ArrayList;
import java.util.List;

/** The forum's three hot topics on the home page; a topic opens the forum. */
public class BBSTopAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    private final Context context;
    private List<TopicGeneralTop3> items;

    public BBSTopAdapter(Context context, List<TopicGeneralTop3> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        final TopicGeneralTop3 item = items.get(position);
        holder.text.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            v.getContext().startActivity(new Intent(v.getContext(), ForumHomeActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
