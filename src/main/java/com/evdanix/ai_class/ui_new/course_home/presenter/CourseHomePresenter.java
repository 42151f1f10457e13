/*
 * Drives the course home screen for one enrolled class. It keeps the class passed in, starts
 * asynchronous queries through the model, the banner API and the pro-up API, stores each result in
 * a field, and then asks the view to refresh the matching section; the view reads the data back
 * through the getters. Status prompts for switching class, dropping out and restudying are held
 * back until enableStatusCheck sets started, which happens when the notice query finds no notice
 * or fails. Most callbacks check view against null, so results that arrive after detachView are
 * dropped or only stored. A successful mock exam load with at least one exam chains into
 * loadTextDown.
 */
package com.evdanix.ai_class.ui_new.course_home.presenter;

import android.util.SparseArray;

import com.evdanix.ai_class.api.ProUpApi;
import com.evdanix.ai_class.entity.ClassBBSInfoBean;
import com.evdanix.ai_class.entity.ClassServiceAndStatusBean;
import com.evdanix.ai_class.entity.ClassShortInfo;
import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.entity.MockExamPackBean;
import com.evdanix.ai_class.entity.MockExamRecordBean;
import com.evdanix.ai_class.entity.NoticeBean;
import com.evdanix.ai_class.entity.ProUpParamBean;
import com.evdanix.ai_class.frame.AiClassFrameHelper;
import com.evdanix.ai_class.frame.ClassListBean;
import com.evdanix.ai_class.ui_new.course_home.model.AgreementItem;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract.CourseHomeModel;
import com.evdanix.ai_class.ui_new.course_home.contract.CourseHomeContract.CourseHomeView;
import com.evdanix.ai_class.ui_new.course_home.model.CourseHomeModelImpl;
import com.evdanix.ai_class.ui_new.course_home.service.CourseHomeItem;
import com.evdanix.ai_class.ui_new.course_home.item.CourseHomeItemBuilder;
import com.evdanix.common.AppConfig;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.callback.BannerCallback;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.ClassStatusHelper;
import com.evdanix.tool_core.helper.TimeHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseHomePresenter {

    private CourseHomeView view;
    private ClassListBean classInfo;
    private CourseHomeModel model;

    /**
     * Starts as the builder's default list and is replaced by a list built from the service status
     * once loadServiceStatus succeeds, so the view must read getItems again after refreshService.
     */
    private List<CourseHomeItem> items;
    private ClassBBSInfoBean bbsInfo;
    private ClassServiceAndStatusBean serviceStatus;
    private MockExamBean mockExam;
    private TextDownBean textDown;
    /**
     * True only when the last mock exam pack held more than one exam; mockExam then holds the
     * first of them.
     */
    private boolean hasMultipleMockExams;
    private List<AgreementItem> agreements;

    private ClassShortInfo shortInfo;
    private List<BannerEntity> banners;

    private ProUpParamBean proUpParam;
    /**
     * Set by enableStatusCheck and never cleared here; while false, applyStatusChanges returns at
     * once, so stored service status produces no prompts.
     */
    private boolean started;
    /**
     * Set true when the pro-up parameter is missing, arrives after detach, has the open flag, or
     * has a no-open flag other than "1"; set false when the no-open flag is "1".
     */
    private boolean proUpChecked;
    private boolean proUpOpened;

    /**
     * classList may be null; every class getter below falls back to a default value, so nothing
     * here dereferences it.
     */
    public CourseHomePresenter(CourseHomeView view, ClassListBean classList) {
        this.view = view;
        this.classInfo = classList;
        this.model = new CourseHomeModelImpl();
        this.items = CourseHomeItemBuilder.build();
    }

    public List<CourseHomeItem> getItems() {
        return items;
    }

    public int getSkuId() {
        // -1 marks the case where no class was given; getClassId and getClassStudentId use the
        // same fallback.
        return classInfo == null ? -1 : classInfo.getSkuId();
    }

    public String getClassTypeTitle() {
        return classInfo == null ? "" : classInfo.getClassTypeTitle();
    }

    public ClassListBean getClassInfo() {
        // Returns a fresh empty bean rather than null, so callers can chain getters without a null
        // check; the bean is not stored, so each call without a class makes a new one.
        return classInfo == null ? new ClassListBean() : classInfo;
    }

    public String getClassNo() {
        return classInfo == null ? "" : classInfo.getClassNo();
    }

    public int getClassId() {
        return classInfo == null ? -1 : classInfo.getClassId();
    }

    public int getClassStudentId() {
        return classInfo == null ? -1 : classInfo.getClassStudentId();
    }

    /**
     * Dates from shortInfo, which loadAgreements fills, take priority over those on the class
     * bean. When hasAllCourseStatus is 2 and type is not 6, only the warranty end date is shown;
     * otherwise the text gives the live course end followed by the warranty end. Without
     * shortInfo, the class bean's student stop time stands in for the live course end. With
     * neither source the result is an empty string.
     */
    public String getValidityDescription() {
        if (shortInfo != null) {
            if (classInfo != null && classInfo.getHasAllCourseStatus() == 2 && classInfo.getType() !=6) {
                return "质保期至" + DateUtils.format(shortInfo.getClassStopTime()) + "到期";
            } else {
                return "直播课至" + DateUtils.format(shortInfo.getClassEnd())
                        + "结课，质保期至" + DateUtils.format(shortInfo.getClassStopTime())
                        + "到期";
            }
        } else if (classInfo != null) {
            if (classInfo.getHasAllCourseStatus() == 2 && classInfo.getType() !=6) {
                return "质保期至" + DateUtils.format(classInfo.getClassStopTime()) + "到期";
            } else {
                return "直播课至" + DateUtils.format(classInfo.getClassStudentStopTime())
                        + "结课，质保期至" + DateUtils.format(classInfo.getClassStopTime())
                        + "到期";
            }
        } else {
            return "";
        }
    }

    /**
     * Can be called more than once; each call checks the current service status again, but prompts
     * already recorded in ClassStatusHelper are not shown twice.
     */
    public void enableStatusCheck() {
        started = true;
        applyStatusChanges();
    }

    public boolean isBbsOpen() {
        if (bbsInfo == null) {
            return false;
        }
        // Both bounds are strict, so the forum counts as closed at exactly the open or close time.
        // Without loaded info it is treated as closed.
        return bbsInfo.getOpenDate() < TimeHelper.now()
                && bbsInfo.getCloseDate() > TimeHelper.now();
    }

    /**
     * The result is stored even after detach, and no view refresh is requested, so isBbsOpen only
     * reflects it when it is next polled. Failures leave any earlier bbsInfo in place.
     */
    public void loadBbsInfo() {
        ClassListBean classListBean = this.getClassInfo();
        int userId = (int) UserInfoHelper.getUserId();
        model.queryBbsInfo(classListBean.getClassId(), userId, 0, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                setBbsInfo((ClassBBSInfoBean) object);
            }

            private void setBbsInfo(ClassBBSInfoBean val) {
                bbsInfo = val;
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * A notice is handed to the view to show, and status prompts stay held back until
     * enableStatusCheck is called elsewhere. No notice, an error or an exception releases the
     * prompts at once, but only while a view is attached.
     */
    public void loadNotice() {
        int skuId = getClassInfo().getSkuId();
        int classTypeId = getClassInfo().getClassTypeId();
        int classId = getClassInfo().getClassId();
        int userId = (int) UserInfoHelper.getUserId();
        MVPModelCallbacks cb = new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleNotice((NoticeBean) object);
            }

            private void handleNotice(NoticeBean noticeBean) {
                if (view == null) {
                    return;
                }
                if (noticeBean != null) {
                    view.showClassNotice(noticeBean);
                } else {
                    enableStatusCheck();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    enableStatusCheck();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) {
                    enableStatusCheck();
                }
            }
        };
        model.queryNotice(skuId, classTypeId, classId, userId, cb);
    }

    /**
     * Every outcome is ignored. Note that the model takes noticeId first and a constant 1 in
     * second place, in a different order from this method's parameters.
     */
    public void reportCourseView(int userId, int noticeId, int classId) {
        MVPModelCallbacks cb = new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        };
        model.reportView(noticeId, 1, userId, classId, cb);
    }

    public MockExamBean getMockExam() {
        return mockExam;
    }

    public boolean hasMultipleMockExams() {
        return hasMultipleMockExams;
    }

    /**
     * A successful pack replaces mockExam and hasMultipleMockExams and refreshes the view even
     * when the pack is empty. Errors leave the previous values in place.
     */
    public void loadMockExamPack() {
        MVPModelCallbacks cb = new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleMockExamPack((MockExamPackBean) object);
            }

            private void handleMockExamPack(MockExamPackBean mockExamPackBean) {
                if (view == null) {
                    return;
                }
                if (CommonUtils2.isNotEmpty(mockExamPackBean.getClassMockExams())) {
                    // Records are attached before the first exam is picked, so mockExam already
                    // carries its own record when the view refreshes.
                    bindMockExamRecords(mockExamPackBean);
                    mockExam = mockExamPackBean.getClassMockExams().get(0);
                    hasMultipleMockExams = mockExamPackBean.getClassMockExams().size() > 1;
                } else {
                    mockExam = null;
                    hasMultipleMockExams = false;
                }
                view.refreshMockExam();
                if (mockExam != null) {
                    loadTextDown();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        };
        long classId = getClassInfo().getClassId();
        long skuId = getClassInfo().getSkuId();
        int userId = (int) UserInfoHelper.getUserId();
        model.queryMockExamPack(classId, skuId, userId, cb);
    }

    public TextDownBean getTextDown() {
        return textDown;
    }

    /**
     * The mock id is captured when the request is made, so a later change to mockExam does not
     * change which map entry the callback reads.
     */
    public void loadTextDown() {
        if (mockExam == null) {
            return;
        }
        int classId = getClassInfo().getClassId();
        int mockId = mockExam.getId();
        MVPModelCallbacks cb = new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleTextDown((Map<Long, TextDownBean>) object);
            }

            private void handleTextDown(Map<Long, TextDownBean> stringTextDownBeanMap) {
                if (view == null) {
                    return;
                }
                // The map is keyed by Long, so the int id must be widened: an Integer key would
                // never equal a Long key and get would always return null. For mockId 57 the
                // lookup uses 57L, and a missing entry sets textDown to null.
                textDown = stringTextDownBeanMap.get((long) mockId);
                view.refreshTextDown();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        };
        model.queryTextDown(classId, mockId, cb);
    }

    /**
     * Changes the exam beans in place instead of building new ones. It returns early when the pack
     * or either list is empty. Records are indexed by mockId, so when two records share a mockId
     * the later one wins. Exams without a matching record keep whatever record they already had.
     */
    private void bindMockExamRecords(MockExamPackBean mockExamPackBean) {
        if (mockExamPackBean == null) {
            return;
        }
        if (!CommonUtils2.isNotEmpty(mockExamPackBean.getClassMockExams())) {
            return;
        }
        if (!CommonUtils2.isNotEmpty(mockExamPackBean.getClassMockExamRecord())) {
            return;
        }

        // 考试记录按mockId放入
        SparseArray<MockExamRecordBean> recordBeanSparseArray = new SparseArray<>();
        for (MockExamRecordBean recordBean : mockExamPackBean.getClassMockExamRecord()) {
            recordBeanSparseArray.put(recordBean.getMockId(), recordBean);
        }

        for (int i = 0; i < mockExamPackBean.getClassMockExams().size(); i++) {
            MockExamBean mockExamBean = mockExamPackBean.getClassMockExams().get(i);
            if (recordBeanSparseArray.get(mockExamBean.getId()) != null) {
                mockExamBean.setClassMockExamRecordBean(recordBeanSparseArray.get(mockExamBean.getId()));
            }
        }
    }

    public void loadServiceStatus() {
        MVPModelCallbacks cb = new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleServiceStatus((ClassServiceAndStatusBean) object);
            }

            private void handleServiceStatus(ClassServiceAndStatusBean classServiceAndStatusBean) {
                if (view == null) {
                    return;
                }
                serviceStatus = classServiceAndStatusBean;
                // Prompts are checked before the item list is rebuilt, using the status that was
                // just stored; if started is still false, nothing is shown yet.
                applyStatusChanges();
                items = CourseHomeItemBuilder.build(serviceStatus, getClassInfo());
                view.refreshService();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {
            }
        };
        String token = UserInfoHelper.getToken();
        int classId = getClassInfo().getClassId();
        int classStudentId = getClassInfo().getClassStudentId();
        int skuId = getClassInfo().getSkuId();
        model.queryServiceStatus(token, classId, classStudentId, skuId, cb);
    }

    /**
     * Each of the three tasks compares the server status with the last state saved in
     * ClassStatusHelper under that task's id. A prompt is shown only when they differ, and the new
     * state is saved first. For example, a switch-class status of 1 with a saved state of 0 saves
     * 1 and shows the tip, and a second call then does nothing. Status values other than those
     * tested trigger nothing. The three checks are independent, so one call can show up to three
     * prompts.
     */
    private void applyStatusChanges() {
        if (!started) return;
        if (serviceStatus == null) {
            return;
        }
        int studentChangeTaskId = serviceStatus.getClassStudentChangeId();
        int dropoutTaskId = serviceStatus.getClassDropOutId();
        int rebuildTaskId = serviceStatus.getClassRebuildId();

        if (serviceStatus.getClassStudentChangeStatus() == 1
                && ClassStatusHelper.getStudentChangeState(studentChangeTaskId) != 1) {
            ClassStatusHelper.setStudentChangeState(studentChangeTaskId, 1);
            view.showSwitchClassTip();
        } else if (serviceStatus.getClassStudentChangeStatus() == 3
                && ClassStatusHelper.getStudentChangeState(studentChangeTaskId) != 3) {
            ClassStatusHelper.setStudentChangeState(studentChangeTaskId, 3);
            view.showSwitchClassRejected();
        }

        if (serviceStatus.getClassDropOutStatus() == 1
                && ClassStatusHelper.getDropOutState(dropoutTaskId) != 1) {
            ClassStatusHelper.setDropOutState(dropoutTaskId, 1);
            view.showDropOutTip();
        } else if (serviceStatus.getClassDropOutStatus() == 3
                && ClassStatusHelper.getDropOutState(dropoutTaskId) != 3) {
            ClassStatusHelper.setDropOutState(dropoutTaskId, 3);
            view.showDropOutRejected();
        }

        if (serviceStatus.getClassRebuildStatus() == 1
                && ClassStatusHelper.getRebuildState(rebuildTaskId) != 1) {
            ClassStatusHelper.setRebuildState(rebuildTaskId, 1);
            view.showRestudyTip();
        } else if (serviceStatus.getClassRebuildStatus() == 3
                && ClassStatusHelper.getRebuildState(rebuildTaskId) != 3) {
            ClassStatusHelper.setRebuildState(rebuildTaskId, 3);
            view.showRestudyRejected();
        } else if (serviceStatus.getClassRebuildStatus() == 4
                && ClassStatusHelper.getRebuildState(rebuildTaskId) != 4) {
            ClassStatusHelper.setRebuildState(rebuildTaskId, 4);
            view.showPayTip();
        }
    }

    /**
     * Callers receive an empty bean before the status loads, not null.
     */
    public ClassServiceAndStatusBean getStudentStatusInfo() {
        return serviceStatus == null ? new ClassServiceAndStatusBean() : serviceStatus;
    }

    public ClassShortInfo getShortInfo() {
        return shortInfo;
    }

    private void setShortInfo(ClassShortInfo shortInfo) {
        this.shortInfo = shortInfo;
    }

    /**
     * Rebuilds the agreement list from the class's agreement type and status plus the scholarship
     * flag in the result, then stores the result. agreements stays null until the first success,
     * and errors change nothing.
     */
    public void loadAgreements() {
        int userId = (int) UserInfoHelper.getUserId();
        model.queryShortInfo(userId, UserInfoHelper.getToken(), getClassInfo().getClassStudentId(), new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleShortInfo((ClassShortInfo) object);
            }

            private void handleShortInfo(ClassShortInfo shortInfo) {
                //保障理赔skuID
                String SkuId = OnlineConfigManager.getInstance().getConfig(AppContextHolder.getContext(), "insurance_offset").trim();
                String nowSkuId = getClassInfo().getSkuId() + "";
                //当前skuId在线上配置中时显示保障理赔
                boolean isBzlp;
                if (CommonUtils2.isNotEmpty(SkuId) && (SkuId.contains("," + nowSkuId + ",") || SkuId.startsWith(nowSkuId + ",") || SkuId.endsWith("," + nowSkuId) || SkuId.equals(nowSkuId))) {
                    isBzlp = true;
                } else {
                    isBzlp = false;
                }

                agreements = new ArrayList<>();
                // Type 1 adds the exam-guarantee agreement, labelled with the claim tag when the
                // SKU matched; type 2 adds the course agreement; any other type adds none. Status
                // 3 means expired, 2 means signed, and any other status leaves the label blank.
                // The trailing int marks the kind of item: 1, 2 or 3.
                if (getClassInfo().getAgreementType() == 1) {
                    AgreementItem bzItem;
                    if (getClassInfo().getAgreementStatus() == 3) {
                        bzItem = new AgreementItem("《考试保障协议》", isBzlp ? ("保障理赔") : ("") , "已失效", 1);
                    } else if (getClassInfo().getAgreementStatus() == 2) {
                        bzItem = new AgreementItem("《考试保障协议》", isBzlp ? ("保障理赔") : ("") , "已签署", 1);
                    } else {
                        bzItem = new AgreementItem("《考试保障协议》", isBzlp ? ("保障理赔") : ("") , "", 1);
                    }
                    agreements.add(bzItem);
                } else if (getClassInfo().getAgreementType() == 2) {
                    AgreementItem ksItem;
                    if (getClassInfo().getAgreementStatus() == 3) {
                        ksItem = new AgreementItem("《课程协议》", "", "已失效", 2);
                    } else if (getClassInfo().getAgreementStatus() == 2) {
                        ksItem = new AgreementItem("《课程协议》", "", "已签署", 2);
                    } else {
                        ksItem = new AgreementItem("《课程协议》", "", "", 2);
                    }
                    agreements.add(ksItem);
                }
                // The scholarship item is appended after any agreement, so when present it is
                // always last.
                if (shortInfo.getBurse() == 1) {
                    AgreementItem domagImg = new AgreementItem("星光奖学金", "", "", 3);
                    agreements.add(domagImg);
                }
                // Stored before the view check, so getValidityDescription can use these dates even
                // if the result arrives after detach.
                setShortInfo(shortInfo);
                if (view == null) {
                    return;
                }
                view.refreshAgreements();
                view.refreshTitleTip();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });

    }

    public List<AgreementItem> getAgreements() {
        return agreements;
    }

    public void loadBanners() {
        // The fourth argument is 2 for VIP users and 1 otherwise. An empty or missing list leaves
        // the previous banners in place and skips the refresh, and failures are ignored.
        ReuseCoreApi.getBanner(AppConfig.getAppId(), 0, AiClassFrameHelper.getInstance().getCourseHomeAdPosition(),
                UserInfoHelper.isVip() ? 2 : 1, new BannerCallback() {
                    @Override
                    public void onSuccess(long clientKey, List<BannerEntity> list) {
                        if (view == null) {
                            return;
                        }
                        if (CommonUtils2.isNotEmpty(list)) {
                            setBanners(list);
                            view.refreshBanners();
                        }
                    }

                    @Override
                    public void onException(long clientKey) {

                    }

                    @Override
                    public void onError(long clientKey) {

                    }
                });

    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    /**
     * The success toast appears even after detach, but the activity is closed only while a view is
     * attached. The model's response string is not used. Both failure paths show the same failure
     * toast.
     */
    public void closeClass() {
        model.closeClass(getClassInfo().getClassStudentId(), (int) UserInfoHelper.getUserId(), UserInfoHelper.getToken(), getClassInfo().getClassTypeId(), new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleClosed((String) object);
            }

            private void handleClosed(String val) {
                ToastHelper.show("班级已关闭");
                if (view != null) {
                    view.closeActivity();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastHelper.show("关闭班级失败");
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show("关闭班级失败");
            }
        });
    }

    /**
     * After this, most callbacks stop touching the view, but state such as bbsInfo and shortInfo
     * can still be written by requests already in flight.
     */
    public void detachView() {
        this.view = null;
    }

    /*-------------------------------------pro up -----------------------------------------------*/

    public void loadProUpParam() {
        // A missing parameter or a detached view marks the check as done without applying
        // anything. Errors leave proUpChecked unchanged.
        ProUpApi.getProUpParam(new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object object) {
                handleProUpParam((ProUpParamBean) object);
            }

            private void handleProUpParam(ProUpParamBean val) {
                if (view == null || val == null) {
                    proUpChecked = true;
                    return;
                }
                proUpParam = val;
                applyProUpParam();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    public boolean isProUpChecked() {
        return proUpChecked;
    }

    /**
     * The open flag takes priority over the no-open flag, and when both are empty nothing changes.
     * An open value of "1" refreshes the change-class entry and sets the shared special-exit flag,
     * so the exclusive privilege is then shown as well. Any other open value shows the unbind
     * panel, and shows the privilege only if that shared flag was already set. A no-open value of
     * "1" hides pro-up and leaves it unchecked. Any other no-open value shows the privilege and
     * marks the check done.
     */
    private void applyProUpParam() {
        if (view == null) return;
        if (proUpParam == null) {
            return;
        }
        if (CommonUtils2.isNotEmpty(proUpParam.getOpenProPu())) {
            if (proUpParam.getOpenProPu().equals("1")) {
                view.refreshChangeClass();
                AiClassFrameHelper.getInstance().setHasSepecialExit(true);
            } else {
                view.showUnbindPanel();
            }
            if (AiClassFrameHelper.getInstance().isHasSepecialExit()) {
                view.showExclusivePrivilege();
            }
            proUpChecked = true;
            proUpOpened = true;
        } else if (CommonUtils2.isNotEmpty(proUpParam.getNoOpenProPu())) {
            if (proUpParam.getNoOpenProPu().equals("1")) {
                view.hideProUp();
                proUpChecked = false;
            } else {
                view.showExclusivePrivilege();
                proUpChecked = true;
            }
            proUpOpened = false;
        }
    }

    /**
     * Reads the stored parameter directly, while isProUpOpened reflects the flag that
     * applyProUpParam last set.
     */
    public boolean hasOpenProUp() {
        return proUpParam != null && CommonUtils2.isNotEmpty(proUpParam.getOpenProPu());
    }

    public boolean isProUpOpened() {
        return proUpOpened;
    }
}
