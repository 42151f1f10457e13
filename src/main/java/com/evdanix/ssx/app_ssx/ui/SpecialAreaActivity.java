/*
 * Hosts the special-area fragment under a title bar. initView wires the back button and title,
 * then attaches the fragment to the fl_ssx_area container once. onResume asks that fragment to
 * refresh each time the screen returns to the foreground.
 */
package com.evdanix.ssx.app_ssx.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.specialarea.view.fragment.SpecialAreaMainFragment;
import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;

public class SpecialAreaActivity extends BaseActivity implements View.OnClickListener{

    TextView titleView;
    ImageView backButton;
    SpecialAreaMainFragment mainFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_activity_special_area;
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.ss_bar_title);
        backButton = findViewById(R.id.ssx_bar_back);
        backButton.setOnClickListener(this);
        titleView.setText(getResources().getString(R.string.ssx_vip));
        super.initView();
        // A recreated screen keeps the fragment that the fragment manager restored.
        mainFragment = (SpecialAreaMainFragment) getSupportFragmentManager().findFragmentById(R.id.fl_ssx_area);
        if (mainFragment == null) {
            mainFragment = SpecialAreaMainFragment.newInstance();

            // commitAllowingStateLoss lets the add go through even after state was saved, at the
            // cost of the transaction being lost on a later restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ssx_area, mainFragment)
                    .show(mainFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on initView having run first, since mainFragment is only assigned there.
        mainFragment.refresh();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ssx_bar_back){
            finish();
        }
    }

}
