/*
 * Binds a resume detail object to an already inflated resume screen. The constructor looks up the
 * widgets under the root view and wires their clicks. initResume then fills the header (name,
 * city, phone, email, avatar, sex and age, completion bar) and rebuilds each section container. A
 * list section is rebuilt by clearing its LinearLayout, letting the per-item methods inflate and
 * append one row per bean, and then appending an empty-info layout, used either as an empty
 * placeholder or as a footer row. Clickable rows report to the single OnClickCallback given at
 * construction, carrying their bean or a ClickTagEntity as the view tag.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.entity.ResumeWorkExperienceBean;
import com.evdanix.recruit.ui.resume.other.ClickTagEntity;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.utils.Bimp;
import com.evdanix.recruit.utils.JobListHelper;
import com.evdanix.recruit.utils.MapJsonHelper;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.ActivityClickHelper.OnClickCallback;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ImageLoader;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.view.PromptView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

/**
 * Holds view references found once in initAllView. The init methods can run again with new data,
 * because each section container is cleared with removeAllViews before its rows are added and the
 * header views are simply overwritten.
 */
public class ViewInitUtil {
    ImageView iv_sex;
    TextView tv_sex;
    SimpleDraweeView sdv_touxiang;
    TextView tv_touxiang_tishi;
    TextView tv_name;
    TextView tv_name_tip;
    ImageView iv_bitian_1;
    TextView tv_city;
    RelativeLayout rl_preview;
    TextView tv_send_resume;
    TextView tv_resume_percent;
    TextView tv_email;
    TextView tv_phone;
    RelativeLayout rl_baseinfo;
    /**
     * Completion bar. initAllView sets its max to 100, matching the 0..100 clamp applied in
     * initResumeBaseInfo.
     */
    ProgressBar progress_resume_degree;
    /**
     * Notice view that hidePomptView dismisses.
     */
    PromptView pv_notice;

    /**
     * The section containers below are emptied and refilled on every matching init call, and item
     * rows append themselves to them.
     */
    LinearLayout ll_job_intention;

    LinearLayout ll_work_experience;
    //教育经历
    LinearLayout ll_edu_experience;
    //培训经历
    LinearLayout ll_train_experience;
    LinearLayout ll_certificate;
    LinearLayout ll_introduction;

    /**
     * Shown and hidden together with tv_send_resume by setSendVisOrGone.
     */
    RelativeLayout rl_free_tips;
    /**
     * Shown only when the resume name is longer than four characters; initAllView hides it at
     * start.
     */
    TextView tv_name_dot;
    /**
     * Used by every section init method to inflate rows, and by changeSendStatus to resolve
     * colors.
     */
    private Context context;
    /**
     * Shared callback for all click targets, including the rows created later by the section init
     * methods.
     */
    private OnClickCallback clickListener;

    /**
     * Stores context and callback before finding views, since the section init methods read both
     * fields. The callback is also passed straight to initAllView for the fixed targets.
     */
    public ViewInitUtil(View rootView, OnClickCallback clickListener, Context context) {
        this.context = context;
        this.clickListener = clickListener;
        initAllView(rootView, clickListener);
    }

