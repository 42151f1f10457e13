/*
 * Shows a web page given by the "url" extra in an AgentWeb view placed inside rl_content. With the
 * isShowDownload extra, the title reads 预览 and a download icon opens ResumeDownActivity, but only
 * when the network is connected. Otherwise the title is 案例 and there is no icon. The web view's
 * pause, resume and destroy follow the activity's own lifecycle callbacks.
 */
package com.evdanix.recruit.ui.resume.view;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evdanix.library.util.NetworkUtil;
import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.view.TitleView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import pay.statistics.PageStatistics;

public class ResumePreviewActivity extends DActivity {

    private TitleView title_view;
    private RelativeLayout rl_content;
    private String url;
    /**
     * A boxed flag, replaced from the intent with false as the default.
     */
    private Boolean isShowDownload = false;
    AgentWeb agentWeb;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.recruit_activity_preview_layout;
    }

    @Override
    public void initDataBeforeView() {
        url = getIntent().getStringExtra("url");
        isShowDownload = getIntent().getBooleanExtra("isShowDownload",false);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view = (TitleView) FBIA(R.id.title_view);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, new TitleView.TitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(isShowDownload){
            title_view.setMiddleTitle("预览",18, R.color.cl_333333)
                    .setRightImage(R.drawable.recruit_v4_0_resume_xz, new TitleView.TitleClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean isConected = NetworkUtil.isConnected(ResumePreviewActivity.this);
                            // When offline, the tap only shows a toast and nothing is opened.
                            if (!isConected) {
                            ToastHelper.show(getString(R.string.str_duia_d_net_error_tip));
                            }else{
                                startActivity(new Intent(ResumePreviewActivity.this,ResumeDownActivity.class));
                            }
                        }
                    });
        }else{
            title_view.setMiddleTitle("案例",18, R.color.cl_333333);
        }

        // Looked up here rather than in findView. initListener relies on this field being set.
        rl_content = (RelativeLayout) FBIA(R.id.rl_content);
    }

    @Override
    public void initListener() {
        rl_content.removeAllViews();
        // Fills the whole container, checks strictly and shows a custom layout for main-frame load
        // errors. Any request that hits an SSL error is cancelled, so such pages do not load.
        agentWeb = AgentWeb.with(this)
               .setAgentWebParent(rl_content , new RelativeLayout.LayoutParams(-1,-1 ))
               .useDefaultIndicator()
               .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.recruit_webview_nonet_layout,-1)
               .closeWebViewClientHelper()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }
                 })
               .createAgentWeb()
               .ready()
               .go(url);
    }

    /**
     * agentWeb is created in initListener, so these lifecycle hooks rely on that having run first.
     */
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
    public void onClick(View v) {

    }
}
