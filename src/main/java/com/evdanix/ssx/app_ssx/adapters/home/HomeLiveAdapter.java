package com.evdanix.ssx.app_ssx.adapters.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.launch.ClassLauncher;
import com.evdanix.ssx.lib_common.ssx.bean.PubicClassBean;

import java.util.ArrayList;
import java.util.List;

/** The live classes of the home page: title, teacher and start time; a class opens through ClassLauncher. */
public class HomeLiveAdapter extends RecyclerView.Adapter<SimpleTextHolder> {

    private final Context context;
    private final List<PubicClassBean> items = new ArrayList<>();

    public HomeLiveAdapter(Context context, List<PubicClassBean> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setData(List<PubicClassBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public SimpleTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(SimpleTextHolder holder, int position) {
        PubicClassBean bean = items.get(position);
        holder.text.setText(bean.getTitle() + "\n" + bean.getTeacherName() + " " + bean.getStartTime());
        holder.itemView.setOnClickListener(v -> ClassLauncher.enterLive(v.getContext(), bean));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
