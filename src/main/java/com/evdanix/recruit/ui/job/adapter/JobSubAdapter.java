/*
 * Shows the jobs of one category in a RecyclerView. setData replaces the list when another
 * category is chosen, and onBindViewHolder draws each job's name and select flag and tags the row
 * with its position. The ViewHolder click handler passes that position to the listener. Unlike the
 * category adapter, it has no method that changes selection.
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

/** The jobs of the chosen direction in the job picker popup. */
public class JobSubAdapter extends RecyclerView.Adapter<JobSubAdapter.ViewHolder> {

    private List<SelectorJobEntity.JobEntity> mList;
    private final Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public JobSubAdapter(Context context, List<SelectorJobEntity.JobEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * Only swaps the reference; the adapter must be notified afterward for the rows to redraw.
     */
    public void setData(List<SelectorJobEntity.JobEntity> list) {
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SelectorJobEntity.JobEntity entity = mList.get(position);
        // The tag is reset on every bind, because a reused holder would otherwise report an old
        // position.
        holder.itemView.setTag(position);
        holder.itemView.setSelected(entity.isSelect());
        holder.text.setSelected(entity.isSelect());
        holder.text.setText(entity.getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_job_sub);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // With no listener set, clicks are ignored.
                        mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
