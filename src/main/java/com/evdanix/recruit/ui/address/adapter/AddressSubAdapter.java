/*
 * Shows one province's cities in the right-hand grid and reports taps to a listener set from
 * outside. Binding writes the row position into the item view's tag and sizes the text by name
 * length; the click listener attached once per holder reads that tag back. Selection is kept in
 * each city entity's select flag, which notifyChanged sets for one index and clears everywhere
 * else before redrawing. setData only replaces the list reference, so a caller must redraw
 * afterwards to show new cities.
 */
package com.evdanix.recruit.ui.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorAddressEntity;

import java.util.List;

public class AddressSubAdapter extends RecyclerView.Adapter<AddressSubAdapter.ViewHolder> {

    /**
     * This list is not private, so classes in the same package can replace it without setData.
     */
    List<SelectorAddressEntity.CityEntity> mList;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public AddressSubAdapter(Context mContext, List<SelectorAddressEntity.CityEntity> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_address_sub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectorAddressEntity.CityEntity cityEntity = mList.get(position);
        // The position is tagged on every bind because recycled holders keep the listener from
        // when they were created.
        holder.itemView.setTag(position);
        String cityName = cityEntity.getName();
        if (!TextUtils.isEmpty(cityName)) {
            // Long city names get a smaller font
            int textSize = cityName.length() > 6 ? 11 : 14;
            holder.tv_address_sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            holder.tv_address_sub.setText(cityName);
        } else {
            // An empty or null name clears the text, so a recycled holder does not keep showing
            // the previous city's name.
            holder.tv_address_sub.setText("");
        }
        holder.itemView.setSelected(cityEntity.isSelect());
        holder.tv_address_sub.setSelected(cityEntity.isSelect());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells, which lets the grid be attached before any province is
        // chosen.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_address_sub;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_address_sub = itemView.findViewById(R.id.tv_address_sub);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The tag read here is the position stored in onBindViewHolder, so the
                        // listener receives an index into this adapter's current list.
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * The new list is not drawn until notifyChanged or another notify call runs.
     */
    public void setData(List<SelectorAddressEntity.CityEntity> list) {
        this.mList = list;
    }

    /**
     * Passing -1, as a province tap does, clears every city's flag; a valid index flags only that
     * city. The whole grid is then redrawn.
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
