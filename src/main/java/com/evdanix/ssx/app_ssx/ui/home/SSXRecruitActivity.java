/*
 * Activity that hosts a RecruitFragment in fl_recruit_root, handles its back button, and
 * prefetches recruit data through RecruitHelper2 when a login event reports status 1.
 */
package com.evdanix.ssx.app_ssx.ui.home;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.evdanix.recruit.ui.home.RecruitFragment;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.app_ssx.chat.RecruitHelper2;
import com.evdanix.ssx.lib_common.ssx.event.LoginStatusEvent;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSXRecruitActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_activity_recruit;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.ssx_white);
        EventBus.getDefault().register(this);
        // A recreated activity already has the fragment restored in the container, so this check
        // keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_recruit_root) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // RecruitFragment is added to fl_recruit_root when the container holds no fragment yet.
            fragmentTransaction.add(R.id.fl_recruit_root, new RecruitFragment());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (R.id.ssx_bar_back == vId) {
            onBackPressed();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginStatusEvent event) {
        // Only status 1 triggers the prefetch; other statuses are ignored.
        if (1 == event.getStatus()) {
            RecruitHelper2.getInstance().prefetchRecruitData();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
