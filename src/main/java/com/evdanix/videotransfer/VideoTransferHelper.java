/*
 * Keeps each user's video watch history as one JSON list in a private SharedPreferences file under
 * a per-user key, read back with Gson on every call. saveHistory merges new records into that
 * list, keeping one record per course and lecture pair and preferring the newer updateTime.
 * downloadVideoHistory fetches records from the server and passes them through the same merge.
 * getVideoWatchInfo filters the stored list by sku and returns the newest first. gotoVideoPlay
 * starts VideoPlayActivity; both it and the storage use the context from AppContextHolder, which
 * must be available before any call.
 */
package com.evdanix.videotransfer;

import android.content.Context;
import android.content.Intent;

import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.videotransfer.api.VideoHistoryApi;
import com.evdanix.videotransfer.callback.DownloadHistoryCallback;
import com.evdanix.videotransfer.entity.UploadBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 与视频模块的中转：本地观看历史（每个用户一份，按课程讲次去重）、从服务端下载历史、打开播放页。
 */
public class VideoTransferHelper {

    private static final String API_BASE_URL = "https://api.learnapp.example/";
    private static final String SP_FILE = "video_transfer_history";

    /**
     * Lazily created singleton; volatile plus the second null check inside the lock let concurrent
     * first calls create only one instance.
     */
    private static volatile VideoTransferHelper sInstance;

    public static VideoTransferHelper getInstance() {
        if (sInstance == null) {
            synchronized (VideoTransferHelper.class) {
                if (sInstance == null) {
                    sInstance = new VideoTransferHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 续播位置：进度限制在 0 到视频长度之间（长度未知时只保证不为负）
     */
    public int getVideposition(int progress, int videoLength) {
        // Examples: progress -5 with length 100 gives 0, 150 with length 100 gives 100, and 150
        // with length 0 stays 150.
        int position = Math.max(progress, 0);
        if (videoLength > 0 && position > videoLength) {
            position = videoLength;
        }
        return position;
    }

    /**
     * 本地观看历史：该用户在某个sku下的记录，按更新时间倒序，最多 limit 条
     */
    public List<UploadBean> getVideoWatchInfo(int userId, int limit, int skuId) {
        List<UploadBean> result = new ArrayList<>();
        for (UploadBean bean : readHistory(userId)) {
            if (bean.getSkuId() == skuId) {
                result.add(bean);
            }
        }
        // The sort is stable, so records with equal updateTime keep their stored order.
        Collections.sort(result, NEWEST_FIRST);
        // Example: 5 matches with limit 3 return a new list of the 3 newest, copied so the result
        // does not share the subList view.
        return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    /**
     * 下载服务端的观看历史并并入本地（同一讲次保留更新时间较新的一条）
     *
     * @param since 只取此时间之后的记录，null 为全部
     */
    public void downloadVideoHistory(final int userId, Long since, final DownloadHistoryCallback callback) {
        // A null since is sent as 0, which the API reads as all records; on success the list goes
        // through saveHistory, so a server record replaces a local one only when its updateTime is
        // equal or newer.
        ServiceGenerator.getCustomService(API_BASE_URL, VideoHistoryApi.class)
                .getHistory(userId, since == null ? 0L : since)
                .compose(RxSchedulers.<List<UploadBean>>compose())
                .subscribe(new BaseObserver<List<UploadBean>>() {
                    @Override
                    protected void onSuccess(List<UploadBean> list) {
                        saveHistory(userId, list);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }

                    @Override
                    protected void onException(BaseModel<?> model) {
                        // A server error response reports false through onResult, while a thrown
                        // error reaches onFailure instead; the super calls run first in both
                        // paths.
                        super.onException(model);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });
    }

    /**
     * 并入观看记录（同一课程讲次只保留较新的一条）
     */
    public void saveHistory(int userId, List<UploadBean> records) {
        // A record matching an existing course id and lecture id replaces it only when its
        // updateTime is equal or later, otherwise it is appended; appended records join history,
        // so duplicates within records merge with each other too. A null records list just
        // rewrites the stored list.
        List<UploadBean> history = readHistory(userId);
        if (records != null) {
            for (UploadBean record : records) {
                UploadBean old = null;
                for (UploadBean bean : history) {
                    if (bean.getCourseId() == record.getCourseId() && bean.getLectureId() == record.getLectureId()) {
                        old = bean;
                        break;
                    }
                }
                if (old == null) {
                    history.add(record);
                } else if (record.getUpdateTime() >= old.getUpdateTime()) {
                    // UploadBean does not override equals, so indexOf finds the very element
                    // matched above.
                    history.set(history.indexOf(old), record);
                }
            }
        }
        // The whole merged list is serialised back under the user's key; nothing here removes
        // entries, so the list grows with each distinct lecture.
        prefs().edit().putString(key(userId), new Gson().toJson(history)).apply();
    }

    /**
     * 打开视频播放页
     */
    public void gotoVideoPlay(boolean fromHistory, boolean continuePlay, int isVip, int courseId,
                              int lectureId, int skuId, int source) {
        // The application context is not an Activity, so startActivity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VideoPlayActivity.EXTRA_FROM_HISTORY, fromHistory);
        intent.putExtra(VideoPlayActivity.EXTRA_CONTINUE, continuePlay);
        intent.putExtra(VideoPlayActivity.EXTRA_VIP, isVip);
        intent.putExtra(VideoPlayActivity.EXTRA_COURSE_ID, courseId);
        intent.putExtra(VideoPlayActivity.EXTRA_LECTURE_ID, lectureId);
        intent.putExtra(VideoPlayActivity.EXTRA_SKU_ID, skuId);
        intent.putExtra(VideoPlayActivity.EXTRA_SOURCE, source);
        context.startActivity(intent);
    }

    /**
     * Returns a new empty ArrayList when there is no stored JSON or Gson yields null, so callers
     * can always add to the result.
     */
    private List<UploadBean> readHistory(int userId) {
        String json = prefs().getString(key(userId), null);
        if (json != null) {
            try {
                List<UploadBean> list = new Gson().fromJson(json, new TypeToken<List<UploadBean>>() {
                }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception ignored) {
                // 损坏的缓存按无记录处理
            }
        }
        return new ArrayList<>();
    }

    /**
     * One key per user in the shared file, for example user 42 is stored under history_42.
     */
    private static String key(int userId) {
        return "history_" + userId;
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
    }

    private static final Comparator<UploadBean> NEWEST_FIRST = new Comparator<UploadBean>() {
        @Override
        public int compare(UploadBean o1, UploadBean o2) {
            // Compares o2 before o1 to sort descending by updateTime; Long.compare avoids the
            // overflow a subtraction of longs could hit.
            return Long.compare(o2.getUpdateTime(), o1.getUpdateTime());
        }
    };
}
