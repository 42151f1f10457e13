/*
 * Shows a resume page in an AgentWeb view under a title bar with a back button and, depending on
 * intent extras, a download icon or a bottom send button. initListener builds the web view from
 * url and rl_content, which initDataBeforeView and initView set, so it must run after both.
 * Tapping the bottom button asks WebViewPresenter to send the resume with the uid, sid and rid
 * extras. On success the presenter closes this screen through finishActivity.
 */
package com.evdanix.recruit.ui.webview.view;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.library.util.NetworkUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.ui.webview.presenter.WebViewPresenter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import pay.statistics.PageStatistics;

public class PreviewResumeActivity extends DActivity implements IWebView{
    private String url;
    /**
     * Boxed Boolean; the intent read in initDataBeforeView always replaces it with a non-null
     * value.
     */
    private Boolean isShowDownload = false;
    private TitleView title_view;
    private TextView tv_bottom;
    private long sid;
    private long rid;
    private long uid;
    private Boolean isShowBottomView = false;
    private WebViewPresenter webViewPresenter;
    private RelativeLayout rl_content;
    AgentWeb agentWeb;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_preview_layout;
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        isShowDownload = getIntent().getBooleanExtra("isShowDownload", false);
        isShowBottomView = getIntent().getBooleanExtra("isShowBottomView", false);
        // Missing ids default to 0 and are passed to the send call as they are.
        sid = getIntent().getLongExtra("sid", 0);
        rid = getIntent().getLongExtra("rid", 0);
        uid = getIntent().getLongExtra("uid", 0);
        // The presenter keeps this activity as its view; after a successful send it posts
        // PostResumeEvent and then closes the activity.
        webViewPresenter = new WebViewPresenter(this);
    }

    @Override
    public void findView(View inflaterView, Bundle savedInstanceState) {
        title_view = FBIA(R.id.title_view);
        tv_bottom = FBIA(R.id.tv_bottom);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View inflaterView, Bundle savedInstanceState) {
        title_view.setLeftImageView(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The download flag is checked first, so when both flags are set the title gets the
        // download icon, while the bottom button still shows because of the separate check below.
        if(isShowDownload){
            title_view.setMiddleTitle("预览", 18, R.color.cl_333333).setRightImageView(R.drawable.recruit_v4_0_resume_xz, new TitleView.TitleClickListener() {
                @Override
                public void onClick(View view) {
                    // The download icon only checks connectivity and shows the network error tip
                    // when offline.
                    if (!NetworkUtil.isNetworkAvailable(PreviewResumeActivity.this)) {
                        ToastHelper.show(getString(R.string.recruit_net_error_tip));
                        return;
                    }
                }
            });
        }else if(isShowBottomView){
            title_view.setMiddleTitle("预览", 18, R.color.cl_333333);
        }else {
            title_view.setMiddleTitle("预览", 18, R.color.cl_333333);
        }
        rl_content = FBIA(R.id.rl_content);
        if(isShowBottomView){
            tv_bottom.setVisibility(View.VISIBLE);
            tv_bottom.setBackground(CommonUtils2.createDrawable(0, R.color.recruit_cl_core));
        }else {
            tv_bottom.setVisibility(View.GONE);
        }
        // Clicks arrive in onClick below, which reacts only to the bottom button's id.
        ClickHelper.setOnClickListener(tv_bottom,this);
    }

    @Override
    public void initListener() {
        // Clears the container so only one AgentWeb view sits in it.
        rl_content.removeAllViews();
        agentWeb = AgentWeb
                .with(this)
                .setAgentWebParent(rl_content, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.recruit_webview_nonet_layout, -1)
                .setWebViewClient(new WebViewClient(){
                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                        // Any certificate error cancels the load instead of continuing with the
                        // page.
                        handler.cancel();
                    }
                })
                .closeWebViewClientHelper()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bottom) {
            webViewPresenter.resumeSend(uid, sid, rid);
        }
    }

    @Override
    public void onPause() {
        // The web view's lifecycle is paused before the activity's own onPause runs, and resumed
        // before onResume runs.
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
        // Destroys the web view before the activity; agentWeb is set in initListener, so these
        // lifecycle calls rely on that method having run.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * There is nothing to reload here, so a failed send leaves the preview page as it is.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
