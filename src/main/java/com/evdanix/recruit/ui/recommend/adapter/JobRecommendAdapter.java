/*
 * Flattens push groups of recommended jobs into one list of job messages, each linked back to its
 * group. The list is kept sorted newest push time first and capped at 100. setData and addData
 * both go through parseData and sortData, and addData merges by job id so repeated pages do not
 * duplicate rows. onBindViewHolder compares each row's push time with its neighbours, so
 * consecutive rows of one push are drawn as a single rounded card with one time label. Taps on a
 * row or on its feedback icon go to the one registered listener.
 */
package com.evdanix.recruit.ui.recommend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.utils.DensityUtils;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.tool_core.helper.ImageLoader;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class JobRecommendAdapter extends RecyclerView.Adapter<JobRecommendAdapter.ViewHolder>{

    private Context mContext;
    /**
     * Flat list in display order. Every element needs a parent bean set by parseData, because
     * binding and sorting read the push time through it.
     */
    private List<JobRecommendEntity.DataBean.JobMsgBean> mData;

    public JobRecommendAdapter(Context context){
        this.mContext = context;
        mData = new ArrayList<>();
    }

    private OnJobRecommendClickListener listener;

    public void setOnJobRecommendClickListener(OnJobRecommendClickListener listener){
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads by the holder's adapter position rather than the position argument, and looks up
        // the neighbours at that same index to decide grouping.
        final JobRecommendEntity.DataBean.JobMsgBean jobMsgBean = mData.get(holder.getAdapterPosition());
        JobRecommendEntity.DataBean parentBean = jobMsgBean.getParentBean();
        JobRecommendEntity.DataBean lastParentBean = getLastParentBean(holder.getAdapterPosition());
        JobRecommendEntity.DataBean nextParentBean = getNextParentBean(holder.getAdapterPosition());
        boolean isFirstInGroup = true; //是否是这组的第一个
        boolean isLastInGroup = true; //是否是这组的最后一个

        holder.jobPushTime.setText(getTodayOrYesterday(parentBean.getPush_time()));
        holder.jobName.setText(jobMsgBean.getStationName());
        holder.jobSalaryScope.setText(jobMsgBean.getSalaryScope());

        ImageLoader.loadImage(holder.jobPhoto, jobMsgBean.getLogoIcon());
        setJobInfo(jobMsgBean, holder.jobInfoGroup);
        // Rows belong to one group when their parent push times are equal; since the list is
        // sorted by push time, equal times sit next to each other.
        if (lastParentBean != null && lastParentBean.getPush_time() == parentBean.getPush_time()){
            isFirstInGroup = false;
        }

        if (nextParentBean != null && nextParentBean.getPush_time() == parentBean.getPush_time()){
            isLastInGroup = false;
        }

        //设置默认值
        holder.jobBottomEmpty.setVisibility(View.GONE);
        // Holders are reused, so each visibility is reset here before the row's place in its group
        // sets it again.
        holder.jobPushTime.setVisibility(View.VISIBLE);
        holder.jobDivider.setVisibility(View.GONE);

        // Four cases pick the card shape: the first of several gets top, a lone row gets all, the
        // last of several gets bottom, and a middle row gets center. Example: three rows with one
        // push time bind as top, center, bottom.
        if (isFirstInGroup && !isLastInGroup){
            holder.jobBgCl.setBackgroundResource(R.drawable.shape_job_recommend_item_top);
        }else if (isFirstInGroup && isLastInGroup){
            holder.jobBgCl.setBackgroundResource(R.drawable.shape_job_recommend_item_all);
        }else if (!isFirstInGroup && isLastInGroup){
            holder.jobBgCl.setBackgroundResource(R.drawable.shape_job_recommend_item_bottom);
        }else if(!isFirstInGroup && !isLastInGroup){
            holder.jobBgCl.setBackgroundResource(R.drawable.shape_job_recommend_item_center);
        }

        // Only the last row of a group gets the bottom spacer, and only the first shows the push
        // time. A group of three therefore shows one label, two dividers and one spacer.
        if (isLastInGroup){
            holder.jobBottomEmpty.setVisibility(View.VISIBLE);
        }
        if (!isFirstInGroup){
            holder.jobDivider.setVisibility(View.VISIBLE);
            holder.jobPushTime.setVisibility(View.GONE);
        }
        holder.jobBgCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(jobMsgBean);
                }
            }
        });

        holder.jobFeedbackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The position is read when the icon is tapped, so it reflects any moves since
                    // binding.
                    listener.onFeedbackClick(jobMsgBean, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setData(List<JobRecommendEntity.DataBean> data){
        // With rows already held this is the same merge as addData, so existing rows stay. Only an
        // empty adapter takes its contents straight from the parsed, sorted input. A full redraw
        // is always requested, unlike in addData.
        if (mData.size() > 0){
            addData(data);
        }else {
            mData.addAll(sortData(parseData(data)));
        }
        notifyDataSetChanged();
    }

    public void addData(List<JobRecommendEntity.DataBean> data){
        // Indexes the current rows by id, then appends only unseen ids. An id already held keeps
        // its row and takes the incoming feedback id only when that is not -1. Example: held ids 1
        // and 2, incoming 2 with feedback 5 and 3, gives 1, 2, 3, with row 2 now carrying 5.
        List<JobRecommendEntity.DataBean.JobMsgBean> jobMsgBeans = parseData(data);
        Map<Integer, JobRecommendEntity.DataBean.JobMsgBean> map = new HashMap<>();
        boolean isRefresh = false;
        for (int i = 0; i < mData.size(); i++){
            map.put(mData.get(i).getId(), mData.get(i));
        }
        for (JobRecommendEntity.DataBean.JobMsgBean jobMsgBean : jobMsgBeans){
            if (!map.containsKey(jobMsgBean.getId())){
                mData.add(jobMsgBean);
                isRefresh = true;
            }else {
                if (jobMsgBean.getFeedbackId() != -1){
                    map.get(jobMsgBean.getId()).setFeedbackId(jobMsgBean.getFeedbackId());
                }
            }
        }

        // Sorting in place before trimming means the 100 rows kept are those with the newest push
        // times.
        sortData(mData);

        if (mData.size() > 100){
            // The trimmed copy replaces the list reference, and rows past index 99 are dropped.
            mData = new ArrayList<>(mData.subList(0, 100));
        }

        // A redraw is requested only when a new id was added; a feedback-only update changes the
        // data without notifying.
        if (isRefresh){
            notifyDataSetChanged();
        }
    }

    private void setJobInfo(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean, ViewGroup viewGroup){
        String provinceName = jobMsgBean.getStationProvinceName(); //省份名称
        String cityName = jobMsgBean.getStationCityName(); //城市名称
        String workAge = jobMsgBean.getWorkingLife(); //工作年限
        String edu = jobMsgBean.getEduLevel(); //学历

        // Clears the chips left by the previous row, then adds city, work years and education in
        // that order. A divider goes in only before a chip that follows another. Example: no city
        // but work years and education present gives text, divider, text.
        viewGroup.removeAllViews();
        if (CommonUtils2.isNotEmpty(cityName)){
            // Cities longer than five characters keep their first five and get an ellipsis.
            if (cityName.length() > 5){
                cityName = cityName.substring(0, 5) + "…";
            }
            viewGroup.addView(getJobInfoTextView(cityName));
        }
        if (CommonUtils2.isNotEmpty(workAge)){
            if (viewGroup.getChildCount() != 0){
                viewGroup.addView(getJobInfoDividerView());
            }
            viewGroup.addView(getJobInfoTextView(workAge));
        }
        if (CommonUtils2.isNotEmpty(edu)){
            if (viewGroup.getChildCount() != 0){
                viewGroup.addView(getJobInfoDividerView());
            }
            viewGroup.addView(getJobInfoTextView(edu));
        }
    }

    public String getTodayOrYesterday(long ts) {
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        // Shifting by the zone offset in effect at each instant (daylight saving included) before
        // dividing by 86,400,000 ms counts local days. For
        // example, with UTC+8 (28,800,000), ts = 57,600,000 gives (57,600,000 + 28,800,000) /
        // 86,400,000 = day 1.
        long day = (TimeHelper.getNow() + tz.getOffset(TimeHelper.getNow())) / (1000 * 60 * 60 * 24);
        long tssc = (ts + tz.getOffset(ts)) / (1000 * 60 * 60 * 24);
        // Difference in local days between the push and now. 0, -1 and -2 map to today, yesterday
        // and the day before; anything else, future days included, falls to a date that shows the
        // year only when it differs from the current one. Example: now on day 20,000 and the push
        // on day 19,999 gives -1, so yesterday.
        long delayDay = tssc - day;
        String theDay = "";
        if (delayDay == 0){
            theDay = "今天";
        }else if(delayDay == -1){
            theDay = "昨天";
        }else if (delayDay == -2){
            theDay = "前天";
        }else {
            String pushYear = DateUtils.formatDate(ts, "yyyy");
            String nowYear = DateUtils.formatDate(TimeHelper.getNow(), "yyyy");
            if (pushYear.equals(nowYear)){
                theDay = DateUtils.formatDate(ts, "MM月dd日");
            }else {
                theDay = DateUtils.formatDate(ts, "yyyy年MM月dd日");
            }
        }

        // The time of day is appended in every case, after a single space.
        return theDay + " " + DateUtils.formatDate(ts, "HH:mm");
    }

    private TextView getJobInfoTextView(String str){
        TextView jobInfoTv = new TextView(mContext);
        jobInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        jobInfoTv.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        jobInfoTv.setTextColor(mContext.getResources().getColor(R.color.cl_666666));
        jobInfoTv.setText(str);
        jobInfoTv.setMaxLines(1);
        jobInfoTv.setEllipsize(TextUtils.TruncateAt.END);
        jobInfoTv.setIncludeFontPadding(false);
        return jobInfoTv;
    }

    private View getJobInfoDividerView(){
        View jobInfoDividerView = new View(mContext);
        jobInfoDividerView.setBackgroundResource(R.color.cl_dcdcdc);
        // A vertical line half a dip wide and 10 dip tall, with 5 dip of margin on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(mContext, 0.5f), DensityUtils.dip2px(mContext, 10));
        layoutParams.leftMargin = DensityUtils.dip2px(mContext, 5);
        layoutParams.rightMargin = DensityUtils.dip2px(mContext, 5);
        jobInfoDividerView.setLayoutParams(layoutParams);
        return jobInfoDividerView;
    }

    /**
     * 获取上一个Job消息
     */
    private JobRecommendEntity.DataBean.JobMsgBean getLastJobMsgBean(int index){
        if (index - 1 < 0){
            return null;
        }else {
            return mData.get(index - 1);
        }
    }

    /**
     * 获取上一个Bean
     */
    private JobRecommendEntity.DataBean getLastParentBean(int index){

        // Null for the first row, which makes onBindViewHolder treat it as the start of a group.
        return getLastJobMsgBean(index) == null ? null : getLastJobMsgBean(index).getParentBean();
    }


    /**
     * 获取下一个Job消息
     */
    private JobRecommendEntity.DataBean.JobMsgBean getNextJobMsgBean(int index){
        if (index + 1 >= mData.size()){
            return null;
        }else {
            return mData.get(index + 1);
        }
    }

    /**
     * 获取下一个Bean
     */
    private JobRecommendEntity.DataBean getNextParentBean(int index){

        // Null for the last row, which ends its group.
        return getNextJobMsgBean(index) == null ? null : getNextJobMsgBean(index).getParentBean();
    }

    /**
     * 解析外层Bean数据转为内层数据
     */
    private List<JobRecommendEntity.DataBean.JobMsgBean> parseData(List<JobRecommendEntity.DataBean> data){
        List<JobRecommendEntity.DataBean.JobMsgBean> list = new ArrayList<>();
        if (!CommonUtils2.isNotEmptyList(data)){
            return list;
        }
        for (JobRecommendEntity.DataBean parentBean : data){
            // Skips null groups, groups without jobs and groups whose push time is zero, so each
            // row kept has a push time to sort and label by.
            if (parentBean == null || !CommonUtils2.isNotEmptyList(parentBean.getJob_msg()) || parentBean.getPush_time() == 0){
                continue;
            }
            for (JobRecommendEntity.DataBean.JobMsgBean jobMsgBean : parentBean.getJob_msg()){
                // Back-references each job to its group; grouping, sorting and the time label all
                // read the push time through it.
                jobMsgBean.setParentBean(parentBean);
                list.add(jobMsgBean);
            }
        }
        return list;
    }

    private List<JobRecommendEntity.DataBean.JobMsgBean> sortData(List<JobRecommendEntity.DataBean.JobMsgBean> data){
        // Orders by parent push time, larger first. Equal times compare as 0, and Collections.sort
        // is stable, so jobs of one push keep their incoming order.
        Collections.sort(data, new Comparator<JobRecommendEntity.DataBean.JobMsgBean>() {
            @Override
            public int compare(JobRecommendEntity.DataBean.JobMsgBean o1, JobRecommendEntity.DataBean.JobMsgBean o2) {
                if (o1.getParentBean().getPush_time() > o2.getParentBean().getPush_time()){
                    return -1;
                }else if (o1.getParentBean().getPush_time() < o2.getParentBean().getPush_time()){
                    return 1;
                }else {
                    return 0;
                }
            }
        });
        return data;
    }

    public void setJobFeedbackStatus(int msgId, int feedbackId){
        // Changes every held job with this id but requests no redraw, so rows already on screen
        // pick up the value only when bound again.
        for (JobRecommendEntity.DataBean.JobMsgBean jobMsgBean : mData){
            if (msgId == jobMsgBean.getId()){
                jobMsgBean.setFeedbackId(feedbackId);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (CommonUtils2.isNotEmptyList(mData)){
            return mData.size();
        }
        return 0;
    }

    public interface OnJobRecommendClickListener{

        void onFeedbackClick(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean, int pos);

        void onItemClick(JobRecommendEntity.DataBean.JobMsgBean jobMsgBean);
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView jobPhoto;
        TextView jobName;
        TextView jobStatus;
        TextView jobSalaryScope;
        ConstraintLayout jobBgCl;
        TextView jobPushTime;
        View jobBottomEmpty;
        View jobDivider;
        LinearLayout jobInfoGroup;
        ImageView jobFeedbackIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            jobPhoto = itemView.findViewById(R.id.sdv_job_photo);
            jobName = itemView.findViewById(R.id.tv_job_name);
            jobStatus = itemView.findViewById(R.id.tv_job_status);
            jobSalaryScope = itemView.findViewById(R.id.tv_job_salary_scope);
            jobBgCl = itemView.findViewById(R.id.cl_job_bg);
            jobPushTime = itemView.findViewById(R.id.tv_job_push_time);
            jobBottomEmpty = itemView.findViewById(R.id.v_job_bottom_empty);
            jobDivider = itemView.findViewById(R.id.fl_job_divider);
            jobInfoGroup = itemView.findViewById(R.id.ll_job_info);
            jobFeedbackIcon = itemView.findViewById(R.id.iv_job_feedback);
        }
    }
}
