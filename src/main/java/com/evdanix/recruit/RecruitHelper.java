/*
 * Keeps the recruit module's settings in one lazily created, process-wide instance: a share id, a
 * show-back flag and a callback. init sets all three at once and creates the instance first if
 * needed. destroy drops the callback and the instance, so the next getInstance starts again from
 * default values.
 */
package com.evdanix.recruit;

/**
 * 初始化及相应配置
 */
public class RecruitHelper {
    /**
     * volatile makes double-checked locking in getInstance safe, so no thread sees a partly built
     * instance.
     */
    private static volatile RecruitHelper mInstance;
    private RecruitCallBack callBack;
    private int zwShareId;
    private boolean isShowBack;

    public RecruitCallBack getCallBack() {
        return callBack;
    }

    public int getZwShareId() {
        // Zero means unset and falls back to 15, so init(0, ...) makes this return 15, while
        // init(7, ...) returns 7.
        return zwShareId == 0 ? 15 : zwShareId;
    }

    public void setZwShareId(int zwShareId) {
        this.zwShareId = zwShareId;
    }

    public boolean isShowBack() {
        return isShowBack;
    }

    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }

    public void setCallBack(RecruitCallBack callBack) {
        this.callBack = callBack;
    }

    private RecruitHelper() {

    }

    public static RecruitHelper getInstance() {
        if (mInstance == null) {
            synchronized (RecruitHelper.class) {
                if (mInstance == null) mInstance = new RecruitHelper();
            }
        }
        return mInstance;
    }

    /**
     * After this, a later getInstance builds a new instance with zwShareId 0 (reported as 15),
     * isShowBack false and no callback.
     */
    public static void destroy() {
        if (null == mInstance) return;
        if (null != mInstance.callBack) mInstance.callBack = null;
        mInstance = null;
    }

    public static void init(int zwShareId, boolean isShowBack, RecruitCallBack callBack) {
        // Creating the instance first keeps the setters below from running on a null mInstance.
        if (null == mInstance) getInstance();
        mInstance.setZwShareId(zwShareId);
        mInstance.setShowBack(isShowBack);
        mInstance.setCallBack(callBack);
    }
}
