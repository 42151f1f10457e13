/*
 * Sets a greeting line and a study-days line from the login state and a day count. Taps on the
 * study-days view send logged-out users to login.
 */
package com.evdanix.ssx.app_ssx.adapters.home.holders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import duia.duiaapp.login.core.helper.LoginUserInfoHelper;

import java.util.Locale;

public class UserInfoHolder extends AbsHolder<Integer> implements View.OnClickListener {
    TextView nameText;
    TextView studyText;

    @Override
    public void bind(Context context, Integer studiiedDays) {
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            nameText.setText(String.format(Locale.CHINA, "Hi,%1$s!", LoginUserInfoHelper.getInstance().getUserInfo().username));
            // The Integer is unboxed for this comparison, so a logged-in bind needs a non-null
            // value. Zero or less falls back to the sync-record prompt string.
            if (studiiedDays > 0) {
                studyText.setText(String.format(Locale.CHINA, "你已坚持学习%1$d天", studiiedDays));
            } else {
                studyText.setText(studyText.getContext().getString(R.string.asyn_my_study_record));
            }
        } else {
            // Logged-out users get a generic greeting and the same sync prompt, whatever the count
            // is.
            nameText.setText(nameText.getContext().getString(R.string.greet_when_unlogin));
            studyText.setText(studyText.getContext().getString(R.string.asyn_my_study_record));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_home_learned_days) {
            // Logged-in taps on that view do nothing, and so do taps on any other view.
            if (!LoginUserInfoHelper.getInstance().isLogin()) {
                AppInfo.toLogin(view.getContext(), AppInfoUtils.getUserRouting(view.getContext()), "home_page", "r_syzcwz_homeregister");
            }

        }
    }

    protected UserInfoHolder() {
        super(null);
    }
}
