package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import com.evdanix.duiba.luntan.forumhome.ForumHomeActivity;
import com.evdanix.duiba.luntan.label.entity.LabelLunTanHomeSearch;
import java.util.ArrayList;
import java.util.List;

/** The forum boards of the home page; a board opens the forum. */
public class BBSCategoryAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    private final Context context;
    private List<LabelLunTanHomeSearch> items;

    public BBSCategoryAdapter(Context context, List<LabelLunTanHomeSearch> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        final LabelLunTanHomeSearch item = items.get(position);
        holder.text.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            v.getContext().startActivity(new Intent(v.getContext(), ForumHomeActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
