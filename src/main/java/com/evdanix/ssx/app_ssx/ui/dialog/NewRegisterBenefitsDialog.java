package com.evdanix.ssx.app_ssx.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evdanix.ssx.lib_common.ssx.AppInfo;
import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

/** Shown to signed-out users: the new-user benefits, with a button that opens registration. */
public class NewRegisterBenefitsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("新用户福利")
                .setMessage("注册即可领取新人专享福利")
                .setPositiveButton("立即注册", (dialog, which) -> AppInfo.openRegister(requireContext(),
                        AppInfoUtils.getSkuId(requireContext()), "home_page", "r_syzcwz_homeregister"))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
