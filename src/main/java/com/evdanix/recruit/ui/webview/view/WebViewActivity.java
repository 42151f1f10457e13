/*
 * Hosts a web page in an AgentWeb view whose title follows the page, with a JavaScript bridge
 * named supportJs. initview builds the web view from the url field and is rerun from onNewIntent
 * for a new url. The WebViewClient keeps url pointing at the last navigated address, so refresh
 * reloads that page, and a PostResumeEvent triggers such a reload 500 ms later. The share icon
 * shows only on details pages and calls the page's monitorData function. The share loading dialog
 * and onShareSubscribe share one Disposable, which is dropped when the dialog closes or a newer
 * one arrives.
 */
package com.evdanix.recruit.ui.webview.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evdanix.recruit.R;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.recruit.ui.webview.other.PostResumeEvent;
import com.evdanix.recruit.ui.webview.other.RecruitSupportJS;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.TitleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pay.statistics.PageStatistics;

/**
 * ShareCallBack supplies the share loading hooks, and IWebView the refresh, finish and progress
 * methods the presenter and bridge call.
 */
public class WebViewActivity extends DActivity implements ShareCallBack,IWebView {

    private String url;
    private TitleView title_view;
    AgentWeb agentWeb;
    private RelativeLayout rl_content;
    /**
     * When true, the back arrow and the Back key close the activity instead of stepping back
     * through web history.
     */
    private boolean isFinish = false;
    private ProgressDialog progressDialog;
    /**
     * Kept separate from progressDialog so the share wait and the monitorData wait do not share a
     * dialog.
     */
    private ProgressDialog progressShowDialog;
    /**
     * Latest share subscription; it is replaced and disposed in onShareSubscribe and disposed when
     * the share dialog is dismissed.
     */
    private Disposable disposable;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_webview_layout;
    }

    /**
     * Reuses this activity for a new url: the old web view's lifecycle is destroyed, then initview
     * clears rl_content and builds a new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        isFinish = intent.getBooleanExtra("isFinish",false);
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        initview();
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        isFinish = getIntent().getBooleanExtra("isFinish",false);
        // Makes the content view's height follow the window's visible frame.
        AndroidBug5497Workaround.assistActivity (findViewById(android.R.id.content));
    }

    @Override
    public void findView(View inflaterView, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        rl_content = FBIA(R.id.rl_content);
    }

    @Override
    public void initDataAfterView() {
        initview();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // Requests with no usable URL are swallowed, because returning true stops the WebView
            // from loading them.
            if (webResourceRequest == null) return true;
            if (webResourceRequest.getUrl() == null) return true;
            String url = webResourceRequest.getUrl().toString();
            if (!CommonUtils2.isNotEmpty(url)) return true;
            // Delegates to the String overload, which loads the address itself, so true is
            // returned here.
            shouldOverrideUrlLoading(webView, url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Storing the address makes refresh reload the page last navigated to rather than the
            // starting url.
            WebViewActivity.this.url = url;
            if (url.contains("api/jc/g-c")) {
            } else if (url.contains("api/jcs/g-s")) {
            }
            view.loadUrl(WebViewActivity.this.url);
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The page title goes through setTitle, which may replace it based on the URL.
            String titles = webView.getTitle();
            setTitle(titles);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }
    };

    private void initview() {
        // Empties the container so a rebuild from onNewIntent doesn't stack a second web view.
        rl_content.removeAllViews();
        agentWeb = AgentWeb
                .with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {
                        super.onReceivedTitle(webView, s);
                        if(CommonUtils2.isNotEmpty(s))
                            setTitle(s);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.recruit_webview_nonet_layout, -1)
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
        // Registered after go(url); the bridge receives this activity in all three roles.
        agentWeb.getJsInterfaceHolder().addJavaObject("supportJs", new RecruitSupportJS(WebViewActivity.this,WebViewActivity.this,WebViewActivity.this));//添加js监听
    }

    @Override
    public void initView(View inflaterView, Bundle savedInstanceState) {
        title_view.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View view) {
                // With isFinish set, the back arrow closes the screen. Otherwise it steps back in
                // web history and finishes only when agentWeb.back() reports there is nothing to
                // go back to.
                if(isFinish){
                    finishActivity();
                }else if(!agentWeb.back()){
                    finish();
                }
            }
        }).setRightImageView(R.drawable.recruit_v4_4_share_img, null).setRightImgStatus(View.GONE);
    }

    @Override
    public void initListener() {
        ClickHelper.setOnClickCallback(title_view.getRightImg(), new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // Shows the progress dialog, then calls the page's JavaScript function
                // monitorData.
                showProgress();
                agentWeb.getJsAccessEntrace().quickCallJs("monitorData");
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        PageStatistics.onPageResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public void refresh() {
        if (agentWeb == null)
            return;
        // Reloads the url field, which shouldOverrideUrlLoading keeps at the last navigated
        // address.
        agentWeb.getUrlLoader().loadUrl(url);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused on later calls.
        if(progressDialog==null){
            progressDialog = new ProgressDialog();
            progressDialog.setDismissible(true);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideProgress() {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a built web view, key handling falls back to the activity.
        if (agentWeb == null || agentWeb.getWebCreator() == null || agentWeb.getWebCreator().getWebView() == null) {
            return super.onKeyDown(keyCode, event);
        }

        // Back with isFinish closes the screen at once and skips web history; other keys go to
        // AgentWeb first.
        if(isFinish && keyCode == KeyEvent.KEYCODE_BACK){
            finishActivity();
            return true;
        }

        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageChangeEvent(PostResumeEvent event) {
        // Reloads 500 ms after the event arrives; the Handler binds to the main looper because
        // this subscriber runs on MAIN.
        if (event!=null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 500);
        }
    }

    private void setTitle(String s){
        if (agentWeb == null)
            return;
        // The current page URL picks the title. For example, an address containing wap/g-p/details
        // gets the fixed details title and shows the share icon, one containing wap/g-p/company
        // gets the company title, and any other address keeps s.
        String urls = agentWeb.getWebCreator().getWebView().getUrl();
        if (!CommonUtils2.isNotEmpty(urls))
            return;

        if(urls.contains("wap/g-p/company")){
            s = "公司详情";
        }else if(urls.contains("wap/g-p/details")){
            s = "职位详情";
        }

        // An empty title leaves the old one in place, but the share icon's visibility is still
        // recomputed below.
        if(CommonUtils2.isNotEmpty(s)){
            title_view.setMiddleTitle(s, 18,R.color.cl_333333);
        }
        if("职位详情".equals(s)){
            title_view.setRightImgStatus(View.VISIBLE);
        }else {
            title_view.setRightImgStatus(View.GONE);
        }
    }

    @Override
    public void showShareLoading() { //分享等待（进度条）
        // Created once, with a dismiss listener that disposes the pending share subscription, so
        // closing the dialog cancels the share work.
        if (progressShowDialog == null) {
            progressShowDialog = new ProgressDialog();
            progressShowDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                }
            });
            progressShowDialog.setDismissible(true);
            progressShowDialog.setMessage("加载中...");
        }
        progressShowDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void hideShareLoading() {
        if (progressShowDialog != null) {
            progressShowDialog.dismiss();
        }
    }

    @Override
    public void onShareSubscribe(Disposable disposable) {
        // Disposes the earlier subscription so only the latest share stays live and the dismiss
        // listener cancels the right one.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        this.disposable = disposable;
    }
}
