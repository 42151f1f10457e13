/*
 * Downloads a mock exam's courseware with OkHttp while a progress dialog shows, and tracks the
 * file as a TextDownBean record. The record is written before the request starts, so other screens
 * can see the download in progress. The OkHttp callback thread streams the body to disk, then
 * posts the result to a main-looper Handler. There the dialog is dismissed, and the record is
 * either marked done with the callback run, or deleted with a toast. The activity passed in must
 * be a FragmentActivity for the dialog to show.
 */
package com.evdanix.ai_class.ui.aiclass.view.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.ai_class.entity.MockExamBean;
import com.evdanix.ai_class.ui.aiclass.other.MockExamCallback;
import com.evdanix.textdown.TextDownBean;
import com.evdanix.textdown.dao.TextDownBeanDao;
import com.evdanix.textdown.data.TextDownFileManager;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.view.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载模考课件：下载时显示进度框，记录为下载中（状态 0），下完记为已下载（状态 1）并回调；失败时删掉记录
 */
public class MockExamDownloadDialog {

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MockExamDownloadDialog(Activity activity) {
        this.activity = activity;
    }

    /** 课件记在模考id下，保存在 FileUtils.PATH/courseware/班级id/ */
    public void download(MockExamBean mock, final TextDownBeanDao dao, String classTypeTitle, String classNo, String coverUrl,
                         int classTypeId, int classId, HashMap<String, Object> extra, TextDownFileManager fileManager,
                         final MockExamCallback callback) {
        // The name comes from the courseware URL through the same helper CourseHomeAdapter uses,
        // which lets the adapter tell whether a stored record belongs to the current URL.
        String fileName = CommonUtils2.getFileNameFromUrl(mock.getPptUrl());
        final File file = new File(FileUtils.PATH + "courseware" + File.separator + classId, fileName);
        // The record is keyed by the mock exam id widened to long, so insertOrReplace overwrites
        // any earlier record for this exam; status 0 marks it as downloading.
        final TextDownBean bean = new TextDownBean((long) mock.getId(), classId, fileName, mock.getPptUrl(), file.getPath(), 0);
        dao.insertOrReplace(bean);
        final ProgressDialog progress = new ProgressDialog();
        progress.setMessage("课件下载中...");
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        progress.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
        // A new client is made for each download, and enqueue runs the callbacks on an OkHttp
        // worker thread, not the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(mock.getPptUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean saved = false;
                // try-with-resources closes the response, and with it the body, on every path.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        // Creates courseware/<classId>/ when it is missing, before the output
                        // stream opens the file.
                        file.getParentFile().mkdirs();
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KB chunks until the stream reports its end.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        saved = true;
                    }
                } catch (IOException e) {
                    // Any I/O error while reading or writing counts as a failed download.
                    saved = false;
                }
                finish(saved);
            }

            // Both outcomes end here, and posting to the main looper keeps the dialog, the DAO
            // calls and the toast on the UI thread.
            private void finish(final boolean saved) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // dismissAllowingStateLoss lets the dismiss go ahead even if the activity
                        // has already saved its state.
                        progress.dismissAllowingStateLoss();
                        if (saved) {
                            // Status 1 is what CourseHomeAdapter reads as downloaded and shows as
                            // the option to open the courseware.
                            bean.setStatus(1);
                            dao.update(bean);
                            callback.onComplete();
                        } else {
                            // With the record gone, the mock card offers the download again.
                            dao.delete(bean);
                            ToastHelper.show("课件下载失败");
                        }
                    }
                });
            }
        });
    }
}
