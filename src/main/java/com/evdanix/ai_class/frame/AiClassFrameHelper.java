package com.evdanix.ai_class.frame;

import com.evdanix.ai_class.api.ClassListApi;
import com.evdanix.ai_class.hepler.ClassJumpHelper;
import com.evdanix.ai_class.hepler.ClassListCrypto;
import com.evdanix.common.UserInfoHelper;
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
import java.util.List;

/**
 * 班级框架：学员的班级列表（服务端获取，加密缓存在本地）
 */
public class AiClassFrameHelper {

    /** 班级状态：已过期 */
    public static final int CLASS_TYPE_EXPIRED = 6;

    private static volatile AiClassFrameHelper sInstance;

    public static AiClassFrameHelper getInstance() {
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
        String json = ClassListCrypto.loadClassList(AppContextHolder.getContext());
        if (CommonUtils2.hasText(json)) {
            try {
                List<ClassListBean> list = new Gson().fromJson(json, new TypeToken<List<ClassListBean>>() {
                }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception ignored) {
                // 缓存损坏按无缓存处理
            }
        }
        return new ArrayList<>();
    }

    /**
     * 从服务端获取当前用户的班级列表并加密缓存，成功后回调（结果可再由 getClassList 读取）
     */
    public static void getClassListByNet(final MVPModelCallbacks<Object> callbacks) {
        ServiceGenerator.getCustomService(ClassJumpHelper.getApiBaseUrl(), ClassListApi.class)
                .getClassList(UserInfoHelper.getUserId())
                .compose(RxSchedulers.<List<ClassListBean>>compose())
                .subscribe(new BaseObserver<List<ClassListBean>>() {
                    @Override
                    protected void onSuccess(List<ClassListBean> list) {
                        List<ClassListBean> classes = list == null ? new ArrayList<ClassListBean>() : list;
                        ClassListCrypto.saveClassList(AppContextHolder.getContext(), new Gson().toJson(classes));
                        if (callbacks != null) {
                            callbacks.onSuccess(classes);
                        }
                    }

                    @Override
                    protected void onException(BaseModel<?> model) {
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
        List<Integer> ids = new ArrayList<>();
        for (ClassListBean bean : getClassList()) {
            if (bean.getType() != CLASS_TYPE_EXPIRED && bean.getIsShow() != 1) {
                ids.add(bean.getClassId());
            }
        }
        return ids;
    }
}
