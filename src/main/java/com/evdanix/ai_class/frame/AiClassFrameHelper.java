/*
 * Keeps the student's class list in an encrypted local cache. The network call fetches the list,
 * saves it as JSON through ClassListCrypto and hands it to the callback, while getClassList
 * decrypts and parses the cache on every call. Other methods read SharedPreferences and online
 * config to answer per-sku questions, and open question-bank, video and web pages. toAnswerPage
 * reads the question-bank sku and subject written by resetTkSkuInfo, resetTkSubjectData or
 * syncSkuInfo, so one of those must run first. The singleton instance holds one flag, and all
 * other state lives in preferences and the cache.
 */
package com.evdanix.ai_class.frame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdanix.ai_class.api.ClassListApi;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.hepler.ClassListCrypto;
import com.evdanix.common.ClassRouter;
import com.evdanix.common.UserInfoHelper;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.ssx.lib_common.ssx.bean.BigMainBean;
import com.evdanix.ssx.lib_common.utils.BigMainInfoManager;
import com.evdanix.tool_core.entity.BannerEntity;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班级框架：学员的班级列表（服务端获取，加密缓存在本地）
 */
public class AiClassFrameHelper {

    /** 班级状态：已过期 */
    public static final int CLASS_TYPE_EXPIRED = 6;
    /** 班级主页广告位 */
    private static final int COURSE_HOME_AD_POSITION = 7;

    /**
     * Lives only on the singleton and is not persisted, so it is false again after the process
     * restarts.
     */
    private boolean hasSepecialExit;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AiClassFrameHelper sInstance;

