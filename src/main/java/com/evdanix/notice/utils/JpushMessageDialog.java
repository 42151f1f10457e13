/*
 * Shows a push message's picture in a dialog fragment. newInstance puts the outside-touch setting
 * and gravity in the arguments bundle, which survives recreation, but sets the message and bitmap
 * straight on fields. onCreateView builds the layout in code: a FrameLayout holding one ImageView
 * placed by the stored gravity. A tap on the picture passes the view and the message to whatever
 * listener was set by then, and then closes the dialog.
 */
package com.evdanix.notice.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evdanix.notice.listener.OnPushMessageClickListener;
import com.evdanix.notice.model.JpushMessageEntity;

/** The push message's pop-up: its picture; a tap opens the message, the close mark dismisses. */
public class JpushMessageDialog extends DialogFragment {

    /**
     * Kept only in memory, so it is null in a recreated instance, which onCreate then closes.
     */
    private JpushMessageEntity entity;
    private Bitmap bitmap;
    private OnPushMessageClickListener listener;

    /**
     * cancelable decides whether back dismisses, outsideCancel whether a touch outside does, and
     * gravity is a Gravity constant placing the picture inside the root layout.
     */
    public static JpushMessageDialog newInstance(boolean cancelable, boolean outsideCancel, int gravity,
                                                 JpushMessageEntity entity, Bitmap bitmap) {
        JpushMessageDialog dialog = new JpushMessageDialog();
        Bundle args = new Bundle();
        args.putBoolean("outsideCancel", outsideCancel);
        args.putInt("gravity", gravity);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.entity = entity;
        dialog.bitmap = bitmap;
        return dialog;
    }

    public void setOnMessageClickListener(OnPushMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message, its picture and the listener live in this instance only: one the system
        // recreates has none of them, so it closes.
        if (entity == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is used as an embedded view rather than a dialog,
        // and then the window settings are skipped.
        if (getDialog() != null) {
            // A window feature must be requested before the dialog's content is set, which is why
            // this happens while the view is being created.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Without arguments, a touch outside closes the dialog.
            getDialog().setCanceledOnTouchOutside(getArguments() == null || getArguments().getBoolean("outsideCancel"));
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        ImageView image = new ImageView(inflater.getContext());
        // A null bitmap leaves the image empty.
        image.setImageBitmap(bitmap);
        image.setAdjustViewBounds(true);
        image.setContentDescription(entity == null ? null : entity.getTitle());
        // The listener runs first and then the dialog closes; with no listener, a tap only closes
        // it. dismissAllowingStateLoss avoids the exception plain dismiss throws once the state
        // has been saved.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, entity);
            }
            dismissAllowingStateLoss();
        });
        // Falls back to CENTER when there are no arguments or no stored gravity.
        int gravity = getArguments() == null ? Gravity.CENTER : getArguments().getInt("gravity", Gravity.CENTER);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return root;
    }
}
