package com.evdanix.ssx.app_ssx.ui.user;

import com.evdanix.ssx.app_ssx.R;
import com.evdanix.ssx.lib_common.ui.base.TabBaseFragment;

/**
 * The Me tab: the user-center page with its function grid (UserCenterFunctionsView).
 */
public class UserCenterFragment extends TabBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.ssx_user_center_fragment;
    }
}
