/*
 * Screen that only supplies a layout to BaseActivity, reusing the user-center fragment layout, and
 * adds nothing to creation beyond the base behavior.
 */
package com.evdanix.ssx.app_ssx.ui;

import android.os.Bundle;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ui.base.BaseActivity;

public class DemoToolbarActivity extends BaseActivity{

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ssx_user_center_fragment;
    }
}
