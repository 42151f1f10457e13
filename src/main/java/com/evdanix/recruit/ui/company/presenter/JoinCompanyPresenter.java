/*
 * Connects the join-company screen and its model. saveDate checks network availability first: when
 * online it shows the wait dialog and calls the model, and when offline it ends at once through
 * hideWait with the network-error string. The presenter passes itself as the model's DataCallBack
 * and turns success into hideWait("") and failure into hideWait with a failure message. removeView
 * drops the view so that callbacks arriving later are ignored.
 */
package com.evdanix.recruit.ui.company.presenter;

import com.evdanix.library.utils.NetworkUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.ui.company.contract.IJoinCompanyContract;
import com.evdanix.recruit.ui.company.model.JoinCompanyModel;
import com.evdanix.tool_core.helper.AppContextHolder;

public class JoinCompanyPresenter implements DataCallBack {

    private IJoinCompanyContract.View view;

    private IJoinCompanyContract.Model model;


    public JoinCompanyPresenter(IJoinCompanyContract.View view) {
        this.view = view;
        model = new JoinCompanyModel();
    }

    public void saveDate(String name, String person, String phone) {
        if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())) {
            view.showWait("提交中...");
            model.saveDate(name,person,phone,this);
        } else {
            view.hideWait(AppContextHolder.getContext().getString(R.string.recruit_net_error_tip));
        }
    }

    public void removeView() {
        // Each callback below checks for a null view, so after this call a pending request
        // completes without touching the screen.
        view = null;
    }

    @Override
    public void noNetCallBack(int taskId, boolean isUseCache) {
        if(view != null){
            view.hideWait("提交失败");
        }
    }

    @Override
    public void noDataCallBack(int taskId, boolean isUseCache) {

    }

    @Override
    public void successCallBack(Object data, int taskId, boolean isUseCache) {
        if(view != null){
            // The empty string is the success signal that the view's hideWait takes as "toast
            // success and finish".
            view.hideWait("");
        }
    }
}