    /**
     * 初始化所有布局
     */
    public void initAllView(View rootView, OnClickCallback clickListener) {
        // These ids are expected under rootView. tv_name_dot and progress_resume_degree are used
        // just below without a null check.
        iv_sex = rootView.findViewById(R.id.iv_sex);
        tv_sex = rootView.findViewById(R.id.tv_sex);
        sdv_touxiang = rootView.findViewById(R.id.sdv_touxiang);
        tv_touxiang_tishi = rootView.findViewById(R.id.tv_touxiang_tishi);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_name_tip = rootView.findViewById(R.id.tv_name_tip);
        iv_bitian_1 = rootView.findViewById(R.id.iv_bitian_1);
        tv_city = rootView.findViewById(R.id.tv_city);
        rl_preview = rootView.findViewById(R.id.rl_preview);
        tv_send_resume = rootView.findViewById(R.id.tv_send_resume);
        tv_resume_percent = rootView.findViewById(R.id.tv_resume_percent);
        tv_email = rootView.findViewById(R.id.tv_email);
        tv_phone = rootView.findViewById(R.id.tv_phone);
        rl_baseinfo = rootView.findViewById(R.id.rl_baseinfo);
        progress_resume_degree = rootView.findViewById(R.id.progress_resume_degree);
        pv_notice = rootView.findViewById(R.id.pv_notice);
        ll_job_intention = rootView.findViewById(R.id.ll_job_intention);
        ll_work_experience = rootView.findViewById(R.id.ll_work_experience);
        ll_edu_experience = rootView.findViewById(R.id.ll_edu_experience);
        ll_train_experience = rootView.findViewById(R.id.ll_train_experience);
        ll_certificate = rootView.findViewById(R.id.ll_certificate);
        ll_introduction = rootView.findViewById(R.id.ll_introduction);
        rl_free_tips = rootView.findViewById(R.id.rl_free_tips);
        // tv_import_train is declared further down, but it is looked up and wired here like the
        // rest.
        tv_import_train = rootView.findViewById(R.id.tv_import_train);
        tv_name_dot = rootView.findViewById(R.id.tv_name_dot);
        // Starts hidden; initResumeBaseInfo turns it on for long names.
        tv_name_dot.setVisibility(View.GONE);

        // A max of 100 lets the clamped percent go to setProgress without any scaling.
        progress_resume_degree.setMax(100);

        // The header targets and section containers all share one callback, so the callback must
        // tell them apart by the clicked view. Rows added later are told apart by their tag.
        ClickHelper.setClickListener(sdv_touxiang, clickListener);
        ClickHelper.setClickListener(rl_preview, clickListener);
        ClickHelper.setClickListener(tv_send_resume, clickListener);
        ClickHelper.setClickListener(rl_baseinfo, clickListener);
        ClickHelper.setClickListener(tv_import_train, clickListener);
        ClickHelper.setClickListener(ll_job_intention, clickListener);
        ClickHelper.setClickListener(ll_work_experience, clickListener);
        ClickHelper.setClickListener(ll_edu_experience, clickListener);
        ClickHelper.setClickListener(ll_train_experience, clickListener);
        ClickHelper.setClickListener(ll_certificate, clickListener);
        ClickHelper.setClickListener(ll_introduction, clickListener);
    }

    /**
     * 简历
     */
    public void initResume(ResumeDetailBean resumeBean, int percent) {
        // A null resume is drawn through initNull, which shows each section in its empty state.
        if (resumeBean == null) {
            //初始化空简历
            initNull();
        } else {
            // Each section method handles its own null or empty part, so a resume with only some
            // sections filled still renders every section.
            initResumeBaseInfo(resumeBean.getResumeInfo(), percent);
            initJobIntention(resumeBean.getResumeJobIntension());
            initWorkExperience(resumeBean.getResumeWorkExperience());
            initEduExperience(resumeBean.getResumeEduExperience());
            initTrainExperience(resumeBean.getResumeTrainExperience());
            initQualiCert(resumeBean.getResumeQualiCert());
            initIntroduce(resumeBean.getResumeIntroduce());
        }
    }

    /******************************简历基本信息********************************/

    /**
     * 初始化简历基本信息
     */
    public void initResumeBaseInfo(ResumeInfoBean resumeInfo, int percent) {
        // A missing name shows the hint and the required marker. It makes tv_name INVISIBLE rather
        // than GONE, so the name still keeps its space in the layout.
        if (resumeInfo == null || !CommonUtils2.isNotEmpty(resumeInfo.getUsername())) {
            tv_name_tip.setVisibility(View.VISIBLE);
            iv_bitian_1.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.INVISIBLE);
        } else {
            tv_name_tip.setVisibility(View.GONE);
            iv_bitian_1.setVisibility(View.GONE);
            tv_name.setText(resumeInfo.getUsername());
            tv_name.setVisibility(View.VISIBLE);
            // Example: a five-character name turns on tv_name_dot, while a four-character name
            // hides it.
            if (resumeInfo.getUsername().length() > 4) {
                tv_name_dot.setVisibility(View.VISIBLE);
            } else {
                tv_name_dot.setVisibility(View.GONE);
            }
        }
        // The city line is blanked, in the lighter color, only when both province and city are
        // empty. Otherwise the filled parts are joined: province P and city C give "P  C", and
        // province alone gives "P  " with trailing spaces.
        if (resumeInfo == null || (!CommonUtils2.isNotEmpty(resumeInfo.getProvince()) && !CommonUtils2.isNotEmpty(resumeInfo.getCity()))) {
            //如果为空，则为空状态
            tv_city.setText("");
            tv_city.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
        } else {
            String address = "";
            if (CommonUtils2.isNotEmpty(resumeInfo.getProvince())) {
                address += resumeInfo.getProvince() + "  ";
            }
            if (CommonUtils2.isNotEmpty(resumeInfo.getCity())) {
                address += resumeInfo.getCity();
            }
            tv_city.setText(address);
            tv_city.setTextColor(CommonUtils2.getColor(R.color.cl_333333));
        }
        // With no mobile on the resume, the account mobile from UserInfoHelper is shown in the
        // darker color. A resume mobile is shown in the lighter color.
        if (resumeInfo == null || !CommonUtils2.isNotEmpty(resumeInfo.getMobile())) {
            tv_phone.setText(UserInfoHelper.getUserMobile());
            tv_phone.setTextColor(CommonUtils2.getColor(R.color.cl_333333));
        } else {
            tv_phone.setText(resumeInfo.getMobile());
            tv_phone.setTextColor(CommonUtils2.getColor(R.color.cl_999999));
        }
        if (resumeInfo == null || !CommonUtils2.isNotEmpty(resumeInfo.getEmail())) {
            tv_email.setText("");
        } else {
            tv_email.setText(resumeInfo.getEmail());
        }

