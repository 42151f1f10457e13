package com.evdanix.recruit.ui.company.contract;

import com.evdanix.recruit.api.DataCallBack;

/** The "company joins the recruit platform" form: view and model. */
public interface IJoinCompanyContract {

    interface View {
        void showWait(String msg);

        void hideWait(String msg);
    }

    interface Model {
        /** Sends the company name, contact name and phone. */
        void saveDate(String companyName, String contactName, String phone, DataCallBack callBack);
    }
}