    public static AiClassFrameHelper getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (AiClassFrameHelper.class) {
                if (sInstance == null) {
                    sInstance = new AiClassFrameHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 本地缓存的班级列表，没有缓存或解析失败时为空列表
     */
    public static List<ClassListBean> getClassList() {
        // Reads and decrypts the cache on every call. There is no in-memory copy, so each call
        // repeats the decrypt and parse.
        String json = ClassListCrypto.loadClassList(AppContextHolder.getContext());
        if (CommonUtils2.hasText(json)) {
            try {
                // The anonymous TypeToken subclass keeps the List<ClassListBean> element type, so
                // Gson builds ClassListBean objects rather than generic maps.
                List<ClassListBean> list = new Gson().fromJson(json, new TypeToken<List<ClassListBean>>() {
                }.getType());
                // Gson returns null for the JSON text null, and that case falls through to the
                // empty list.
                if (list != null) {
                    return list;
                }
            } catch (Exception ignored) {
                // 缓存损坏按无缓存处理
            }
        }
        // Returns a fresh list each time, so changes the caller makes never reach the cache.
        return new ArrayList<>();
    }

    /**
     * 从服务端获取当前用户的班级列表并加密缓存，成功后回调（结果可再由 getClassList 读取）
     */
    public static void getClassListByNet(final MVPModelCallbacks<Object> callbacks) {
        // The user id is read when the request is built, not when the result arrives.
        ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassListApi.class)
                .getClassList(UserInfoHelper.getUserId())
                .compose(RxSchedulers.<List<ClassListBean>>compose())
                .subscribe(new BaseObserver<List<ClassListBean>>() {
                    @Override
                    protected void onSuccess(List<ClassListBean> list) {
                        // A null body is stored and reported as an empty list. getClassList
                        // afterwards yields an empty list rather than stale classes.
                        List<ClassListBean> classes = list == null ? new ArrayList<ClassListBean>() : list;
                        // The cache is only overwritten here, on success. On an exception or error
                        // the previous cache stays as it was.
                        ClassListCrypto.saveClassList(AppContextHolder.getContext(), new Gson().toJson(classes));
                        // Callbacks are optional. With null, the call only refreshes the cache.
                        if (callbacks != null) {
                            callbacks.onSuccess(classes);
                        }
                    }

                    @Override
                    protected void onException(BaseModel<?> model) {
                        // super runs first, so the base observer's own handling happens before the
                        // caller is told.
                        super.onException(model);
                        if (callbacks != null) {
                            callbacks.onException((BaseModel) model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callbacks != null) {
                            callbacks.onError(e);
                        }
                    }
                });
    }

    /**
     * 仍有效（未过期且未隐藏）的班级id
     */
    public List<Integer> getValidClassId() {
        // Filters the cached list, so the result reflects the last successful fetch. For example,
        // a class with type 6 or isShow 1 is left out, while one with type 2 and isShow 0 is kept.
        List<Integer> ids = new ArrayList<>();
        for (ClassListBean bean : getClassList()) {
            if (bean.getType() != CLASS_TYPE_EXPIRED && bean.getIsShow() != 1) {
                ids.add(bean.getClassId());
            }
        }
        return ids;
    }

    /**
     * A single private preferences file holds the question-bank sku and subject that the reset
     * methods write and toAnswerPage reads.
     */
    private static SharedPreferences sp() {
        return AppContextHolder.getContext().getSharedPreferences("ai_class_frame", Context.MODE_PRIVATE);
    }

    /** 在线配置里以逗号分隔的 sku 列表是否含这个 sku */
    private static boolean configHasSku(String key, int skuId) {
        // The config value is a comma-separated sku list. Null means there is no list, and the
        // result is then false.
        String skus = OnlineConfigManager.getInstance().getConfig(AppContextHolder.getContext(), key);
        // Spaces are removed and commas added at both ends, so only whole entries match. For "12,
        // 34", sku 34 finds ",34," in ",12,34," and returns true. Sku 3 looks for ",3," and
        // returns false instead of matching inside 34.
        return skus != null && ("," + skus.replace(" ", "") + ",").contains("," + skuId + ",");
    }

    /** 题库按这个 sku 打开（答题页带上） */
    public void resetTkSkuInfo(int skuId) {
        // Writes only the sku. The stored subject id and name keep whatever values they had.
        sp().edit().putInt("tkSkuId", skuId).apply();
    }

    /** 题库的科目 */
    public void resetTkSubjectData(int skuId, String subjectName, int subjectId) {
        // Writes sku, subject name and id in one edit, so the three are saved together.
        sp().edit().putInt("tkSkuId", skuId).putString("tkSubjectName", subjectName).putInt("tkSubjectId", subjectId).apply();
    }

    /** 题库菜单：这个 sku 选定的科目 */
    public int getMenuIdBySkuId(int skuId) {
        // The subject id comes back as a long and is cast to int, so a value beyond the int range
        // would wrap.
        return (int) ClassRouter.getSubjectId(AppContextHolder.getContext(), skuId);
    }

    /** 同 {@link #getMenuIdBySkuId(int)} */
    public int getMenuIdBySkuId(long skuId) {
        // Narrows the long sku to int before the lookup, so a sku above the int range maps to a
        // different value.
        return getMenuIdBySkuId((int) skuId);
    }

    /** 有背单词小程序的 sku（在线配置 bdc_sku） */
    public boolean isSkuHasBDC(int skuId) {
        return configHasSku("bdc_sku", skuId);
    }

    /** 班级主页有广告的 sku（在线配置 bjgg_sku） */
    public boolean isSkuHasBJGG(int skuId) {
        return configHasSku("bjgg_sku", skuId);
    }

    /** 显示协议，在线配置 class_agreement 为 0 时不显示 */
    public boolean isShowAgreement() {
        // Shown unless the value is exactly "0". A missing value (null) or any other text shows
        // it.
        return !"0".equals(OnlineConfigManager.getInstance().getConfig(AppContextHolder.getContext(), "class_agreement"));
    }

    /** 班级所在 sku 记为题库的 sku，题库科目取这个 sku 选定的 */
    public void syncSkuInfo(int skuId) {
        // The id is looked up first because the subject name is fetched with that id. The id is
        // then narrowed to int for storage.
        long subjectId = ClassRouter.getSubjectId(AppContextHolder.getContext(), skuId);
        resetTkSubjectData(skuId, ClassRouter.getSubjectName(AppContextHolder.getContext(), skuId, subjectId), (int) subjectId);
    }

    /** 当前 sku 的名称（统计用），别的 sku 为空 */
    public String getSkuNameById(int skuId) {
        BigMainBean bean = BigMainInfoManager.getInstance().getCurrentBigMain(AppContextHolder.getContext());
        // Returns the name only when the current main sku equals skuId. With no current bean, or a
        // different sku, it returns the empty string.
        return bean != null && bean.getSku() == skuId ? bean.getSkuName() : "";
    }

    public void jumpToQbankHome(int skuId) {
        // The sku is stored before the home page opens. The subject stored earlier is kept
        // unchanged.
        resetTkSkuInfo(skuId);
        QbankTransferHelper.toHomePage();
    }

    public void jumpToVideoList(int skuId) {
        // Passes the sku to the routed video list page as the ExternalSku extra.
        ARouter.getInstance().build("/ssx/video/VideoListActivity").withInt("ExternalSku", skuId).navigation();
    }

    /** 积分 */
    public void jumpIntegralHomeAction() {
        ClassJumpHelper.openWeb(AppContextHolder.getContext(), "integral");
    }

    /** 微信上课提醒 */
    public void jumpWxRemindAction() {
        ClassJumpHelper.openWeb(AppContextHolder.getContext(), "wx/remind");
    }

    /** 绑定公众号 */
    public void jumpWxGZHBindAction() {
        ClassJumpHelper.openWeb(AppContextHolder.getContext(), "wx/bind");
    }

    /** 班级广告的跳转：有链接的打开链接 */
    public void handleClassAdJump(Activity activity, int type, BannerEntity banner, String page, boolean fromPush) {
        // Only a banner with a non-empty link opens anything. Otherwise the call does nothing.
        if (CommonUtils2.hasText(banner.getLink())) {
            // The link goes into the url extra of the web page activity, which is started from the
            // given activity.
            android.content.Intent intent = new android.content.Intent(activity, pay.webview.NormalWebActivity.class);
            intent.putExtra("url", banner.getLink());
            activity.startActivity(intent);
        }
    }

    public int getCourseHomeAdPosition() {
        return COURSE_HOME_AD_POSITION;
    }

    public void setHasSepecialExit(boolean hasSepecialExit) {
        this.hasSepecialExit = hasSepecialExit;
    }

    public boolean isHasSepecialExit() {
        return hasSepecialExit;
    }

    /**
     * 打开题库的答题页，带上题库当前的 sku 与科目
     */
    public static void toAnswerPage(int paperType, int status, String paperId, String userPaperId, int mockId, int source,
                                    int classId, HashMap<String, Object> extra, String menuId, long reportTime,
                                    String title, int classroomType) {
        // Both values fall back to 0 when nothing was stored. Call syncSkuInfo, resetTkSubjectData
        // or resetTkSkuInfo first so that a real sku and subject are passed.
        SharedPreferences sp = sp();
        // The twelve caller arguments pass through unchanged, and the stored sku and subject id
        // are appended last.
        QbankTransferHelper.toAnswerPage(paperType, status, paperId, userPaperId, mockId, source, classId, extra, menuId,
                reportTime, title, classroomType, sp.getInt("tkSkuId", 0), sp.getInt("tkSubjectId", 0));
    }
}
