package com.evdanix.ssx.app_ssx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;
import com.evdanix.ssx.app_ssx.AppResources;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;

public class SpecialAreaActivity extends BaseActivity implements View.OnClickListener{

    TextView titleView;
    ImageView backButton;
    SpecialAreaMainFragment mainFragment;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutIds.ssx_activity_special_area;
    }

    /**
     * Views are looked up and wired before super.initView(), and the fragment is attached
     * afterwards.
     */
    @Override
    public void initView() {
        titleView = findViewById(AppResources.ViewIdRes.ss_bar_title);
        backButton = findViewById(AppResources.ViewIdRes.ssx_bar_back);
        backButton.setOnClickListener(this);
        titleView.setText(getResources().getString(AppResources.StringIds.ssx_vip));
        super.initView();
        // A recreated screen keeps the fragment that the fragment manager restored.
        mainFragment = (SpecialAreaMainFragment) getSupportFragmentManager().findFragmentById(AppResources.ViewIdRes.fl_ssx_area);
        if (mainFragment == null) {
            mainFragment = SpecialAreaMainFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .add(AppResources.ViewIdRes.fl_ssx_area, mainFragment)
                    .show(mainFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so initView must have created mainFragment
        // before onResume.
        mainFragment.refresh();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.ViewIdRes.ssx_bar_back){
            finish();
        }
    }

}
