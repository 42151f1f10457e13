/*
 * Lists the drawer's skus as text rows built from ssx_item_navigator_sku and marks the row whose
 * bean is selected. A tap on an unselected row sets the selected flag on that bean alone, redraws
 * every row, then posts SwitchSkuEvent and then SkuSelectEvent. Any tap, including one on the row
 * already selected, then reaches the listener. The beans are held by reference, so getData returns
 * the same objects whose flags the taps change.
 */
package com.evdanix.ssx.app_ssx.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.ssx.event.SkuSelectEvent;
import com.evdanix.ssx.lib_common.ssx.event.SwitchSkuEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's sku (big-main) list. The selected sku is marked; choosing another one switches the
 * app to it (SwitchSkuEvent) and tells the listener.
 */
public class NavigatorSkuAdapter extends RecyclerView.Adapter<NavigatorSkuAdapter.SkuHolder> {

    public interface OnSkuClickListener {
        void onSkuSelected(int position, int roleId, BigMainBean item);
    }

    private final Context context;
    private final List<BigMainBean> data;
    private OnSkuClickListener onSkuClickListener;

    public NavigatorSkuAdapter(Context context, List<BigMainBean> data) {
        this.context = context;
        // A null list becomes an empty one, so the count and the click loop never see null; a
        // given list is kept as the caller's own reference.
        this.data = data == null ? new ArrayList<BigMainBean>() : data;
    }

    public void setOnSkuClickListener(OnSkuClickListener onSkuClickListener) {
        this.onSkuClickListener = onSkuClickListener;
    }

    public List<BigMainBean> getData() {
        return data;
    }

    @NonNull
    @Override
    public SkuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkuHolder(LayoutInflater.from(context).inflate(R.layout.ssx_item_navigator_sku, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SkuHolder holder, int position) {
        final BigMainBean item = data.get(position);
        holder.name.setText(item.getSkuName());
        holder.name.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, since rows may
                // have moved since then; NO_POSITION drops the tap.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (!item.isSelected()) {
                    // The comparison is by reference, so exactly one bean ends up selected even if
                    // another bean holds equal values.
                    for (BigMainBean bean : data) {
                        bean.setSelected(bean == item);
                    }
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new SwitchSkuEvent(item));
                    EventBus.getDefault().post(new SkuSelectEvent(item));
                }
                if (onSkuClickListener != null) {
                    // The listener's roleId argument receives the bean's group id.
                    onSkuClickListener.onSkuSelected(pos, item.getGroupId(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SkuHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SkuHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ssx_tv_navigator_sku);
        }
    }
}
