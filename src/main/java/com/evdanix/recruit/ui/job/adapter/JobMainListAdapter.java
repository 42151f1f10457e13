/*
 * The ListView version of the job category list. getView inflates a row only when no recycled view
 * is given, then paints the name and selected state from the entity. Selection is stored on the
 * entities: notifyChanged sets exactly one flag and redraws, and getSelectIndex finds the first
 * flag that is set.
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

/** The job directions as a list (job picker dialog and inline layout); one is selected at a time. */
public class JobMainListAdapter extends BaseAdapter {

    /**
     * Final and never replaced, so selection changes go through the entities of this same list.
     */
    private final List<SelectorJobEntity> mList;
    private final Context mContext;

    public JobMainListAdapter(Context context, List<SelectorJobEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SelectorJobEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The entity id widened to long, so rows are identified by id, not by position.
        return mList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the text view is looked up on each call because
        // no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_main, parent, false);
        }
        SelectorJobEntity entity = mList.get(position);
        TextView text = convertView.findViewById(R.id.tv_job_main);
        text.setText(entity.getName());
        text.setSelected(entity.isSelect());
        convertView.setSelected(entity.isSelect());
        return convertView;
    }

    /** Marks the row at index as the selected one (and no other) and redraws. */
    public void notifyChanged(int index) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                // An index past either end, such as -1, leaves every flag false.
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
        // Returned both when row 0 is selected and when no row is.
        return 0;
    }
}
