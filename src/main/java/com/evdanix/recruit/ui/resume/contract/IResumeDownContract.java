/*
 * A View that shows and hides a wait message and reports whether loading is running, and a Model
 * that fetches the PDF link through DataCallBack.
 */
package com.evdanix.recruit.ui.resume.contract;

import com.evdanix.recruit.api.DataCallBack;

/** Downloading the resume as PDF. */
public interface IResumeDownContract {

    interface View {
        void showWait(String msg);

        void hideWait(String msg);

        boolean isLoading();
    }

    interface Model {
        void getDownUrl(DataCallBack listener);
    }
}
