/*
 * Sends a resume and checks its send state through WebViewModel, then drives the IWebView it was
 * built with from the result callbacks. Each callback returns early when the view field is null. A
 * successful send from a PreviewResumeActivity posts PostResumeEvent and closes that screen, while
 * any other view is reloaded instead. Every failure path reloads the view.
 */
package com.evdanix.recruit.ui.webview.presenter;

import com.evdanix.recruit.ui.webview.model.WebViewModel;
import com.evdanix.recruit.ui.webview.other.PostResumeEvent;
import com.evdanix.recruit.ui.webview.view.IWebView;
import com.evdanix.recruit.ui.webview.view.PreviewResumeActivity;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class WebViewPresenter {
    /**
     * Set once in the constructor; the callbacks call its refresh and finishActivity methods.
     */
    IWebView iWebView;
    WebViewModel model;

    public WebViewPresenter(IWebView iWebView) {
        this.iWebView = iWebView;
        model = new WebViewModel();
    }

    /**
     * The three ids go to the model unchanged, and the result arrives through the anonymous
     * callbacks below.
     */
    public void resumeSend(long uid, long sid, long rid) {
        model.resumeSend(uid, sid, rid, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object data) {
                if (iWebView == null)
                    return;
                // From the preview screen, the event lets subscribers catch up before the preview
                // closes; WebViewActivity, for one, reloads its page 500 ms later.
                if (iWebView instanceof PreviewResumeActivity) {
                    EventBusHelper.post(new PostResumeEvent());
                    iWebView.finishActivity();
                } else {
                    iWebView.refresh();
                }
                ToastHelper.show("投递成功");
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iWebView == null)
                    return;
                // On failure the view reloads so the page shows the current state, then a failure
                // toast follows.
                iWebView.refresh();
                ToastHelper.show("投递失败");
            }

            @Override
            public void onError(Throwable e) {
                if (iWebView == null)
                    return;
                iWebView.refresh();
                ToastHelper.show("投递失败");
            }
        });
    }

    /**
     * Only the exception and error callbacks reload the view.
     */
    public void checkSendResume(int resumeId){
        model.checkSendResume(resumeId, new MVPModelCallbacks() {
            @Override
            public void onSuccess(Object o) {
                if (iWebView == null)
                    return;
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (iWebView == null)
                    return;

                iWebView.refresh();
            }

            @Override
            public void onError(Throwable e) {
                if (iWebView == null)
                    return;

                iWebView.refresh();
            }
        });
    }
}
