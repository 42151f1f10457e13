package com.evdanix.recruit.ui.resume.contract;

import com.evdanix.recruit.api.DataCallBack;

/** Editing one resume section: the screen waits while its model saves or deletes an item. */
public interface IResumeItemContract {

    interface View {
        void showWait(String msg);

        void hideWait(String msg);
    }

    interface Model<T> {
        void saveDate(T bean, DataCallBack listener);

        void delDate(T bean, DataCallBack listener);
    }
}
