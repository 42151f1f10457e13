/*
 * Shows a centred dialog that invites the user to share a recruitment link through the ShareSDK
 * one-key share panel. Tapping the share button first checks storage read and write permissions
 * with AndPermission. If both are already held the panel opens at once; otherwise it opens from
 * the granted callback. In both cases the panel gets a fixed title, text, link and a local image
 * file that saveIcon writes once into the app's files directory and reuses afterwards.
 */
package com.evdanix.recruit.ui.resume.other;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.recruit.R;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SendResumeDialog extends BaseDialogHelper implements ActivityClickHelper.OnClickCallback {
    public static SendResumeDialog getInstance(){
        SendResumeDialog dialog= new SendResumeDialog();
        // Neither back nor an outside tap cancels it, so the close icon and the share button are
        // the only ways out.
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId==R.id.tv_go_share){
            try{
                //验证权限
                if(!AndPermission.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    AndPermission.with(getContext())
                            .runtime()
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            OnekeyShare oks = new OnekeyShare();
                            // title标题，微信、QQ和QQ空间等平台使用
                            oks.setTitle("示例人才网");
                            // text是分享文本，所有平台都需要这个字段
                            oks.setText("【示例人才网】找工作●就要快，24小时极速求职，点击查看！");
                            oks.setUrl("https://jobs.example/wap/g-p/employment");
                            oks.setTitleUrl("https://jobs.example/wap/g-p/employment");
                            oks.setImagePath(saveIcon(AppContextHolder.getContext(), R.drawable.recruit_v4_5_7_resume_js_fx));
                            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                @Override
                                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                    // For WeChat Moments only, the title is replaced by the longer
                                    // promotional text, which is also kept as the text; other
                                    // platforms keep the short title set above.
                                    if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {

                                        paramsToShare.setTitle("【示例人才网】找工作●就要快，24小时极速求职，点击查看！");
                                        paramsToShare.setText("【示例人才网】找工作●就要快，24小时极速求职，点击查看！");
                                    }
                                }
                            });
                            // The panel is shown with the application context from
                            // AppContextHolder rather than the dialog's context, since the dialog
                            // is dismissed as soon as this click handler finishes.
                            oks.show(AppContextHolder.getContext());
                        }
                    }).onDenied(new Action<List<String>>(){
                        @Override
                        public void onAction(List<String> permissions) {
                            //拒绝授权回调
                        }
                    }).start();
                }else {
                    OnekeyShare oks = new OnekeyShare();
                    // title标题，微信、QQ和QQ空间等平台使用
                    oks.setTitle("示例人才网");
                    // text是分享文本，所有平台都需要这个字段
                    oks.setText("【示例人才网】找工作●就要快，24小时极速求职，点击查看！");
                    oks.setUrl("https://jobs.example/wap/g-p/employment");
                    oks.setTitleUrl("https://jobs.example/wap/g-p/employment");
                    oks.setImagePath(saveIcon(AppContextHolder.getContext(), R.drawable.recruit_v4_5_7_resume_js_fx));
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                            if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {

                                paramsToShare.setTitle("【示例人才网】找工作●就要快，24小时极速求职，点击查看！");
                                paramsToShare.setText("【示例人才网】找工作●就要快，24小时极速求职，点击查看！");
                            }
                        }
                    });
                    oks.show(AppContextHolder.getContext());
                }
            }catch (Throwable t){
                ToastHelper.showMessage("权限获取异常");
            }


            // Runs right after the request is started or the panel is shown, so the dialog also
            // closes while a permission prompt is still pending.
            dismiss();
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_send_resume_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        TextView tv_go_share = (TextView) view.findViewById(R.id.tv_go_share);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ClickHelper.setClickListener(tv_go_share,this);
        ClickHelper.setClickListener(iv_close,new ActivityClickHelper.OnClickCallback(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    // 将分享图标写入应用私有目录，返回其路径
    private String saveIcon(Context context, int resId) {
        // The file name is fixed, so once the file exists, later calls return the same path
        // without decoding again, whatever resId is passed.
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "send_resume_share_icon.png";
        File file = new File(path);
        if(!file.exists()) {
            // With no file yet and a resId of 0 or -1, an empty path is returned instead of
            // decoding a resource.
            if(resId == -1 || resId == 0) {
                return "";
            }

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

            try {
                file.createNewFile();
                FileOutputStream stream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect on the written
                // bytes.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The bitmap is only needed for this write, so it is recycled here to free its pixel
            // memory.
            if(bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return path;
    }
}
