package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.lib_common.ssx.bean.PicCategories;

import java.util.ArrayList;
import java.util.List;

/** The picture categories (灵感) of the home page; a tap is handed to the listener with its position. */
public class HomeInspirationCategoryAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    public interface OnCategoryClickListener {
        void onItemClick(PicCategories item, int position);
    }

    private final Context context;
    private final List<PicCategories> items;
    private OnCategoryClickListener listener;

    public HomeInspirationCategoryAdapter(Context context, List<PicCategories> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        PicCategories item = items.get(position);
        holder.text.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
