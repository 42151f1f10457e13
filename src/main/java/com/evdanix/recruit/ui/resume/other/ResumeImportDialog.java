/*
 * Shows a centred dialog that lists the training experiences from a resume so the user can tick
 * which ones to import, then hands the ticked ones, serialized to JSON, to an IResumeView.
 * getInstance configures the dialog. setParams must supply the context, view and list before
 * onActivityCreated runs, because the list decides whether the ListView or an empty placeholder is
 * shown. The same list is given to ImportAdapter, which flips check flags on its beans, and
 * onClick reads those flags back when the confirm button is pressed.
 */
package com.evdanix.recruit.ui.resume.other;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.user.UserInfoHelper;
import com.evdanix.recruit.R;
import com.evdanix.recruit.entity.ResumeTrainExperienceBean;
import com.evdanix.recruit.ui.resume.utils.ResumeUtils;
import com.evdanix.recruit.ui.resume.view.IResumeView;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.AppContextHolder;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.ClickHelper;
import com.evdanix.tool_core.helper.StatHelper;
import com.evdanix.tool_core.helper.ToastHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.google.gson.Gson;

import java.util.List;

/**
 * 功能: 简历导入 弹窗
 */
public class ResumeImportDialog extends BaseDialogHelper implements ActivityClickHelper.OnClickCallback {
    private Context context;
    private IResumeView iResumeView;
    //简历中的培训经历
    private List<ResumeTrainExperienceBean> list_data;

    public static ResumeImportDialog getInstance(){
        ResumeImportDialog dialog= new ResumeImportDialog();
        // Back dismisses the dialog but a tap outside does not, so the user leaves only through
        // back or the two buttons.
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * 设置参数
     * @param context
     */
    public ResumeImportDialog setParams(Context context, IResumeView iResumeView,List<ResumeTrainExperienceBean> list_data) {
        this.context = context;
        this.iResumeView = iResumeView;
        this.list_data = list_data;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recruit_dialog_resume_import, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        LinearLayout rl_content_layout = (LinearLayout) view.findViewById(R.id.rl_content_layout);
        // Paints the content panel with a white drawable built by
        // CommonUtils2.createRoundDrawable.
        rl_content_layout.setBackground(CommonUtils2.createRoundDrawable(8, 0, R.color.cl_ffffff, R.color.cl_ffffff));
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        //设置 加粗
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);

        ClickHelper.setClickListener(tv_cancel, this);
        ClickHelper.setClickListener(tv_ok, this);

        ListView list_view = (ListView) view.findViewById(R.id.list_view);
        LinearLayout ll_empty_layout = (LinearLayout) view.findViewById(R.id.ll_empty_layout);

        // With no items, the placeholder is shown instead of the ListView and no adapter is
        // attached.
        if(CommonUtils2.isNotEmpty(list_data)){
            ll_empty_layout.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
            list_view.setAdapter(new ImportAdapter(context,list_data));
        }else {
            ll_empty_layout.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // A stat is recorded for every click, cancel or confirm, before the button is identified.
        int userId = (int)(UserInfoHelper.getUserId());
        StatHelper.record(AppContextHolder.getContext(), userId);

        if(viewId == R.id.tv_cancel){//取消
            dismiss();
        }else if(viewId == R.id.tv_ok){//确定
            // Reads the selection from the beans whose flags the adapter changed. The dialog
            // closes and the JSON array goes to iResumeView only when that result is non-empty;
            // otherwise the dialog stays open and a toast asks the user to pick an entry.
            List<ResumeTrainExperienceBean> exportList = ResumeUtils.getCheckedClass(list_data);
            if(CommonUtils2.isNotEmpty(exportList)){
                dismiss();
                //转化为json字符串
                Gson gson =new Gson();
                String jsonStr=gson.toJson(exportList);
                //发送出去
                iResumeView.importTrainExperience(jsonStr);
            }else {
                ToastHelper.show("请选择需要导入的培训经历");
            }
        }
    }
}
