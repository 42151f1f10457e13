/*
 * Feeds a ListView with training-experience beans, showing each one's title, a start-to-end date
 * range and a check icon; a tap on the row flips the bean's check flag. The adapter holds the
 * caller's list by reference. The flags it changes are therefore set on the same bean objects the
 * caller still owns, and the caller can read them back once the user has finished selecting.
 */
package com.evdanix.recruit.ui.resume.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.List;

public class ImportAdapter extends BaseAdapter {
    Context context;
    List<ResumeTrainExperienceBean> list_data;

    public ImportAdapter(Context context, List<ResumeTrainExperienceBean> list_data) {
        this.context = context;
        this.list_data = list_data;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates only when no recycled row is offered; the ViewHolder stored as the tag
            // saves repeated findViewById lookups on reused rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.recruit_item_resume_trainexperience, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ResumeTrainExperienceBean bean = list_data.get(position);
        if(bean.getCheck()){
            holder.iv_check.setImageResource(R.drawable.recruit_v4_0_resume_dh);
        }else {
            holder.iv_check.setImageResource(R.drawable.recruit_v4_0_resume_yq);
        }
        holder.tv_title.setText(bean.getTitle());
        //获取开始日期  结束日期
        String startDate = DateUtils.format(bean.getStartDate(),"yyyy.MM");
        // Both dates use the yyyy.MM pattern and are joined with a spaced dash, so a row reads
        // like 2019.03 - 2020.07.
        String endDate = DateUtils.format(bean.getEndDate(),"yyyy.MM");
        holder.tv_data.setText(startDate+" - "+endDate);
        // A fresh listener is set on every bind, so a recycled row always toggles the bean of its
        // current position and never a stale one. notifyDataSetChanged then rebinds the rows so
        // the icon matches the new flag.
        holder.rl_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bean.getCheck()){
                    bean.setCheck(false);
                }else {
                    bean.setCheck(true);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_data;
        ImageView iv_check;
        RelativeLayout rl_content_layout;
        public ViewHolder(View view){
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_data = (TextView) view.findViewById(R.id.tv_data);
            iv_check = (ImageView) view.findViewById(R.id.iv_check);
            rl_content_layout = (RelativeLayout) view.findViewById(R.id.rl_content_layout);
        }
    }
}
