/*
 * Shows job categories in a RecyclerView with one row marked as selected. Selection lives in each
 * entity's select flag: notifyChanged rewrites those flags and redraws, onBindViewHolder copies
 * them onto the row views, and getSelectIndex reads them back. Each row stores its position as its
 * tag, so the click handler in ViewHolder can report that position to the listener.
 */
package com.evdanix.recruit.ui.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorJobEntity;

import java.util.List;

/** The job directions of the job picker popup; one is selected at a time. */
public class JobMainAdapter extends RecyclerView.Adapter<JobMainAdapter.ViewHolder> {

    /**
     * Not final because setData swaps it. setData calls no notify method, so the view updates only
     * after notifyChanged or another notify call.
     */
    private List<SelectorJobEntity> mList;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public JobMainAdapter(Context context, List<SelectorJobEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setData(List<SelectorJobEntity> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectorJobEntity entity = mList.get(position);
        // The click handler reads this tag back, so it must be set on every bind, since holders
        // are reused for other positions.
        holder.itemView.setTag(position);
        // Both the row and its text get the selected state, so selector drawables on either one
        // react.
        holder.itemView.setSelected(entity.isSelect());
        holder.text.setSelected(entity.isSelect());
        holder.text.setText(entity.getName());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    /** Marks the row at index as the selected one (and no other) and redraws. */
    public void notifyChanged(int index) {
        // With three rows and index 1, the flags become false, true, false; an index out of range,
        // such as -1, clears them all.
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == index);
            }
        }
        notifyDataSetChanged();
    }

    /** The first selected row, 0 when none is. */
    public int getSelectIndex() {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelect()) {
                    return i;
                }
            }
        }
        // Also returned for an empty or null list, so 0 does not prove that any row is selected.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_job_main);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Casts the tag set in onBindViewHolder back to the row's position.
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
