package com.evdanix.ssx.app_ssx.adapters.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A small list of the home feed, one line of text a row: each item's text, and what a tap on it does. */
public abstract class TextListAdapter<T> extends RecyclerView.Adapter<SimpleTextHolder> {

    final List<T> items;

    TextListAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    abstract String text(T item, int position);

    abstract void onItemClick(View view, T item, int position);

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        final T item = items.get(position);
        holder.text.setText(text(item, position));
        holder.itemView.setOnClickListener(v -> onItemClick(v, item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
