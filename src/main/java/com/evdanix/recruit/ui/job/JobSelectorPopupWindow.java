/*
 * Shows the job picker as a popup that holds two RecyclerViews, one of directions and one of jobs,
 * both visible at once. Clicking a direction calls notifyData, which marks it in the main adapter,
 * records it as mainEntity and loads its jobs into the sub adapter. Clicking a job reports
 * mainEntity with that job and dismisses. setData must come before setLastSelect, which restores
 * an earlier choice by id, and showAsDropDown places the popup just below an anchor view.
 */
package com.evdanix.recruit.ui.job;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorJobEntity;
import com.evdanix.recruit.ui.job.adapter.JobMainAdapter;
import com.evdanix.recruit.ui.job.adapter.JobSubAdapter;
import com.evdanix.recruit.ui.job.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class JobSelectorPopupWindow extends PopupWindow {
    private View contentView;
    private RecyclerView rv_job_main, rv_job_sub;
    private List<SelectorJobEntity> mainData = new ArrayList<>();
    private JobMainAdapter mainAdapter;
    private JobSubAdapter subAdapter;
    private OnSelectListener onSelectListener;
    /**
     * Set only by notifyData; the job list's click handler needs it to find the clicked job.
     */
    private SelectorJobEntity mainEntity;

    public JobSelectorPopupWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.recruit_view_jobselector_layout, null);
        setContentView(contentView);
        init(context, contentView);

        //PopupWindow窗体的宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //PopupWindow窗体的高度
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置PopupWindow可触摸
        this.setFocusable(true);
        //设置PopupWindow可触摸弹出框以外区域
        this.setOutsideTouchable(true);

        // 0x99000000 is black at alpha 0x99, about 60% opaque, which dims whatever lies behind the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the position is computed by hand and the popup is placed with
        // showAtLocation at the anchor's bottom edge, with x fixed at 0.
        if (Build.VERSION.SDK_INT >= 24) {
            //适配7.0
            int[] location = new int[2];
            anchor.getLocationInWindow(location);

            // Bottom edge of the anchor in window coordinates, e.g. a top of 200 plus a height of
            // 120 gives 320.
            int y = location[1] + anchor.getHeight();

            if (Build.VERSION.SDK_INT >= 25) {
                // The anchor's context must be an Activity, or the cast throws. The height is
                // trimmed to the space below the anchor: a 1800 px content area starting at 60 in
                // the window, minus 320, leaves 1540.
                View content = ((Activity) anchor.getContext()).findViewById(android.R.id.content);
                int[] contentLocation = new int[2];
                content.getLocationInWindow(contentLocation);
                int windowHeightNew = contentLocation[1] + content.getHeight() - y;
                this.setHeight(windowHeightNew);
            }

            super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
        } else {
            // Below API 24, the platform's own drop-down placement and the full MATCH_PARENT
            // height are kept.
            super.showAsDropDown(anchor);
        }
    }

    private void init(final Context context, View contentView) {
        rv_job_main = contentView.findViewById(R.id.rv_job_main);
        rv_job_sub = contentView.findViewById(R.id.rv_job_sub);

        mainAdapter = new JobMainAdapter(context, mainData);
        // Starts with no data; jobs arrive once notifyData picks a direction.
        subAdapter = new JobSubAdapter(context, null);
        rv_job_main.setLayoutManager(new LinearLayoutManager(context));
        rv_job_sub.setLayoutManager(new LinearLayoutManager(context));
        rv_job_main.setAdapter(mainAdapter);
        rv_job_sub.setAdapter(subAdapter);

        mainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                notifyData(position);
            }
        });

        subAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onSelectListener != null && mainEntity != null) {
                    // Positions index mainEntity's job list, the same list notifyData handed to
                    // subAdapter.
                    SelectorJobEntity.JobEntity entity = mainEntity.getDatas().get(position);
                    onSelectListener.onSelect(mainEntity, entity);
                }
                // Dismisses even when there is no listener or no direction has been chosen.
                dismiss();
            }
        });
    }

    public JobSelectorPopupWindow setData(List<SelectorJobEntity> list) {
        // Both the field and the adapter get the new list, because setLastSelect and notifyData
        // read the field.
        mainData = list;
        mainAdapter.setData(list);
        return this;
    }

    /**
     * Sets the select flag on the first direction whose id equals mainId and, inside it, on the
     * first job whose id equals subId, e.g. ids 3 and 12. This method only ever sets flags to
     * true.
     */
    public JobSelectorPopupWindow setLastSelect(int mainId, int subId) {
        List<SelectorJobEntity> mainList = mainData;
        if (mainList != null && !mainList.isEmpty()) {
            for (SelectorJobEntity mainEntity : mainList) {
                if (mainEntity.getId() == mainId) {
                    mainEntity.setSelect(true);
                    List<SelectorJobEntity.JobEntity> subList = mainEntity.getDatas();
                    if (subList != null && !subList.isEmpty()) {
                        for (SelectorJobEntity.JobEntity subEntity : subList) {
                            if (subEntity.getId() == subId) {
                                subEntity.setSelect(true);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        // The index comes from the main adapter after the flags change, and it must be a valid
        // position in mainData or get throws.
        notifyData(mainAdapter.getSelectIndex());
        return this;
    }

    public JobSelectorPopupWindow setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

    private void notifyData(int index) {
        mainAdapter.notifyChanged(index);
        // A local variable shadows the field and is then stored into it.
        SelectorJobEntity mainEntity = mainData.get(index);
        this.mainEntity = mainEntity;
        // A null entry leaves the job list as it was, but mainEntity is now null, so job clicks
        // only dismiss.
        if (mainEntity != null) {
            List<SelectorJobEntity.JobEntity> subList = mainEntity.getDatas();
            subAdapter.setData(subList);
            subAdapter.notifyDataSetChanged();
        }
    }
}
