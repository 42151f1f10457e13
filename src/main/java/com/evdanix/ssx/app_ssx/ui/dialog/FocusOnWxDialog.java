package com.evdanix.ssx.app_ssx.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks the user to follow the official WeChat account. */
public class FocusOnWxDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("关注公众号")
                .setMessage("关注公众号，及时获取考试资讯")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
