/*
 * Builds a full-width popup with two three-column grids of single-choice options, one for the
 * company-scale list and one for the salary list, plus cancel and confirm buttons. Callers chain
 * setData and setLastSelect and then call build(), which hands both lists to the adapters and
 * preselects entries by id. If build() is skipped, both grids stay empty. Tapping an option
 * selects it within its own grid. Confirm reads each grid's selection, passes the pair to the
 * listener and dismisses the popup.
 */
package com.evdanix.recruit.ui.demand;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SelectorDemandEntity;
import com.evdanix.recruit.ui.demand.adapter.DemandSelectorAdapter;
import com.evdanix.recruit.ui.demand.adapter.OnItemClickListener;
import com.evdanix.recruit.ui.demand.adapter.OnSelectListener;

import java.util.List;

public class DemandSelectorPopupWindow extends PopupWindow {

    private TextView tv_demand_cancel;
    private TextView tv_demand_ensure;
    private RecyclerView rv_demand_scale;
    private RecyclerView rv_demand_salary;
    private List<SelectorDemandEntity> mList2;
    private List<SelectorDemandEntity> mList1;
    private DemandSelectorAdapter scaleAdapter;
    private DemandSelectorAdapter salaryAdapter;
    private OnSelectListener onSelectListener;

    /**
     * build() preselects by these ids, so with the default -1 no entry is marked unless an entry
     * has id -1.
     */
    private int lastScaleId = -1;
    private int lastSalaryId = -1;
    private View contentView;

    public DemandSelectorPopupWindow(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.recruit_view_demandselector_layout, null);
        setContentView(contentView);
        init(context, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置PopupWindow的宽
        setFocusable(true);//设置让popupwindow获取焦点,如果不设置的话，点击一次空白处让PopupWindow消失后，再点击一次以后它就不会消失了(点击它的内部的输入事件或按钮的事件不会消失)。
        setOutsideTouchable(true);//设置点击窗口以外区域让显示在PopupWindow中的内容能消失，如 点击Popwindow显示的窗口之外区域让PopupWindow显示的内容消失，透明色即可看到所对应的View
        ColorDrawable dw = new ColorDrawable(0x99000000);
        setBackgroundDrawable(dw);//点击或者popupwindow弹出阴影效果(选完之后再点击你弹出选择的部分也会消失)
    }


    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and up the popup is placed with showAtLocation at an absolute window y just
        // under the anchor. Older versions keep the platform drop-down placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int top = location[1] + anchor.getHeight();
            // On API 25 and up the height fills the space from under the anchor to the bottom of
            // the activity's content view. For example, an anchor at y 200 that is 100 tall gives
            // top 300, and a content view at y 80 that is 1800 tall gives 80 + 1800 - 300 = 1580.
            // The cast requires the anchor's context to be an Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                Activity parent = (Activity) anchor.getContext();
                View contentView = parent.findViewById(android.R.id.content);
                int[] contentLocation = new int[2];
                contentView.getLocationInWindow(contentLocation);
                int heightNew = contentLocation[1] + contentView.getHeight() - top;
                setHeight(heightNew);
            }
            showAtLocation(anchor, Gravity.TOP, 0, top);
        } else {
            super.showAsDropDown(anchor);
        }
    }

    private void init(Context context, View contentView) {
        tv_demand_cancel = contentView.findViewById(R.id.tv_demand_cancel);
        tv_demand_ensure = contentView.findViewById(R.id.tv_demand_ensure);
        rv_demand_scale = contentView.findViewById(R.id.rv_demand_scale);
        rv_demand_salary = contentView.findViewById(R.id.rv_demand_salary);
        rv_demand_scale.setLayoutManager(new GridLayoutManager(context, 3));
        rv_demand_salary.setLayoutManager(new GridLayoutManager(context, 3));
        // The lists are still null here because setData can only run after construction. The
        // adapters report zero items until build() gives them data.
        scaleAdapter = new DemandSelectorAdapter(context, mList1);
        salaryAdapter = new DemandSelectorAdapter(context, mList2);
        rv_demand_scale.setAdapter(scaleAdapter);
        rv_demand_salary.setAdapter(salaryAdapter);
        scaleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Clears every other entry in the same grid and leaves the other grid untouched.
                scaleAdapter.notifyChangedByPosition(position);
            }
        });
        salaryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                salaryAdapter.notifyChangedByPosition(position);
            }
        });
        tv_demand_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets each grid to its first entry and redraws, but it neither dismisses
                // the popup nor calls the listener. resetSelectState does not refresh the view
                // itself, so the notify call is needed.
                if (scaleAdapter!=null){
                    scaleAdapter.resetSelectState() ;
                    scaleAdapter.notifyDataSetChanged();
                }
                if (salaryAdapter!=null){
                    salaryAdapter.resetSelectState() ;
                    salaryAdapter.notifyDataSetChanged();
                }
            }
        });
        tv_demand_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either value stays null when its grid has nothing selected, so the listener must
                // accept nulls.
                SelectorDemandEntity sed1 = null, sed2 = null;
                if (scaleAdapter != null) sed1 = scaleAdapter.getSelect();
                if (salaryAdapter != null) sed2 = salaryAdapter.getSelect();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(sed1, sed2);
                }
                dismiss();
            }
        });
    }


    /**
     * Only stores the ids; they take effect when build() runs.
     */
    public DemandSelectorPopupWindow setLastSelect(int scaleId, int salaryId) {
        this.lastScaleId = scaleId;
        this.lastSalaryId = salaryId;
        return this;
    }

    public DemandSelectorPopupWindow setData(List<SelectorDemandEntity> companyScaleList, List<SelectorDemandEntity> recruitSalaryList) {
        this.mList1 = companyScaleList;
        this.mList2 = recruitSalaryList;
        return this;
    }

    /**
     * Must come after setData and setLastSelect. The adapters set selection flags directly on the
     * entities of the lists passed to setData.
     */
    public DemandSelectorPopupWindow build() {
        scaleAdapter.setData(mList1);
        salaryAdapter.setData(mList2);
        scaleAdapter.notifyChangedById(lastScaleId);
        salaryAdapter.notifyChangedById(lastSalaryId);
        return this;
    }

    public DemandSelectorPopupWindow setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }

}
