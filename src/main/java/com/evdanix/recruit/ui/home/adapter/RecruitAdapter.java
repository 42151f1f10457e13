/*
 * Shows a job list in which each RecruitJobEntity becomes a job card and any other element becomes
 * a banner header; that element must itself be a List of banner items. getItemViewType picks the
 * type for each element, and onCreateViewHolder inflates the matching layout. The holder looks up
 * only that layout's views, and onBindViewHolder switches on the type the holder stored. Taps on a
 * job card or on a banner's close view all go through setOnclickEvent to one listener, which gets
 * a position, a tag and a numeric type code. Banner item taps go to the separate banner listener.
 */
package com.evdanix.recruit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.OnItemClickListener;
import com.evdanix.recruit.entity.RecruitJobEntity;
import com.evdanix.recruit.ui.home.view.BannerView;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.recruit.view.BaseBanner;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class RecruitAdapter extends RecyclerView.Adapter<RecruitAdapter.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0x1B;
    private static final int VIEW_TYPE_CONTENT = 0x48;
    private List<Object> mDataArrayList;
    private final Context mContext;
    private OnItemClickListener listener;
    private BaseBanner.OnItemClickL onItemClickL;

    public RecruitAdapter(Context context, List<Object> list, OnItemClickListener l, BaseBanner.OnItemClickL clickL) {
        this.mContext = context;
        this.listener = l;
        this.onItemClickL = clickL;
        this.mDataArrayList = list;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear on the
     * next bind and need a notify call.
     */
    public List<Object> getDatas() {
        return mDataArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CONTENT) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_home, parent, false), viewType);
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_banner, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecruitAdapter.ViewHolder holder, int position) {
        switch (holder.viewType) {
            case VIEW_TYPE_HEADER:
                // Assumes every element that is not a job is a List; any other type throws here.
                List inner = (List) mDataArrayList.get(position);
                holder.bannerView.setSource(inner, 6);
                holder.bannerView.setOnItemClickL(onItemClickL);
                // The close view reports a null tag and the unchanged adapter position.
                setOnclickEvent(holder.iv_banner_close, null, position, 16716033);
                break;

            case VIEW_TYPE_CONTENT:
                RecruitJobEntity item = (RecruitJobEntity) mDataArrayList.get(position);
                if (CommonUtils2.isNotEmpty(item.getName())) {
                    // The extra view is shown only for names longer than 14 characters: a
                    // 15-character name shows it and a 14-character name does not. Empty or null
                    // names clear the text and hide the view.
                    holder.tv_dian.setVisibility(item.getName().length() > 14 ? View.VISIBLE : View.GONE);//判断展示...
                    holder.tv_job_name.setText(item.getName());
                } else {
                    holder.tv_dian.setVisibility(View.GONE);
                    holder.tv_job_name.setText("");
                }
                holder.iv_top.setVisibility(item.getTop() > 0 ? View.VISIBLE : View.GONE);
                // Salary, level, working life and education are stored as codes and turned into
                // text through MapJsonHelper lookups, each with its own table code.
                holder.tv_money.setText(MapJsonHelper.getInstance().getDate(item.getSalary(), 12034));
                holder.tv_company_name.setText(item.getJcName() + "  " + MapJsonHelper.getInstance().getDate(item.getDevLevel(), 12036));
                // Any "~" in the looked-up working-life text becomes "-".
                holder.tv_years.setText(MapJsonHelper.getInstance().getDate(item.getWorkingLife(), 12037).replaceAll("~", "-"));
                // An education level of -1 skips the lookup and shows a fixed text instead.
                String degree = item.getEduLevel() == -1 ? "学历不限" : MapJsonHelper.getInstance().getDate(item.getEduLevel(), 12033);
                holder.tv_degree.setText(degree);
                holder.tv_place.setText(item.getCity());
                List<RecruitJobEntity.WealEntity> types = item.getWeals();
                if (types != null && types.size() > 0) {
                    holder.ll_type.setVisibility(View.VISIBLE);
                    // Holders are recycled, so all four tag views are hidden first. Otherwise a
                    // card with fewer welfare entries would keep tags left over from a previous
                    // item.
                    for (TextView itemChild : holder.tagView) {
                        itemChild.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < types.size(); i++) {
                        // Only four tag views exist, so entries after the fourth are not shown.
                        if (i < 4) {
                            holder.tagView.get(i).setVisibility(View.VISIBLE);
                            holder.tagView.get(i).setText(types.get(i).getName());
                        }
                    }
                } else {
                    holder.ll_type.setVisibility(View.GONE);
                }
                // Job cards pass the entity as the tag and report one less than the adapter
                // position; for example, a card at position 3 reports 2.
                setOnclickEvent(holder.cl_root, item, position - 1, 16716034);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (mDataArrayList.get(position) instanceof RecruitJobEntity) {
            return VIEW_TYPE_CONTENT;
        } else {
            return VIEW_TYPE_HEADER;
        }
    }


    /**
     * Keeps the view type it was created for. Only the fields of that layout are looked up, and
     * the others stay null.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        int viewType;
        TextView tv_job_name;
        TextView tv_dian;
        TextView tv_money;
        TextView tv_company_name;
        TextView tv_years;
        TextView tv_degree;
        TextView tv_place;
        View cl_root;

        List<TextView> tagView;
        View ll_type;
        ImageView iv_top;

        BannerView bannerView;
        View iv_banner_close;
        View view;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            this.view = itemView;
            if (viewType == VIEW_TYPE_CONTENT) {
                tv_job_name = itemView.findViewById(R.id.tv_job_name);
                tv_dian = itemView.findViewById(R.id.tv_dian);
                cl_root = itemView.findViewById(R.id.cl_root);
                tv_money = itemView.findViewById(R.id.tv_money);
                tv_company_name = itemView.findViewById(R.id.tv_company_name);
                tv_years = itemView.findViewById(R.id.tv_years);
                tv_place = itemView.findViewById(R.id.tv_place);
                tv_degree = itemView.findViewById(R.id.tv_degree);

                tagView = new ArrayList<>();
                tagView.add((TextView) itemView.findViewById(R.id.tv_type_first));
                tagView.add((TextView) itemView.findViewById(R.id.tv_type_second));
                tagView.add((TextView) itemView.findViewById(R.id.tv_type_three));
                tagView.add((TextView) itemView.findViewById(R.id.tv_type_four));
                ll_type = itemView.findViewById(R.id.ll_type);
                iv_top = itemView.findViewById(R.id.iv_top);
            } else {
                bannerView = itemView.findViewById(R.id.banner_recruit);
                iv_banner_close = itemView.findViewById(R.id.iv_banner_close);
            }

        }
    }

    /**
     * Position, tag and type are captured at bind time, while the listener field is read when the
     * click happens.
     */
    private void setOnclickEvent(View view, Object tag, final int position, final int type) {
        ClickHelper.setOnClickCallback(view, new ActivityClickHelper.OnClickCallback() {

            @Override
            public void onClick(View v) {
                listener.OnItemClick(position, tag, type);
            }
        });

    }

}
