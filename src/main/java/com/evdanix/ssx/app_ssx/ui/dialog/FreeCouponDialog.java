package com.evdanix.ssx.app_ssx.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evdanix.ssx.app_ssx.R;

import pay.webview.PayWebViewCallback;

import java.util.Locale;

/**
 * The year-card coupon popup: its worth (discount, yuan) and validity (duration). offerType 1 is a
 * coupon just handed out, 0 one the user already holds. A waiting pay page (payCallback) is closed
 * when the popup goes.
 */
public class FreeCouponDialog extends DialogFragment {
    public PayWebViewCallback payCallback;

    public static FreeCouponDialog newInstance(int offerType, int discount, String duration) {
        FreeCouponDialog dialog = new FreeCouponDialog();
        Bundle args = new Bundle();
        args.putInt("offerType", offerType);
        args.putInt("discount", discount);
        args.putString("duration", duration);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ssx_dialog_free_coupon, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.ssx_tv_coupon_discount)).setText(String.format(Locale.CHINA, "¥%d", args.getInt("discount")));
        ((TextView) view.findViewById(R.id.ssx_tv_coupon_duration)).setText(args.getString("duration"));
        ((TextView) view.findViewById(R.id.ssx_tv_coupon_title)).setText(args.getInt("offerType") == 1
                ? R.string.ssx_coupon_offer_new : R.string.ssx_coupon_offer_held);
        view.findViewById(R.id.ssx_tv_coupon_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (payCallback != null) {
            payCallback.close();
        }
    }
}
