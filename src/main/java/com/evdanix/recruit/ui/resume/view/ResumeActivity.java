/*
 * Drives the resume home screen: it loads the user's resume through ResumePresenter, first from
 * cache and then from the network, and hands it to ViewInitUtil, which draws each section and
 * routes taps back to onClick here. Taps open per-section editor activities, usually passing the
 * tapped bean as the "date" extra. When an EventRefreshBean arrives, onItemClick reloads the
 * resume and setResumeInfoToView redraws only that section and recomputes completion progress. The
 * same class handles avatar capture through PhotoSelectUtils, the training-import dialog and the
 * send-resume action, whose label the presenter's send-status query keeps current.
 */
package com.evdanix.recruit.ui.resume.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evdanix.userinfo.UserInfoHelper;
import com.evdanix.library.network.NetworkUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.RecruitHelper;
import com.evdanix.recruit.entity.ResumeDetailBean;
import com.evdanix.recruit.entity.ResumeEduExperienceBean;
import com.evdanix.recruit.entity.ResumeInfoBean;
import com.evdanix.recruit.entity.ResumeIntroduceBean;
import com.evdanix.recruit.entity.ResumeJobIntensionBean;
import com.evdanix.recruit.entity.ResumeQualiCertBean;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.other.ClickTagEntity;
import com.evdanix.recruit.ui.resume.other.EventRefreshBean;
import com.evdanix.recruit.ui.resume.other.ResumeImportDialog;
import com.evdanix.recruit.ui.resume.other.SendResumeDialog;
import com.evdanix.recruit.ui.resume.other.UserPhotoEditDialog;
import com.evdanix.recruit.ui.resume.presenter.ResumePresenter;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.PermissionHelper;
import com.evdanix.tool_core.helper.ProgressCacheHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.PhotoSelectUtils;
import com.evdanix.tool_core.view.TitleView;
import com.evdanix.onlineconfig.config.OnlineConfigManager;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简历主页面
 */

