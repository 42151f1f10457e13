/*
 * Downloads the resume PDF and tracks whether the download is done. The constructor asks the model
 * for a download address. The address callback (request code 27) builds a time-stamped URL and
 * starts the download through ReuseRecruitApi. The download callbacks (request code 72) post a
 * message to a Handler, which updates the isLoading and isFinish flags and closes the view's wait
 * dialog. getState reads those flags and url to decide whether a tap reuses a finished file, only
 * shows the wait dialog, or fetches the address again.
 */
package com.evdanix.recruit.ui.resume.presenter;

import android.os.Handler;
import android.os.Message;

import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;
import com.evdanix.recruit.ui.resume.contract.IResumeDownContract;
import com.evdanix.recruit.ui.resume.model.DownModel;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.SpHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils;

import java.io.File;

public class ResumeDownPresenter implements DataCallBack, MVPModelCallbacks {
    private IResumeDownContract.View view;
    private IResumeDownContract.Model model;
    /**
     * Set true only by handler message 1; cleared by message 0 and by every noNetCallBack.
     */
    private boolean isFinish;

    private Handler handler;
    /**
     * True from the moment the download starts after a code 27 success until the handler gets
     * message 0 or 1.
     */
    private boolean isLoading;
    /**
     * Stays null until the first address arrives, and getState treats empty as never fetched.
     */
    private String url;

    public ResumeDownPresenter(IResumeDownContract.View view) {
        this.view = view;
        this.model = new DownModel();
        // A Handler built without a Looper binds to the constructor's thread, so the flag changes
        // and view calls below run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 0 marks a failed download: the flags are reset, and the failure text
                    // is shown only if a wait dialog is open.
                    case 0:
                        isLoading = false;
                        isFinish = false;
                        if (view == null){
                            return;
                        }
                        if (view.isLoading()) {
                            view.hideWait("下载失败");
                        }
                        break;
                    // Message 1 marks a finished download; an empty message closes the dialog
                    // without extra text.
                    case 1:
                        isLoading = false;
                        isFinish = true;
                        if (view == null){
                            return;
                        }
                        if (view.isLoading()) {
                            view.hideWait("");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The fetch starts at construction without a wait dialog, so a later tap may find the file
        // already finished.
        downPdf();
    }

    private void downPdf() {
        model.getDownUrl(this);
    }

    /**
     * Does nothing once removeView has run, because the wait dialog needs a view.
     */
    public void getPdfByNet() {
        if (view == null){
            return;
        }
        view.showWait("下载中...");
        model.getDownUrl(this);
    }

    /**
     * Moves the file from the default path to the path for name, and saves name only if renameTo
     * succeeds; renameTo returns false if the file is missing or cannot be moved.
     */
    public boolean changeName(String name) {
        File pdf = new File(FileUtils.getResumePdfPath()); // the PDF as downloaded, under the last name
        boolean renamed = pdf.renameTo(new File(FileUtils.getResumePdfPath(name)));
        if (renamed) {
            SpHelper.saveString(AppContextHolder.getContext(), name);
        }
        return renamed;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * 点击下载的状态：
     * url为空或下载未完成时重新获取下载地址，下载中只显示等待框。
     *
     * @return 是否已下载完成
     */
    public boolean getState() {
        // Worked case: url is set, isLoading is false and isFinish is false after a failure, so
        // the code reaches the final getPdfByNet and returns false.
        if (!CommonUtils2.isNotEmpty(url)) {
            getPdfByNet();
            return false;
        }
        // No new request is made, so a running download is not started twice.
        if (isLoading) {
            if (view == null){
                return false;
            }
            view.showWait("下载中...");
            return false;
        }
        if (isFinish) {
            return true;
        }
        getPdfByNet();
        return false;
    }

    @Override
    public void noDataCallBack(int requestCode, boolean fromNet) {

    }

    @Override
    public void noNetCallBack(int requestCode, boolean fromNet) {
        switch (requestCode) {
            // 获取下载地址失败
            case 27:
                // Only the dialog is closed, because isLoading was never set for the address step.
                if (view == null){
                    return;
                }
                if (view.isLoading()) {
                    view.hideWait("下载失败");
                }
                break;
            // 下载PDF失败
            case 72:
                // Routed through the handler so the flags reset on the same thread as on success.
                handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
        // Runs for every request code, including ones the switch ignores.
        isFinish = false;
    }

    @Override
    public void successCallBack(Object res, int requestCode, boolean fromNet) {
        switch (requestCode) {
            // 下载PDF完成
            case 72:
                handler.sendEmptyMessage(1);
                break;
            // 获取到下载地址，开始下载
            case 27:
                url = RecruitUtils.getPicUrl((String) res);
                // Gives url the form <address>?time=<current millis>, so each request URL differs.
                url = url + "?time=" + System.currentTimeMillis();
                ReuseRecruitApi.downPDFResume(url, this);
                isLoading = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object successBean) {
        String url = (String) successBean;
        ReuseRecruitApi.downPDFResume(url, this);
    }

    @Override
    public void onError(Throwable ex) {

    }

    @Override
    public void onException(BaseModel baseModel) {

    }

    public void removeView() {
        this.view = null;
    }
}