        // Clamped to 0..100 for both the bar and the label. For example, 150 becomes 100 and shows
        // "100%", and -5 becomes 0 and shows "0%".
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        progress_resume_degree.setProgress(percent);

        tv_resume_percent.setText(percent + "%");
        // The avatar hint is drawn at 30 percent opacity on every call; only its visibility
        // changes below.
        tv_touxiang_tishi.setAlpha(0.3f);
        // Avatar source order: first the picture URL on the resume, then a local resume_photo.png
        // under FileUtils.DIR_PATH, then the default drawable with the hint visible.
        if (resumeInfo != null) {//简历实体不为空
            if (CommonUtils2.isNotEmpty(resumeInfo.getPicUrl())) {
                // setHeaderImage loads the URL built by RecruitUtils.getPicUrl and also hides the
                // hint.
                setHeaderImage(RecruitUtils.getPicUrl(resumeInfo.getPicUrl()).replace("", ""));
                tv_touxiang_tishi.setVisibility(View.GONE);
            } else {
                // Reached only when the resume has no picture URL. The file is decoded with Bimp,
                // passed through createFramedPhoto at 480 by 480, and set straight on the avatar
                // view.
                if (new File(FileUtils.DIR_PATH + "resume_photo.png").exists()) {
                    Bitmap bitmap = Bimp.getLoacalBitmap(FileUtils.DIR_PATH + "resume_photo.png");
                    bitmap = Bimp.createFramedPhoto(480, 480, bitmap, 1);
                    sdv_touxiang.setImageBitmap(bitmap);
                    tv_touxiang_tishi.setVisibility(View.GONE);
                } else {
                    ImageLoader.load(sdv_touxiang, R.drawable.recruit_v4_0_resume_mrtx);
                    tv_touxiang_tishi.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ImageLoader.load(sdv_touxiang, R.drawable.recruit_v4_0_resume_mrtx);
            tv_touxiang_tishi.setVisibility(View.VISIBLE);
        }
        // Sex 0 or a null resume hides both the icon and the text. Values 1 and 2 pick different
        // icons. Any other value shows the views with whatever icon they already hold.
        if (resumeInfo == null || resumeInfo.getSex() == 0) {
            iv_sex.setVisibility(View.GONE);
            tv_sex.setVisibility(View.GONE);
        } else {
            iv_sex.setVisibility(View.VISIBLE);
            tv_sex.setVisibility(View.VISIBLE);
            if (resumeInfo.getSex() == 1) {
                iv_sex.setImageResource(R.drawable.recruit_v4_0_resume_nan);
                tv_sex.setText("");
            } else if (resumeInfo.getSex() == 2) {
                iv_sex.setImageResource(R.drawable.recruit_v4_0_resume_nv);
                tv_sex.setText("");
            }

            // The age that DateUtils.getAge derives from the birth date is appended to the current
            // text of tv_sex.
            tv_sex.setText(tv_sex.getText().toString() + DateUtils.getAge(resumeInfo.getBirthDate()) + "");
        }
    }

    /******************************求职意向*********************************/

    /**
     * 初始化求职意向
     */
    public void initJobIntention(ResumeJobIntensionBean resumeJobIntenBean) {
        // One MATCH_PARENT by WRAP_CONTENT params object is reused for whichever child gets added.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cleared first, so repeated calls replace the intention row instead of stacking another
        // one.
        ll_job_intention.removeAllViews();
        // An empty job string counts as no intention even when the bean exists, so the type 0
        // placeholder is shown.
        if (resumeJobIntenBean == null || !CommonUtils2.isNotEmpty(resumeJobIntenBean.getJob())) {
            // Inflated with attachToRoot false, so the params passed to addView below are the ones
            // applied.
            View viewSQZW = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_job_intention, false);
            initEmptyView(viewSQZW, 0);
            ll_job_intention.addView(viewSQZW, layoutParams);
        } else {
            View viewJobIntention = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_job_intention_layout, ll_job_intention, false);
            TextView tv_expect_position = viewJobIntention.findViewById(R.id.tv_expect_position);
            TextView tv_expect_salary = viewJobIntention.findViewById(R.id.tv_expect_salary);
            TextView tv_expect_city = viewJobIntention.findViewById(R.id.tv_expect_city);

            RelativeLayout rl_job_intention = viewJobIntention.findViewById(R.id.rl_job_intention);
            // The bean is the row tag, so the shared click callback can read the intention back
            // from the clicked view.
            rl_job_intention.setTag(resumeJobIntenBean);
            ClickHelper.setClickListener(rl_job_intention, clickListener);

            // If either id is 0, the raw job text is shown. Otherwise the name is element 1 of the
            // array JobListHelper returns for the two ids, and a null array leaves the text the
            // layout was inflated with.
            if (resumeJobIntenBean.getCateId() == 0 || resumeJobIntenBean.getSationId() == 0) {
                if (CommonUtils2.isNotEmpty(resumeJobIntenBean.getJob())) {
                    tv_expect_position.setText(resumeJobIntenBean.getJob());
                }
            } else {
                String[] jobArray = JobListHelper.getInstance().getDateById(resumeJobIntenBean.getCateId(), resumeJobIntenBean.getSationId());
                if (jobArray != null) {
                    tv_expect_position.setText(jobArray[1]);
                }
            }

            // The salary value becomes display text through MapJsonHelper.getDate with the fixed
            // key 12034.
            tv_expect_salary.setText(MapJsonHelper.getInstance().getDate(resumeJobIntenBean.getSalary(), 12034));

            // Same province and city joining as the header: two spaces between them, and trailing
            // spaces when only the province is set.
            String address = "";
            if (CommonUtils2.isNotEmpty(resumeJobIntenBean.getProvince())) {
                address += resumeJobIntenBean.getProvince() + "  ";
            }
            if (CommonUtils2.isNotEmpty(resumeJobIntenBean.getCity())) {
                address += resumeJobIntenBean.getCity();
            }
            tv_expect_city.setText(address);

            ll_job_intention.addView(viewJobIntention, layoutParams);
        }
    }

    /********************************* 工作经历 ***************************/
    /**
     * 初始化工作经历
     */
    public void initWorkExperience(final List<ResumeWorkExperienceBean> resumeWorkBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated before the list is cleared and used in both branches: either as the type 2
        // empty placeholder, or as the footer row appended after all items.
        View viewWorkExperience = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_work_experience, false);
        ll_work_experience.removeAllViews();
        // initNull passes null here and expects this branch to show the placeholder.
        if (!CommonUtils2.hasData(resumeWorkBeans)) {
            initEmptyView(viewWorkExperience,2);
            ll_work_experience.addView(viewWorkExperience, layoutParams);
        } else {
            // Each item view is added to ll_work_experience inside initWorkExperienceItemView, so
            // the rows land in list order before the footer added below.
            for (int i = 0; i < resumeWorkBeans.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_work_experience_layout, ll_work_experience, false);
                ResumeWorkExperienceBean experienceBean = resumeWorkBeans.get(i);
                // isStart and isEnd set the row's margins and divider; in a one-item list both are
                // true.
                boolean isStart = (i == 0);
                boolean isEnd = (i == resumeWorkBeans.size() - 1);
                initWorkExperienceItemView(view, experienceBean, isStart, isEnd);
            }
            initBottomAddView(viewWorkExperience,2);
            ll_work_experience.addView(viewWorkExperience, layoutParams);
        }
    }

    /******************************** 教育经历 ***********************************/
    /**
     * 初始化教育经历
     */
    public void initEduExperience(List<ResumeEduExperienceBean> eduExperienceBeanList) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same pattern as work experience, but with type 1. Rows only learn whether they are last,
        // because education rows set no position margins.
        View viewEduExperience = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_edu_experience, false);
        ll_edu_experience.removeAllViews();

        if (!CommonUtils2.hasData(eduExperienceBeanList)) {
            initEmptyView(viewEduExperience,1);
            ll_edu_experience.addView(viewEduExperience, layoutParams);
        } else {
            for (int i = 0; i < eduExperienceBeanList.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_edu_experience_layout, ll_edu_experience, false);
                ResumeEduExperienceBean experienceBean = eduExperienceBeanList.get(i);
                boolean isLastItem = (i == eduExperienceBeanList.size() - 1);
                initEduExperienceItemView(view, experienceBean, isLastItem);
            }
            initBottomAddView(viewEduExperience,1);
            ll_edu_experience.addView(viewEduExperience, layoutParams);
        }

    }

    /******************************** 培训经历 *********************************/
    /**
     * 初始化培训经历
     */
    public void initTrainExperience(List<ResumeTrainExperienceBean> resumeTrainBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Type 3 placeholder or footer. The rows reuse the work experience layout and are filled
        // by initTrainExperienceItemView.
        View viewTrainExperience = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_train_experience, false);
        ll_train_experience.removeAllViews();

        if (!CommonUtils2.hasData(resumeTrainBeans)) {
            initEmptyView(viewTrainExperience,3);
            ll_train_experience.addView(viewTrainExperience, layoutParams);
        } else {
            for (int i = 0; i < resumeTrainBeans.size(); i++) {
                // The work experience layout is shared with training rows; the click tag type is
                // what separates the two.
                View view = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_work_experience_layout, ll_train_experience, false);
                ResumeTrainExperienceBean experienceBean = resumeTrainBeans.get(i);
                boolean isStart = (i == 0);
                boolean isEnd = (i == resumeTrainBeans.size() - 1);
                initTrainExperienceItemView(view, experienceBean, isStart, isEnd);
            }
            initBottomAddView(viewTrainExperience,3);
            ll_train_experience.addView(viewTrainExperience, layoutParams);
        }
    }

    /**
     * 初始化证书
     */
    public void initQualiCert(List<ResumeQualiCertBean> resumeCerBeans) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Type 4 placeholder or footer around one row per certificate.
        View viewCertificate = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_certificate, false);
        ll_certificate.removeAllViews();

        if (!CommonUtils2.hasData(resumeCerBeans)) {
            initEmptyView(viewCertificate,4);
            ll_certificate.addView(viewCertificate, layoutParams);
        } else {
            for (int i = 0; i < resumeCerBeans.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_qualicert_layout, ll_certificate, false);
                ResumeQualiCertBean qualiCertBean = resumeCerBeans.get(i);
                boolean isLastItem = (i == resumeCerBeans.size() - 1);
                initCertificateItemView(view, qualiCertBean, isLastItem);
            }
            initBottomAddView(viewCertificate,4);
            ll_certificate.addView(viewCertificate, layoutParams);
        }
    }

    /**
     * 初始化自我介绍
     */
    public void initIntroduce(ResumeIntroduceBean resumeIntroduceBean) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_introduction.removeAllViews();
        // A null bean or empty content shows the type 5 placeholder. Unlike the list sections, a
        // filled introduction gets no footer row.
        if (resumeIntroduceBean == null || !CommonUtils2.isNotEmpty(resumeIntroduceBean.getContent())) {
            View viewJzjs = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_empty_info_layout, ll_introduction, false);
            initEmptyView(viewJzjs,5);
            ll_introduction.addView(viewJzjs, layoutParams);
        } else {
            View viewIntroduce = LayoutInflater.from(context).inflate(R.layout.recruit_view_resume_introduce_layout, ll_introduction, false);
            TextView tv_content = viewIntroduce.findViewById(R.id.tv_content);
            // The content passes through ResumeUtils.replaceBrToN before display.
            tv_content.setText(CommonUtils2.isNotEmpty(resumeIntroduceBean.getContent()) ? ResumeUtils.replaceBrToN(resumeIntroduceBean.getContent()) : "");

            RelativeLayout rl_introduce_layout = viewIntroduce.findViewById(R.id.rl_introduce_layout);
            // The bean is the tag, read back by the shared callback.
            rl_introduce_layout.setTag(resumeIntroduceBean);
            ClickHelper.setClickListener(rl_introduce_layout, clickListener);

            ll_introduction.addView(viewIntroduce, layoutParams);
        }
    }

    /**
     * Found and wired in initAllView alongside the fields declared at the top.
     */
    TextView tv_import_train;

    /**
     * 初始化空布局的提示信息
     */
    public void initEmptyView(View viewSQZW, int type) {
        // Puts a freshly inflated empty-info layout into placeholder mode, with the content hint
        // shown. Type codes follow the callers: 0 job intention, 1 education, 2 work, 3 training,
        // 4 certificate, 5 introduction. An unknown type leaves both texts empty.
        TextView tv_title = viewSQZW.findViewById(R.id.tv_empty_info_title);
        TextView tv_empty_info_content = viewSQZW.findViewById(R.id.tv_empty_info_content);
        tv_empty_info_content.setVisibility(View.VISIBLE);
        View topView = viewSQZW.findViewById(R.id.view_top_line);
        topView.setAlpha(0.5f);
        String title = "";
        String tip = "";
        // The top line is hidden in placeholder mode; only initBottomAddView shows it.
        topView.setVisibility(View.GONE);
        switch (type) {
            case 0:
                title = "";
                tip = "请根据实际情况和经历填写意向";
                break;
            case 1:
                title = "";
                tip = "请从你的最高学历说起";
                break;
            case 2:
                title = "";
                tip = "应届毕业生可填实习经历或校内活动经历";
                break;
            case 3:
                title = "";
                tip = "请从最近的一份培训经历说起";
                break;
            case 4:
                title = "";
                tip = "请填写和求职意向相关的证书";
                break;
            case 5:
                title = "";
                tip = "请详细描述一下你自己的经历和优势";
                break;
        }
        tv_title.setText(title);
        tv_empty_info_content.setText(tip);
    }

    /**
     * 初始化列表底部的添加提示
     */
    public void initBottomAddView(View viewSQZW, int type) {
        // Turns the same empty-info layout into a footer: the content hint is hidden, the top line
        // is shown, and the title gets new params. Types 1 to 3 set an add label, while type 4 and
        // unknown types leave the title empty.
        TextView tv_title = viewSQZW.findViewById(R.id.tv_empty_info_title);
        TextView tv_empty_info_content = viewSQZW.findViewById(R.id.tv_empty_info_content);
        tv_empty_info_content.setVisibility(View.GONE);
        View topView = viewSQZW.findViewById(R.id.view_top_line);
        topView.setVisibility(View.VISIBLE);
        // The title gets WRAP_CONTENT params, centered horizontally, with 12dp above and below.
        // Each section inflates a fresh empty-info view per call, so this change never carries
        // over into a later placeholder.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, CommonUtils2.dp2px(12.0F), 0, CommonUtils2.dp2px(12.0F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        tv_title.setLayoutParams(layoutParams);

        String title = "";
        switch (type) {
            case 1:
                title = "添加教育经历";
                break;
            case 2:
                title = "添加工作经历";
                break;
            case 3:
                title = "添加培训经历";
                break;
            case 4:
                title = "";
                break;
        }
        tv_title.setText(title);
    }

    /**
     * 初始化Null，默认空数据（空是没有数据）
     */
    public void initNull() {
        // Passing null and 0 sends each section down its empty branch: name hint, blank city,
        // account mobile, empty email, 0% bar, default avatar, hidden sex, and the six section
        // placeholders.
        initResumeBaseInfo(null, 0);
        initJobIntention(null);
        initWorkExperience(null);
        initEduExperience(null);
        initTrainExperience(null);
        initQualiCert(null);
        initIntroduce(null);
    }


    /**********************工作经历*****************/
    /**
     * 工作经历
     *
     * @param isStart 是否为第一项
     * @param isEnd   是否为最后一项
     */
    public void initWorkExperienceItemView(View view, final ResumeWorkExperienceBean workBean, boolean isStart, boolean isEnd) {
        // Fills one work row and appends it to ll_work_experience itself, so the caller must not
        // add the view again. An empty end date skips formatDateStr, so an open-ended job shows
        // the formatted start followed by a bare dash.
        TextView tv_date = view.findViewById(R.id.tv_date);
        String endTime = "";
        if (CommonUtils2.isNotEmpty(workBean.getEndDate())) {
            endTime = DateUtils.formatDateStr(workBean.getEndDate(), "yyyy/MM");
        }
        tv_date.setText(DateUtils.formatDate(workBean.getStartDate(), "yyyy/MM") + "-" + endTime);
        TextView tv_work_type = view.findViewById(R.id.tv_work_type);
        // The work type label is hidden on every work row.
        tv_work_type.setVisibility(View.GONE);
        TextView tv_company_name = view.findViewById(R.id.tv_company_name);
        tv_company_name.setText(CommonUtils2.isNotEmpty(workBean.getCompany()) ? workBean.getCompany() : "");

        TextView tv_job_name = view.findViewById(R.id.tv_job_name);
        tv_job_name.setText(CommonUtils2.isNotEmpty(workBean.getPosition()) ? workBean.getPosition() : "");

        TextView tv_job_content = view.findViewById(R.id.tv_job_content);
        tv_job_content.setText(CommonUtils2.isNotEmpty(workBean.getContent()) ? ResumeUtils.replaceBrToN(workBean.getContent()) : "");
        RelativeLayout rl_item_work_content = view.findViewById(R.id.rl_item_work_content);
        // Tag type 0 carries the work bean in the second slot. Training rows use type 1 with their
        // bean in the third slot, so the callback picks the bean by type.
        rl_item_work_content.setTag(new ClickTagEntity(0, workBean, null));
        {
            ClickHelper.setClickListener(rl_item_work_content, clickListener);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_gznr = view.findViewById(R.id.tv_gznr);
        tv_gznr.setText("");
        View bottomView = view.findViewById(R.id.view_bottom_line);
        int topMargin = 0;
        int bottomMargin = 0;
        // Margins by position. A single item gets 12.5dp top, 18dp bottom and no divider. The last
        // of several gets 18dp bottom and no divider. The first of several gets 12.5dp top and a
        // divider. Middle rows get no margins and a divider.
        if (isEnd && isStart) {
            bottomView.setVisibility(View.GONE);
            topMargin = CommonUtils2.dp2px(12.5F);
            bottomMargin = CommonUtils2.dp2px(18.0F);
        } else if (isEnd) {
            bottomView.setVisibility(View.GONE);
            bottomMargin = CommonUtils2.dp2px(18.0F);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            if (isStart) {
                topMargin = CommonUtils2.dp2px(12.5F);
                bottomMargin = 0;
            }
        }
        layoutParams.setMargins(0, topMargin, 0, bottomMargin);
        ll_work_experience.addView(view, layoutParams);
    }



    /**********************培训经历*****************/
    /**
     * 培训经历
     *
     * @param isStart 是否为第一项
     * @param isEnd   是否为最后一项
     */
    public void initTrainExperienceItemView(View viewPXJL, final ResumeTrainExperienceBean trainBean, boolean isStart, boolean isEnd) {
        // Unlike the work row, the end date goes to formatDate without an emptiness check.
        TextView tv_date = viewPXJL.findViewById(R.id.tv_date);
        String endTime = "";
        endTime = DateUtils.formatDate(trainBean.getEndDate(), "yyyy/MM");
        tv_date.setText(DateUtils.formatDate(trainBean.getStartDate(), "yyyy/MM") + "-" + endTime);
        TextView tv_work_type = viewPXJL.findViewById(R.id.tv_work_type);
        tv_work_type.setVisibility(View.GONE);
        TextView tv_company_name = viewPXJL.findViewById(R.id.tv_company_name);
        // Organ and title go into the company and job name views of the shared layout.
        tv_company_name.setText(CommonUtils2.isNotEmpty(trainBean.getOrgan()) ? trainBean.getOrgan() : "");

        TextView tv_job_name = viewPXJL.findViewById(R.id.tv_job_name);
        tv_job_name.setText(CommonUtils2.isNotEmpty(trainBean.getTitle()) ? trainBean.getTitle() : "");

        TextView tv_job_content = viewPXJL.findViewById(R.id.tv_job_content);
        tv_job_content.setText(CommonUtils2.isNotEmpty(trainBean.getContent()) ? ResumeUtils.replaceBrToN(trainBean.getContent()) : "");

        RelativeLayout rl_item_work_content = viewPXJL.findViewById(R.id.rl_item_work_content);
        //类型1：培训经历
        rl_item_work_content.setTag(new ClickTagEntity(1, null, trainBean));
        // Type 1 in the tag marks this row as training for the shared callback.
        ClickHelper.setClickListener(rl_item_work_content, clickListener);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View bottomView = viewPXJL.findViewById(R.id.view_bottom_line);
        int topMargin = 0;
        int bottomMargin = 0;
        if (isEnd && isStart) {
            bottomView.setVisibility(View.GONE);
            topMargin = CommonUtils2.dp2px(12.5F);
            bottomMargin = CommonUtils2.dp2px(18.0F);
        } else if (isEnd) {
            bottomView.setVisibility(View.GONE);
            bottomMargin = CommonUtils2.dp2px(18.0F);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            if (isStart) {
                topMargin = CommonUtils2.dp2px(12.5F);
                bottomMargin = 0;
            }
        }
        // Same position-based margins as work rows.
        layoutParams.setMargins(0, topMargin, 0, bottomMargin);

        View middle_line_view = viewPXJL.findViewById(R.id.view_middle_line);
        TextView tv_gznr = viewPXJL.findViewById(R.id.tv_gznr);
        tv_gznr.setText("");
        // With no content, the middle line, the content text and its label are all hidden, leaving
        // only date, organ and title. Work rows leave these views as inflated.
        if (!CommonUtils2.isNotEmpty(trainBean.getContent())) {
            middle_line_view.setVisibility(View.GONE);
            tv_job_content.setVisibility(View.GONE);
            tv_gznr.setVisibility(View.GONE);
        } else {
            middle_line_view.setVisibility(View.VISIBLE);
            tv_job_content.setVisibility(View.VISIBLE);
            tv_gznr.setVisibility(View.VISIBLE);
        }
        ll_train_experience.addView(viewPXJL, layoutParams);
    }

    /*************************教育经历*****************************/
    public void initEduExperienceItemView(View view, final ResumeEduExperienceBean resumeEduExperienceBean, boolean isLastItem) {
        // Fills one education row and appends it to ll_edu_experience with default params, so no
        // margins are applied.
        TextView tv_graduation = view.findViewById(R.id.tv_graduation);
        TextView tv_school = view.findViewById(R.id.tv_school);
        TextView tv_professional = view.findViewById(R.id.tv_professional);

        tv_graduation.setText(DateUtils.formatDate(resumeEduExperienceBean.getGraduDate(), "yyyy/MM"));
        tv_school.setText(CommonUtils2.isNotEmpty(resumeEduExperienceBean.getSchool()) ? resumeEduExperienceBean.getSchool() : "");

        // Example: profession P gives "P | " followed by the text MapJsonHelper returns for the
        // edu value. An empty profession gives " | " followed by that text, so the separator
        // always appears.
        String eduContent = "";
        if (CommonUtils2.isNotEmpty(resumeEduExperienceBean.getProfession())) {
            eduContent += resumeEduExperienceBean.getProfession();
        }
        eduContent += " | " + MapJsonHelper.getInstance().getDate(resumeEduExperienceBean.getEdu(), 12033);
        tv_professional.setText(eduContent);

        RelativeLayout rl_edu_experience = view.findViewById(R.id.rl_edu_experience);
        // The bean itself is the tag, unlike work and training rows, which wrap theirs in
        // ClickTagEntity.
        rl_edu_experience.setTag(resumeEduExperienceBean);
        ClickHelper.setClickListener(rl_edu_experience, clickListener);

        View bottomView = view.findViewById(R.id.view_bottom_line);
        // Only the last row drops its divider. The footer added after it shows its own top line.
        if (isLastItem) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_edu_experience.addView(view, layoutParams);
    }

    /*************************证书*****************************/
    public void initCertificateItemView(View viewQualiCert, final ResumeQualiCertBean qualiCertBean, boolean isLastItem) {
        // Appends one certificate row with the title or empty text, the bean as tag, and no
        // divider on the last row.
        TextView tv_certificate = viewQualiCert.findViewById(R.id.tv_certificate);
        tv_certificate.setText(CommonUtils2.isNotEmpty(qualiCertBean.getTitle()) ? qualiCertBean.getTitle() : "");
        RelativeLayout rl_certificate = viewQualiCert.findViewById(R.id.rl_certificate);
        rl_certificate.setTag(qualiCertBean);
        ClickHelper.setClickListener(rl_certificate, clickListener);
        View bottomView = viewQualiCert.findViewById(R.id.view_bottom_line);
        if (isLastItem) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_certificate.addView(viewQualiCert, layoutParams);
    }

    /**
     * Used for the resume picture URL and also callable from outside. It hides the hint, then lets
     * ImageLoader load the URL into the avatar view.
     */
    public void setHeaderImage(String url) {
        tv_touxiang_tishi.setVisibility(View.GONE);
        ImageLoader.load(sdv_touxiang, url);
    }

    /**
     * Sets a bitmap directly, as the local-file branch of initResumeBaseInfo does, and hides the
     * hint.
     */
    public void setHeaderImage(Bitmap bitmap) {
        sdv_touxiang.setImageBitmap(bitmap);
        tv_touxiang_tishi.setVisibility(View.GONE);
    }

    /**
     * Dismisses the notice view found in initAllView.
     */
    public void hidePomptView() {
        pv_notice.dismiss();
    }

    /**
     * true gives the send button the core color background, and false gives it the gray one.
     */
    public void changeSendStatus(boolean isSendResume) {
        if (isSendResume) {
            tv_send_resume.setText("");
            tv_send_resume.setBackgroundColor(ContextCompat.getColor(context, R.color.recruit_cl_core));
        } else {
            tv_send_resume.setText("");
            tv_send_resume.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_999999));
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and applies it to both
     * the send button and rl_free_tips, so the two always show or hide together.
     */
    public void setSendVisOrGone(int visOrGone) {
        if (tv_send_resume != null) {
            tv_send_resume.setVisibility(visOrGone);
            rl_free_tips.setVisibility(visOrGone);
        }
    }

}
