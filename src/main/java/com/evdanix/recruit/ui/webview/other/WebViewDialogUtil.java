/*
 * Builds and shows the two-button dialogs used by the resume delivery flow in RecruitSupportJS.
 * Each method makes a centred TwoBtContentDialog, sets its left and right labels and message,
 * attaches click callbacks, and shows it through the activity's support fragment manager with an
 * empty tag. The send buttons create a WebViewPresenter bound to the given page view and call
 * resumeSend with uid, sid and rid. The edit buttons choose between TipResumeActivity and
 * ResumeActivity from the progress value and locally stored resume data.
 */
package com.evdanix.recruit.ui.webview.other;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.dialog.TwoBtContentDialog;
import com.evdanix.recruit.ui.resume.view.ResumeActivity;
import com.evdanix.recruit.ui.resume.view.TipResumeActivity;
import com.evdanix.recruit.ui.webview.presenter.WebViewPresenter;
import com.evdanix.recruit.ui.webview.view.IWebView;
import com.evdanix.recruit.ui.webview.view.PreviewResumeActivity;
import com.evdanix.recruit.utils.RecruitUtils;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.ResumeStateHelper;

public class WebViewDialogUtil {

    /**
     * 简历未完善，显示弹窗
     */
    public static void showModifyResumeDialog(final FragmentActivity context, final IWebView iwebview, final int finishProgress, final long uid, final long sid, final long rid){
        // Shown when the server allows sending an incomplete resume; the left button edits it and
        // the right button sends it anyway.
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
        dialog.setActionLeftTv("完善简历")
                .setActionRightTv("确认投递")
                .setContentTv("您的简历未完善，是否投递？");

        dialog.setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                int userId = (int) UserInfoHelper.getUserId();
                // TipResumeActivity opens only when progress is exactly 0 and this user has local
                // resume data, so a progress of 40 always opens ResumeActivity.
                if (finishProgress==0 && ResumeStateHelper.hasResumeData(context, userId)){
                    context.startActivity(new Intent(context, TipResumeActivity.class));
                }else {
                    context.startActivity(new Intent(context, ResumeActivity.class));
                }
            }
        });
        dialog.setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // A fresh presenter is created on each click, so the send result is reported to
                // the page view passed in here.
                new WebViewPresenter(iwebview).resumeSend(uid, sid, rid);
            }
        });
        dialog.show(context.getSupportFragmentManager(), "");
    }

    /**
     * 简历完善，提示预览和投递
     */
    public static void showResumeSendDialog(final FragmentActivity context, final IWebView iwebview, final long uid, final long sid, final long rid){
        // Shown for a complete resume; the left button previews it and the right button sends it.
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
        dialog.setActionLeftTv("预览简历")
                .setActionRightTv("确认投递")
                .setContentTv("您的简历已完善，是否投递？");

        dialog.setOnLeftClickListener(new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // The preview screen receives the same uid, sid and rid as the send button, plus
                // the preview URL from RecruitUtils, so the send can also start from there.
                Intent intent = new Intent(context, PreviewResumeActivity.class);
                intent.putExtra("isShowBottomView", true);
                intent.putExtra("uid",uid);
                intent.putExtra("sid", sid);
                intent.putExtra("rid", rid);
                intent.putExtra("url",RecruitUtils.getResumePreviewUrl());
                context.startActivity(intent);
            }
        });
        dialog.setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                new WebViewPresenter(iwebview).resumeSend(uid, sid, rid);
            }
        });
        dialog.show(context.getSupportFragmentManager(), "");
    }

    /**
     * 简历未创建弹窗
     */
    public static void showCreateResumeDialog(final FragmentActivity context){
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
        dialog.setActionLeftTv("取消")
                .setActionRightTv("创建简历")
                .setContentTv("您未创建简历，请创建后投递");

        // Only the right button gets a callback here; it opens the resume editor.
        dialog.setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                //点击创建简历
                int userId = (int) UserInfoHelper.getUserId();
                //查询该账号本地存的简历状态
                if (ResumeStateHelper.hasResumeData(context, userId)) {
                    context.startActivity(new Intent(context, TipResumeActivity.class));
                } else {
                    context.startActivity(new Intent(context, ResumeActivity.class));
                }
            }
        });
        dialog.show(context.getSupportFragmentManager(), "");
    }

    /**
     * 需要完善个人信息弹窗
     */
    public static void showPersonalInfoDialog(final FragmentActivity context, final int finishProgress){
        TwoBtContentDialog dialog = TwoBtContentDialog.getInstance(true, true, Gravity.CENTER);
        dialog.setActionLeftTv("取消")
                .setActionRightTv("完善简历")
                .setContentTv("您的简历未达到可投递标准，请完善必填信息后再投递");

        // Uses the same rule as the modify dialog: exactly 0 progress with local data opens
        // TipResumeActivity, otherwise ResumeActivity.
        dialog.setOnRightClickListener(new ActivityClickHelper.OnClickCallback() {
            @Override
            public void onClick(View view) {
                int userId = (int) UserInfoHelper.getUserId();
                if (finishProgress==0 && ResumeStateHelper.hasResumeData(context, userId)){
                    context.startActivity(new Intent(context, TipResumeActivity.class));
                }else {
                    context.startActivity(new Intent(context, ResumeActivity.class));
                }
            }
        });
        dialog.show(context.getSupportFragmentManager(), "");
    }
}
