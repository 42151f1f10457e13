package com.evdanix.ssx.app_ssx.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evdanix.ssx.lib_common.utils.AppInfoUtils;

import java.util.Locale;

/** The exam reminder: how many days are left before the exam; it can be turned off. */
public class ExamCountdownDialog extends DialogFragment {

    public static ExamCountdownDialog newInstance(int days) {
        ExamCountdownDialog dialog = new ExamCountdownDialog();
        Bundle args = new Bundle();
        args.putInt("days", days);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int days = requireArguments().getInt("days");
        String message = days == 0 ? "今天考试，祝你逢考必过！"
                : String.format(Locale.CHINA, "距离考试还有 %1$d 天", days);
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                // Turns the reminder off for this sku and subject (the key the home feed reads).
                .setNegativeButton("不再提醒", (d, which) -> AppInfoUtils.putBoolean(requireContext(),
                        "exam_remind" + AppInfoUtils.getRemindKeySuffix(requireContext()), true))
                .create();
    }
}
