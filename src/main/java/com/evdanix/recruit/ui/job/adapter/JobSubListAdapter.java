/*
 * The ListView version of the job list for one category. It inflates a row only when none is
 * recycled, then sets the name and copies the job's select flag onto both the text and the row.
 * Its list is fixed at construction, and it changes no flags itself.
 */
package com.evdanix.recruit.ui.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorJobEntity;

import java.util.List;

/** The jobs of the chosen direction as a list. */
public class JobSubListAdapter extends BaseAdapter {

    /**
     * Final, so showing another category needs a new adapter or a change to this list's contents.
     */
    private final List<SelectorJobEntity.JobEntity> mList;
    private final Context mContext;

    public JobSubListAdapter(Context context, List<SelectorJobEntity.JobEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SelectorJobEntity.JobEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are job ids, not positions.
        return mList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list view calls this only for positions below getCount, so the list is non-null
        // here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_sub, parent, false);
        }
        SelectorJobEntity.JobEntity entity = mList.get(position);
        TextView text = convertView.findViewById(R.id.tv_job_sub);
        text.setText(entity.getName());
        text.setSelected(entity.isSelect());
        convertView.setSelected(entity.isSelect());
        return convertView;
    }
}