public class ResumeActivity extends DActivity implements IResumeView,ActivityClickHelper.OnClickCallback{
    /**
     * Created in initDataBeforeView through initLQRPhoto, before any click, permission result or
     * activity result can reach it; its callback uploads or displays the chosen image.
     */
    PhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Latest resume on screen, set by both the cache and network callbacks; it is null until one
     * runs, which is why click handlers test it before reading fields.
     */
    private ResumeDetailBean bean;
    private ResumePresenter presenter;
    private ViewInitUtil viewInitUtil;
    private TitleView title_view;
    /**
     * Completion percentage, seeded from ProgressCacheHelper and replaced by setFinishProgress;
     * passed whenever base info is drawn and read by isFirstToResume, which prompts only when it
     * is 0.
     */
    private int finishProgress = 0;
    /**
     * Set once a partial refresh from an editor has happened, so the completion toast in
     * setFinishProgress appears after returning from editing, not on the first load.
     */
    private boolean isBackToOther = false;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_resume;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new ResumePresenter(this);
        /**
         * 进来先从缓存中去取进度值
         */
        try {
            // A missing or non-integer cached value throws here and is swallowed, leaving progress
            // at 0.
            finishProgress = Integer.valueOf(ProgressCacheHelper.getFinishProgress(this, null));
        } catch (Exception e) {

        }
        // Has to run here, before views exist, because onActivityResult and the camera retry
        // dereference the photo helper.
        initLQRPhoto();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        // The activity is passed as the click callback, so taps inside the drawn sections arrive
        // at onClick below.
        viewInitUtil = new ViewInitUtil(view, this, this);
        title_view.setLeftIcon(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .setTitle("完善简历", 18, R.color.cl_333333)
                .setRightText("案例", R.color.recruit_cl_core, 14, 16, new TitleView.TitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewInitUtil.hidePomptView();
                        // The example page opens in the same ResumePreviewActivity used for
                        // previews, but without the download flag.
                        String resumeCaseUrl = RecruitUtils.jumpToResumeCase();
                        Intent itent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
                        itent.putExtra("url", resumeCaseUrl);
                        startActivity(itent);
                    }
                });

    }

    @Override
    public void initDataAfterView() {
        // The cache call fills the screen through setCacheResumeInfoToView; the network call with
        // a null event then redraws everything through setResumeInfoToView.
        presenter.getResumeInfoFromCache((int) UserInfoHelper.getUserId());
        presenter.getResumeInfo((int) UserInfoHelper.getUserId(), null);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        /**
         * 线上配置为"1"时显示发送简历，否则隐藏
         */
        String str = OnlineConfigManager.getInstance().getConfig(this, "v457_fast_recruit_activity");
        // Only the exact value "1" shows the send button: "1" gives hideSend 0 and VISIBLE, while
        // "0", an empty or a missing value gives 1 and GONE.
        int hideSend = CommonUtils2.isNotEmpty(str) ? (str.equals("1") ? 0 : 1) : 1;
        if (hideSend != 0) {
            viewInitUtil.setSendVisOrGone(View.GONE);
        } else {
            viewInitUtil.setSendVisOrGone(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        // Views are told apart by resource id; each branch either opens an editor activity or runs
        // one action.
        int id = v.getId();
        if (id == R.id.sdv_touxiang) {
            // The photo dialog opens only when the network is reachable; otherwise only the
            // network-error toast is shown.
            if (CommonUtils2.isNetworkOk()) {
                //打开照相机或者文件管理器的dialog
                UserPhotoEditDialog userPhotoEditDialog = new UserPhotoEditDialog(this, R.style.UIKit_Dialog_Fixed);
                userPhotoEditDialog.setOnPositionClickListener(new UserPhotoEditDialog.OnPositionClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 0 is the camera and needs camera plus storage permissions;
                        // position 1 is the gallery and needs storage only. Any other position is
                        // ignored.
                        if (position == 0) {
                            PermissionHelper.requestPermissions(ResumeActivity.this, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void success() {
                                    clickCameraBt();
                                }

                                @Override
                                public void fail(List<String> permissions) {
                                    ToastHelper.show("权限获取失败");
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else if (position == 1) {
                            PermissionHelper.requestPermissions(ResumeActivity.this, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void success() {
                                    clickPicsBt();
                                }

                                @Override
                                public void fail(List<String> permissions) {
                                    ToastHelper.show("权限获取失败");
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
                userPhotoEditDialog.show();
            }
            else{
                /**
                 * 网络不可用时提示
                 */
                ToastHelper.show(AppContextHolder.getContext().getString(R.string.net_error_tip));

            }
        } else if (id == R.id.rl_preview) {
            // Preview opens only once a resume with a non-empty username is loaded, the same test
            // the photo callback uses before uploading.
            if (bean != null && CommonUtils2.isNotEmpty(bean.getResumeInfo().getUsername())) {
                String resumePreviewUrl = RecruitUtils.getResumePreviewUrl();
                Intent itent = new Intent(ResumeActivity.this, ResumePreviewActivity.class);
                itent.putExtra("url", resumePreviewUrl);
                itent.putExtra("isShowDownload", true);
                startActivity(itent);
            } else {
                ToastHelper.showCharSequence("请填写基本信息后预览");
            }
        } else if (id == R.id.rl_baseinfo) {
            Intent intent = new Intent(ResumeActivity.this, ResumeBaseInfoActivity.class);
            if (bean != null && bean.getResumeInfo() != null) {
                Gson gson = new Gson();
                // Base info travels as a Gson JSON string under "date"; with nothing loaded the
                // editor opens with no extra.
                String json = gson.toJson(bean.getResumeInfo());
                intent.putExtra("date", json);
            }
            startActivity(intent);
        } else if (id == R.id.ll_job_intention) {
            startActivity(new Intent(ResumeActivity.this, ResumePurposeActivity.class).putExtra("wherefrom", "resume"));
        } else if (id == R.id.ll_work_experience) {
            startActivity(new Intent(ResumeActivity.this, ResumeExperienceActivity.class));
        } else if (id == R.id.ll_edu_experience) {
            startActivity(new Intent(ResumeActivity.this, ResumeEducationActivity.class));
        } else if (id == R.id.ll_train_experience) {
            startActivity(new Intent(ResumeActivity.this, ResumeTrainActivity.class));
        } else if (id == R.id.ll_certificate) {
            startActivity(new Intent(ResumeActivity.this, ResumeCertificateActivity.class));
        } else if (id == R.id.ll_introduction) {
            Intent intent = new Intent(ResumeActivity.this, ResumeSelfActivity.class);
            // A resume id of 0 is treated as no resume yet, so the extra is left out.
            if (bean != null && bean.getResumeInfo() != null && bean.getResumeInfo().getResumeId() != 0) {
                intent.putExtra("resumeId", bean.getResumeInfo().getResumeId());
            }
            startActivity(intent);
        }
        /*****************************每一项的标签拼接*********************************/
        else if (id == R.id.rl_item_work_content) {
            // Work and training rows share this id, and the ClickTagEntity tag tells them apart:
            // type 0 opens work experience and type 1 training. Other types, or a row without a
            // tag, do nothing.
            Object obj = v.getTag();
            if (obj != null) {
                ClickTagEntity clickTagEntity = (ClickTagEntity) obj;
                switch (clickTagEntity.getType()) {
                    case 0:
                        Intent intent = new Intent(ResumeActivity.this, ResumeExperienceActivity.class);
                        intent.putExtra("date", clickTagEntity.getWorkExperienceBean());
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(ResumeActivity.this, ResumeTrainActivity.class);
                        intent.putExtra("date", clickTagEntity.getTrainExperienceBean());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        } else if (id == R.id.rl_introduce_layout) {
            Object obj = v.getTag();
            // This branch and the next three cast the tag to that section's bean; a null tag means
            // there is nothing to edit, so the tap is dropped.
            if (obj != null) {
                ResumeIntroduceBean intentionBean = (ResumeIntroduceBean) obj;
                Intent intent = new Intent(ResumeActivity.this, ResumeSelfActivity.class);
                intent.putExtra("date", intentionBean);
                startActivity(intent);
            }
        } else if (id == R.id.rl_job_intention) {
            Object obj = v.getTag();
            if (obj != null) {
                ResumeJobIntensionBean intentionBean = (ResumeJobIntensionBean) obj;
                Intent intent = new Intent(ResumeActivity.this, ResumePurposeActivity.class);
                intent.putExtra("date", intentionBean);
                intent.putExtra("wherefrom", "resume");
                startActivity(intent);
            }
        } else if (id == R.id.rl_edu_experience) {
            Object obj = v.getTag();
            if (obj != null) {
                ResumeEduExperienceBean experienceBean = (ResumeEduExperienceBean) obj;
                Intent intent = new Intent(ResumeActivity.this, ResumeEducationActivity.class);
                intent.putExtra("date", experienceBean);
                startActivity(intent);
            }
        } else if (id == R.id.rl_certificate) {
            Object obj = v.getTag();
            if (obj != null) {
                ResumeQualiCertBean certBean = (ResumeQualiCertBean) obj;
                Intent intent = new Intent(ResumeActivity.this, ResumeCertificateActivity.class);
                intent.putExtra("date", certBean);
                startActivity(intent);
            }
        } else if (id == R.id.tv_import_train) {//导入班级
            List<ResumeTrainExperienceBean> list = null;
            if (bean != null) {
                 list = bean.getResumeTrainExperience();
            }
          // The current training list, or null before any load, goes to the RecruitHelper
          // callback, which returns the importable classes; a null or empty result only shows a
          // toast.
          List<ResumeTrainExperienceBean> trainExperienceBeans =  RecruitHelper.getInstance().getCallBack().getDuiaFinishClass(list);
            // 可同步的班级信息
            if (CommonUtils2.isNotEmpty(trainExperienceBeans)) {
                ResumeImportDialog resumeImportDialog = new ResumeImportDialog().setParams(ResumeActivity.this, ResumeActivity.this, trainExperienceBeans);
                resumeImportDialog.show(getSupportFragmentManager(), "");
            } else {
                ToastHelper.showCharSequence("暂无可同步班级");
            }
        }
        else if(id == R.id.tv_send_resume){//发送简历
            // Sending needs a connection; the early return means no request is made offline.
            boolean networkConnected = NetworkUtil.isNetworkConnected(this);
            if (!networkConnected){
                ToastHelper.show("网络连接失败，请检查后重试");
                return;
            }
            // The button label doubles as state: while it reads "已发送", a resend is refused with
            // the 7-day notice.
            if (viewInitUtil.tv_send_resume.getText().toString().equals("已发送")){
                ToastHelper.show("7天内不可重复发送简历");
                return;
            }
            // Nothing happens without a loaded resume; the outcome of the request comes back in
            // sendResumeCallback.
            if (presenter !=null && bean !=null && bean.getResumeInfo()!=null){
                presenter.completeResumeRemind((int) UserInfoHelper.getUserId(), bean.getResumeInfo().getResumeId());
            }
        }

    }

    @Override
    public void setCacheResumeInfoToView(ResumeDetailBean bean) {
        // Cache data is drawn in full with the cached progress. Only offline is the sent state
        // restored from the locally stored flag; online, the network load asks the presenter for
        // the current status.
        this.bean = bean;
        viewInitUtil.initResume(bean, finishProgress);
        //没联网之前的权宜之计
        if (!NetworkUtil.isNetworkConnected(this)) {
            boolean resumeSentState = RecruitUtils.getResumeSentState();
            if (resumeSentState){
                changeSendStatus(true);
            }else {
                //未发送
                changeSendStatus(false);
            }
        }
    }


    @Override
    public void setResumeInfoToView(ResumeDetailBean bean, EventRefreshBean clickEntity) {
        // Uses the argument rather than the field, which is only updated on the next line;
        // bean.getResumeInfo() must be non-null here.
        presenter.getSendStatus((int) UserInfoHelper.getUserId(),bean.getResumeInfo().getResumeId());
        this.bean = bean;
        // Runs after the field is set and before drawing, and decides whether to offer the
        // first-visit import dialog.
        isFirstToResume();
        // A null event means a plain load, so every section is redrawn. An event names one section
        // by type, 0 for base info up to 6 for the introduction, and only that section is redrawn;
        // an unknown type redraws nothing but still recomputes progress.
        if (clickEntity == null) {
            viewInitUtil.initResume(bean, finishProgress);

        } else {
            isBackToOther = true;
            switch (clickEntity.getType()) {
                case 0:
                    viewInitUtil.initResumeBaseInfo(bean.getResumeInfo(), finishProgress);
                    break;
                case 1:
                    viewInitUtil.initJobIntention(bean.getResumeJobIntension());
                    break;
                case 2:
                    viewInitUtil.initWorkExperience(bean.getResumeWorkExperience());
                    break;
                case 3:
                    viewInitUtil.initEduExperience(bean.getResumeEduExperience());
                    break;
                case 4:
                    viewInitUtil.initTrainExperience(bean.getResumeTrainExperience());
                    break;
                case 5:
                    viewInitUtil.initQualiCert(bean.getResumeQualiCert());
                    break;
                case 6:
                    viewInitUtil.initIntroduce(bean.getResumeIntroduce());
                    break;
            }
            // Progress is recomputed only for partial refreshes; a full load keeps the current
            // finishProgress.
            presenter.getFinishProgress((int) UserInfoHelper.getUserId(), bean.getResumeInfo());
        }
    }

    @Override
    public void setFinishProgress(int progress, ResumeInfoBean infoBean) {
        // Stored first so later redraws and isFirstToResume see the new value. For example,
        // progress 100 after returning from an editor shows the toast, while 100 on the first load
        // does not because isBackToOther is still false.
        finishProgress = progress;
        viewInitUtil.initResumeBaseInfo(infoBean, progress);
        if (finishProgress >= 100 && isBackToOther) {
            ToastHelper.show("恭喜你，简历完善成功!");
        }

    }

    /**
     * 同步完成班级信息
     */
    @Override
    public void importTrainExperience(String resume) {
        /**
         * 请求数据
         */
        presenter.saveDate(resume);

    }

    /**
     * 上传头像请求成功之后再去修改
     */
    @Override
    public void setHeadPic(ResumeInfoBean info) {
        // Runs after a successful upload: RecruitUtils expands the stored path into a URL, and
        // every "//r" in it becomes "/r" before display.
        String resultUrl = RecruitUtils.getPicUrl(info.getPicUrl());
        String turePath = resultUrl.replace("//r", "/r");
        ToastHelper.showCharSequence("修改成功");
        viewInitUtil.setHeaderImage(turePath);
        // A new picture can change completion, so progress is fetched again and setFinishProgress
        // redraws base info.
        presenter.getFinishProgress((int) UserInfoHelper.getUserId(), info);
    }

    @Override
    public void changeSendStatus(boolean isHaveSent) {
        // Skipped when findView has not yet created the view helper.
        if(viewInitUtil!=null){
            viewInitUtil.changeSendStatus(isHaveSent);
        }
    }

    @Override
    public void sendResumeCallback(boolean success) {
        // Only a successful send updates the button and shows the shared SendResumeDialog
        // instance; a failure changes nothing on screen.
        if(success){
            viewInitUtil.changeSendStatus(false);
            SendResumeDialog.getInstance().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * 响应返回的点击事件
     *
     * @param clickEntity
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onItemClick(EventRefreshBean clickEntity) {
        if (clickEntity != null) {
            presenter.getResumeInfo((int) UserInfoHelper.getUserId(), clickEntity);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeView();
    }




    //打开相机
    public void clickCameraBt() {
        // Failures from the photo helper are only printed; the user sees no message. The gallery
        // method below does the same.
        try {
            mLqrPhotoSelectUtils.takeCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void clickPicsBt() {
        try {
            mLqrPhotoSelectUtils.takePics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to the photo helper, and super is not called here.
        mLqrPhotoSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    final void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Called by ResumeActivityLancet after it records the permission states. Only request code
        // 10001 with the first result equal to 0 (PERMISSION_GRANTED) retries the camera; other
        // codes are ignored.
        if (requestCode == 10001 && grantResults[0] == 0) {  //点击确认权限
            mLqrPhotoSelectUtils.takeCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The hook runs before super, so the denial flags are written before the framework handles
        // the result.
        ResumeActivityLancet.onRequestPermissionsResultHook(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 首次进入简历
     * 判断是否具有可导入得班级
     */
    private void isFirstToResume() {
        /**
         * 首次弹出条件：
         * 进度为0  班级不为空 未消失
         */
        int usId = (int) UserInfoHelper.getUserId();
        // The flag is kept per user id, and markFirstShow is called before the dialog is shown.
        boolean isFirstShow = ProgressCacheHelper.isFirstShow(AppContextHolder.getContext(), usId);
        // All three must hold: a connection, zero progress and the first-show flag.
        if (NetworkUtil.isNetworkConnected(this) && finishProgress == 0 && isFirstShow) {
            List<ResumeTrainExperienceBean> allFinishClass = ResumeUtils.getAllFinishClass(null);

            if (CommonUtils2.isNotEmpty(allFinishClass)) {
                ProgressCacheHelper.markFirstShow(AppContextHolder.getContext(), usId);
                /**
                 * 弹出弹框让用户选择
                 */
                ResumeImportDialog resumeImportDialog = new ResumeImportDialog().setParams(ResumeActivity.this, this, null);
                resumeImportDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * 初始化照相机选项
     */
    private void initLQRPhoto() {
        mLqrPhotoSelectUtils = new PhotoSelectUtils(this, new PhotoSelectUtils.PhotoSelectCallback() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                try {
                    // Uploading needs a connection and a resume with a username. Otherwise the
                    // image is only shown from the local path of the returned Uri and the resume
                    // is not changed; exceptions are printed.
                    if (NetworkUtil.isNetworkConnected(AppContextHolder.getContext()) && bean != null && bean.getResumeInfo() != null && CommonUtils2.isNotEmpty(bean.getResumeInfo().getUsername())) {
                        presenter.uploadHeadPic(bean.getResumeInfo(), outputFile, (int) UserInfoHelper.getUserId());
                    } else {
                        viewInitUtil.setHeaderImage(RecruitUtils.getLoacalBitmap(outputUri.getPath()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);

    }
}
