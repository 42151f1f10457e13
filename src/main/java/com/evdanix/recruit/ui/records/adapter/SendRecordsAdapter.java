/*
 * Binds send-record entries to item views and forwards row taps. Coded fields such as salary,
 * level, working life and education are turned into text through MapJsonHelper lookups, each with
 * its own fixed table number. The status line shows either the read date or the sent date. Each
 * row stores its position as the view tag, and the holder's click listener passes that position to
 * OnItemClickListener.
 */
package com.evdanix.recruit.ui.records.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.List;

public class SendRecordsAdapter extends RecyclerView.Adapter<SendRecordsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference, so rows the caller appends appear after a notify call.
     */
    private List<SendRecordsEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public SendRecordsAdapter(Context context,List<SendRecordsEntity> list) {
        mContext = context;
        mList=list;
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_recruit_sendrecords, parent, false);
        ViewHolder vh=new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SendRecordsEntity sendRecordsEntity = mList.get(position);

        // The tag is read back as the click position; it is rebound on every bind, so after
        // notifyDataSetChanged it matches the current position.
        holder.itemView.setTag(position);
        holder.tv_job_name.setText(sendRecordsEntity.getName());
        holder.tv_money.setText(MapJsonHelper.getInstance().getDate(sendRecordsEntity.getSalary(), 12034));
        // The company name and the looked-up level label are joined by two spaces.
        holder.tv_company_name.setText(sendRecordsEntity.getJcName()+"  "+MapJsonHelper.getInstance().getDate(sendRecordsEntity.getDevLevel(), 12036));
        holder.tv_years.setText(MapJsonHelper.getInstance().getDate(sendRecordsEntity.getWorkingLife(), 12037));
        // A negative education level shows a fixed label and skips the lookup, so -1 never reaches
        // MapJsonHelper.
        String degree = sendRecordsEntity.getEduLevel()<0?"学历不限":MapJsonHelper.getInstance().getDate(sendRecordsEntity.getEduLevel(), 12033);
        holder.tv_degree.setText(degree);
        holder.tv_place.setText(sendRecordsEntity.getCity());

        // Reset before the branch because holders are recycled; otherwise a row could keep the
        // icon from the entry it showed before.
        holder.iv_readstatus.setVisibility(View.INVISIBLE);

        // Read records show the read date, and the icon only while isReadKnow is 0. Other records
        // show their creation date.
        if(sendRecordsEntity.getIsRead()==1){//已查看
            String date = DateUtils.formatDate(sendRecordsEntity.getReadTime(), "MM月dd日");
            holder.tv_readstatus.setText("【"+date+"被查看】");
            holder.iv_readstatus.setVisibility(sendRecordsEntity.getIsReadKnow() == 0 ? View.VISIBLE : View.INVISIBLE);
        }else{
            String date = DateUtils.formatDate(sendRecordsEntity.getCreateTime(), "MM月dd日");
            holder.tv_readstatus.setText("【"+date+"已投递】");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList==null?0:mList.size();
    }

    /**
     * Only swaps the reference; the caller must call a notify method for the change to show.
     */
    public void setData(List<SendRecordsEntity> list) {
        mList=list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_job_name;
        View cl_root;
        TextView tv_money;
        TextView tv_company_name;
        TextView tv_years;
        TextView tv_place;
        TextView tv_degree;
        ImageView iv_readstatus;
        TextView tv_readstatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            cl_root = itemView.findViewById(R.id.cl_root);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            tv_years = itemView.findViewById(R.id.tv_years);
            tv_place = itemView.findViewById(R.id.tv_place);
            tv_degree = itemView.findViewById(R.id.tv_degree);
            iv_readstatus = itemView.findViewById(R.id.iv_readstatus);
            tv_readstatus = itemView.findViewById(R.id.tv_readstatus);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener!=null){
                        // The listener is set on itemView, so view here is itemView and its tag is
                        // the position from the last bind.
                        mOnItemClickListener.onItemClick(view,(int)view.getTag());
                    }
                }
            });

        }
    }
}
