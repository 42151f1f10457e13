/*
 * Base activity for class course screens. initDataBeforeView reads the class bean from the intent
 * and creates the ChapterUtils presenter. initListener then reads the optional learn parameters,
 * and getEffectiveClassId uses them to choose the class id for chapter loading, caching and
 * refresh events. Until initListener has run, learnParam is null and every id comes from
 * classBean. Most view callbacks are empty here so subclasses override only what they need, as
 * AppointmentActivity does with its layout and updateAppointment.
 */
package com.evdanix.ai_class.ui_new.course.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.ChapterBean;
import com.evdanix.ai_class.entity.ClassInterViewBean;
import com.evdanix.ai_class.entity.LearnParamBean;
import com.evdanix.ai_class.event.ChapterRefreshEvent;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.hepler.AiClassHelper;
import com.evdanix.ai_class.ui.addofflinecache.view.AddOfflineCacheActivity;
import com.evdanix.ai_class.ui_new.course.presenter.ChapterUtils;
import com.evdanix.ai_class.ui_new.course.view.appointment.AppointmentView;
import com.evdanix.user.UserInfoHelper;
import com.evdanix.library.network.NetworkUtil;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;
import java.util.Map;

public class ClassBaseActivity extends DActivity implements AppointmentView, ClassBaseInteraction, ClassPageView {

    /**
     * Replaced wholesale by setChapters; postRefreshEvent only reports whether it is non-empty.
     */
    public List<ChapterBean> chapters;
    protected ChapterUtils coursePresenter;
    protected int primaryColor;
    protected int whiteColor;
    protected ClassListBean classBean;
    /**
     * Null unless the intent carries a "learnParamBean" extra; getEffectiveClassId falls back to
     * classBean while it is null.
     */
    LearnParamBean learnParam;

    @Override
    public void initDataBeforeView() {
        Bundle bundleExtra = getIntent().getBundleExtra("scheme");
        // When a "scheme" bundle exists it is the only source, so a bundle without "classBean"
        // leaves classBean null even if a top-level extra exists.
        if (bundleExtra != null) {
            classBean = bundleExtra.getParcelable("classBean");
        } else {
            classBean = getIntent().getParcelableExtra("classBean");
        }
        coursePresenter = new ChapterUtils(this, this);
        primaryColor = ContextCompat.getColor(this, R.color.cl_13110f);
        whiteColor = ContextCompat.getColor(this, R.color.cl_ffffff);
    }

    @Override
    public int getCreateViewLayoutId() {
        // Returns 0 here; subclasses supply a real layout.
        return 0;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onProgressChanged(float progress) {

    }

    @Override
    public void setChapters(List<ChapterBean> chapterBeans) {
        this.chapters = chapterBeans;
    }

    @Override
    public void startCache() {
        if (coursePresenter != null) {
            // Arguments in order: user id, effective class id, class-student id, SKU id, audit
            // class id or 0, and a constant 1.
            coursePresenter.startCache((int) UserInfoHelper.getUserId(), getEffectiveClassId(), classBean.getClassStudentId(),
                    (int) UserInfoHelper.getSkuId(), learnParam != null ? learnParam.getAuditClassId() : 0, 1);
        }
    }

    @Override
    public void loadChapters() {
        // Requires classBean because getEffectiveClassId reads it when learnParam is null.
        if (coursePresenter != null && classBean != null) {
            coursePresenter.loadChapters(getEffectiveClassId(), (int) UserInfoHelper.getUserId());
        }
    }

    @Override
    public void postRefreshEvent() {
        if (coursePresenter != null) {
            Map<Long, TextDownBean> beanMap = coursePresenter.getTextDownMap(getEffectiveClassId());
            // The event carries the text-down map for the effective class, a constant 0, the audit
            // class id or 0, and whether chapters holds any items.
            EventBusHelper.post(new ChapterRefreshEvent(beanMap, 0, learnParam != null ? learnParam.getAuditClassId() : 0, CommonUtils2.isNotEmpty(chapters)));
        }
    }

    @Override
    public void updateAppointment(ClassInterViewBean interViewBean) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.cl_13110f).keyboardEnable(false).statusBarDarkFont(false).init();
    }

    @Override
    public void initListener() {
        // Subclasses must call super.initListener, as AppointmentActivity does, or learnParam
        // stays null and classBean ids are used.
        learnParam = (LearnParamBean) getIntent().getSerializableExtra("learnParamBean");
    }

    @Override
    public void onClick(View v) {

    }

    // An audit class id, when set, takes precedence over the regular class id
    protected int getEffectiveClassId() {
        if (learnParam != null) {
            // With auditClassId 57 and classId 12 this returns 57; with auditClassId 0 it returns
            // 12.
            return learnParam.getAuditClassId() != 0 ? learnParam.getAuditClassId() : learnParam.getClassId();
        } else {
            return classBean.getClassId();
        }
    }

    public void openOfflineCache() {
        // The intercept check runs before the network check, so an intercepted class never reaches
        // the connectivity test.
        if (AiClassHelper.shouldIntercept(this, classBean)) return;
        if (NetworkUtil.isNetworkConnected(this)) {
            Intent intent = new Intent(this, AddOfflineCacheActivity.class);
            // Forwards the same learn parameters so the cache screen works on the same class ids
            // as this screen.
            intent.putExtra("learnParamBean", getIntent().getSerializableExtra("learnParamBean"));
            startActivity(intent);
        } else {
            ToastHelper.showToast("网络连接异常，请检查您的网络");
        }
    }
}
