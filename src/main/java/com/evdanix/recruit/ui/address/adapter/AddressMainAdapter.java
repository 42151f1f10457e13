/*
 * Shows the province list in the left-hand pane and reports taps to a listener set from outside.
 * Each row's position is stored as the item view's tag when bound, and the click listener attached
 * when the holder is created reads it back, so a recycled holder always reports its current
 * position. Selection lives in each entity's select flag: notifyChanged rewrites every flag and
 * redraws the whole list, while setData only swaps the list.
 */
package com.evdanix.recruit.ui.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

public class AddressMainAdapter extends RecyclerView.Adapter<AddressMainAdapter.ViewHolder> {

    private List<SelectorAddressEntity> mList;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public AddressMainAdapter(Context mContext, List<SelectorAddressEntity> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_address_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectorAddressEntity cityEntity = mList.get(position);
        // The tag must be refreshed on every bind because the click listener is attached once per
        // holder, and holders are reused for different rows.
        holder.itemView.setTag(position);
        // Both the row and its text are marked selected, so selector drawables on either one can
        // react to the entity's flag.
        holder.itemView.setSelected(cityEntity.isSelect());
        holder.tv_address_main.setSelected(cityEntity.isSelect());
        holder.tv_address_main.setText(cityEntity.getName());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before data is set.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_address_main;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address_main = itemView.findViewById(R.id.tv_address_main);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The cast relies on onBindViewHolder having run for this holder; the tag
                        // is the boxed position it stored.
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * No redraw happens here; callers follow with notifyChanged so flags and views update
     * together.
     */
    public void setData(List<SelectorAddressEntity> list) {
        this.mList = list;
    }

    /**
     * Exactly the entry at index is flagged; any index outside the list, such as -1, clears all
     * flags. The whole list is redrawn instead of just the rows that changed.
     */
    public void notifyChanged(int index) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == index);
            }
        }
        notifyDataSetChanged();
    }

}
