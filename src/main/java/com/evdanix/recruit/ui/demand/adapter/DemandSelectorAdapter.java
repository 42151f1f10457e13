/*
 * Shows a list of selectable entities in a grid, drawing each entry's content and its selected
 * state. The selection lives as a flag on the entities themselves. Clicks go to the registered
 * listener with the position that was bound. The three selection methods rewrite the flags across
 * the whole list, and every one of them except resetSelectState refreshes the view.
 */
package com.evdanix.recruit.ui.demand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorDemandEntity;

import java.util.List;

public class DemandSelectorAdapter extends RecyclerView.Adapter<DemandSelectorAdapter.ViewHolder> {

    private Context mContext;
    private List<SelectorDemandEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public DemandSelectorAdapter(Context context, List<SelectorDemandEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_demand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SelectorDemandEntity entity = mList.get(position);
        // Each holder's click handler is created once per view, so storing the position here makes
        // a click report the item currently bound rather than the first one.
        holder.itemView.setTag(position);
        holder.tv_selector_demand.setText(entity.getContent());
        holder.itemView.setSelected(entity.isSelect());
        holder.tv_selector_demand.setSelected(entity.isSelect());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setData(List<SelectorDemandEntity> mList2) {
        this.mList = mList2;
    }

    public void notifyChangedByPosition(int position) {
        if (mList != null) {
            // An in-range position leaves exactly one entry selected, and an out-of-range one
            // leaves none.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == position);
            }
        }
        notifyDataSetChanged();
    }

    public void notifyChangedById(int selectId) {
        if (mList != null) {
            // Every entry whose id matches is selected, so duplicate ids select several entries
            // and an unmatched id selects none.
            for (SelectorDemandEntity element : mList) {
                element.setSelect(selectId == element.getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected entry in list order. It returns null when nothing is selected or
     * the list is null.
     */
    public SelectorDemandEntity getSelect() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                SelectorDemandEntity selectorDemandEntity = mList.get(i);
                if (selectorDemandEntity.isSelect()) {
                    return selectorDemandEntity;
                }
            }
        }
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_selector_demand;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_selector_demand = itemView.findViewById(R.id.tv_selector_demand);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Selects the first entry and clears the rest, but makes no notify call, so callers must
     * refresh the view.
     */
    public void resetSelectState() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == 0);
            }
        }
    }
}
