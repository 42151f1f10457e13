/*
 * Saves or deletes one resume section through a model chosen by the type code. Both actions first
 * check connectivity. With no network, the wait dialog is closed with the network-error string and
 * the model is not called. Otherwise a wait dialog is shown and the model answers through the
 * DataCallBack methods, which close the dialog.
 */
package com.evdanix.recruit.ui.resume.presenter;

import com.evdanix.library.util.NetworkUtil;
import com.evdanix.recruit.R;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.model.BaseInfoModel;
import com.evdanix.recruit.ui.resume.model.CertificateModel;
import com.evdanix.recruit.ui.resume.model.EduModel;
import com.evdanix.recruit.ui.resume.model.ExperienceModel;
import com.evdanix.recruit.ui.resume.model.PurposeModel;
import com.evdanix.recruit.ui.resume.model.SelfModel;
import com.evdanix.recruit.ui.resume.model.TrainModel;
import com.evdanix.tool_core.helper.AppContextHolder;

public class ResumeItemPresenter<T> implements DataCallBack {
    private IResumeItemContract.Model model;
    private IResumeItemContract.View view;

    public ResumeItemPresenter(IResumeItemContract.View view, int type) {
        this.view = view;
        // Types 1 to 7 each pick a section model; any other value leaves model null, so saveDate
        // and delDate need a type from that range.
        switch (type) {
            case 1:
                model = new BaseInfoModel();
                break;
            case 2:
                model = new PurposeModel();
                break;
            case 3:
                model = new ExperienceModel();
                break;
            case 4:
                model = new EduModel();
                break;
            case 5:
                model = new TrainModel();
                break;
            case 6:
                model = new CertificateModel();
                break;
            case 7:
                model = new SelfModel();
                break;
            default:
                break;
        }
    }


    /**
     * Uses view without a null check, so it must be called before removeView.
     */
    public void saveDate(T t) {
        if (!NetworkUtil.isNetworkConnected(AppContextHolder.getContext())) {
            view.hideWait(AppContextHolder.getContext().getString(R.string.str_duia_d_net_error_tip));
        } else {
            view.showWait("保存中...");
            model.saveDate(t, this);
        }

    }

    public void delDate(T t) {
        if (!NetworkUtil.isNetworkConnected(AppContextHolder.getContext())) {
            view.hideWait(AppContextHolder.getContext().getString(R.string.str_duia_d_net_error_tip));
        } else {
            view.showWait("删除中...");
            model.delDate(t, this);
        }

    }

    public void removeView() {
        this.view = null;
    }

    @Override
    public void noDataCallBack(int requestCode, boolean fromNet) {

    }

    @Override
    public void noNetCallBack(int requestCode, boolean fromNet) {
        // Callbacks that arrive after removeView are dropped.
        if (view == null) {
            return;
        }
        // Request code 1044737 gives the delete-failure text and 1044738 the save-failure text;
        // for other codes the dialog stays open.
        switch (requestCode){
            case 1044737:
                view.hideWait("删除失败");
                break;
            case 1044738:
                view.hideWait("保存失败");
                break;
            default:

                break;
        }
    }

    @Override
    public void successCallBack(Object res, int requestCode, boolean fromNet) {
        if (view == null) {
            return;
        }
        // Save and delete both end here; res and requestCode are not examined, and the dialog
        // closes with an empty message.
        view.hideWait("");
    }
}
