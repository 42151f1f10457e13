/*
 * Frames a subclass's content view in a DialogFragment window, with settable back-key,
 * outside-touch and gravity rules. The setters store the rules in fields. onSaveInstanceState
 * saves them and onCreateDialog reads them back, so a dialog recreated after a configuration
 * change keeps them. onCreateDialog applies the close rules to the new Dialog, and onCreateView
 * asks createView for the content. onStart then makes the window transparent, full width and as
 * tall as its content, placed at the stored gravity.
 */
package com.evdanix.tool_core.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the small dialogs: the subclass makes the content view; this class frames it in a
 * transparent, full-width window at the chosen gravity, and applies the back-key and
 * outside-touch rules and the dismiss listener.
 */
public abstract class BaseDialogHelper extends DialogFragment {

    /**
     * By default the dialog closes both by the back key and by an outside touch, and sits centred.
     */
    private boolean canceledBack = true;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    private DialogInterface.OnDismissListener dismissListener;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /** Whether the back key closes the dialog. */
    public void setCanceledBack(boolean canceledBack) {
        this.canceledBack = canceledBack;
    }

    /** Whether a touch outside the content closes the dialog. */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * Takes Gravity constants. The value is applied in onStart, so a change made while the dialog
     * is showing takes effect at the next onStart.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("bdh_back", canceledBack);
        outState.putBoolean("bdh_outside", canceledOnTouchOutside);
        outState.putInt("bdh_gravity", gravity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Saved values override the fields, which start from their defaults after recreation. When
        // a key is missing, the current field value is used as the fallback.
        if (savedInstanceState != null) {
            canceledBack = savedInstanceState.getBoolean("bdh_back", canceledBack);
            canceledOnTouchOutside = savedInstanceState.getBoolean("bdh_outside", canceledOnTouchOutside);
            gravity = savedInstanceState.getInt("bdh_gravity", gravity);
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title area. This has to happen before any content is added to the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returning true consumes the key event. Other keys, and the back key when
            // canceledBack is true, fall through to the dialog's normal handling.
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Swallow the back key when it must not close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && !canceledBack;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The content comes only from createView, so the subclass owns its layout and its visible
        // background.
        return createView(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // This runs on every onStart, so the sizing and gravity are applied again each time the
        // dialog comes back to the front.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent window background leaves only what the content view draws itself
            // visible, such as rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // With full width and content height, gravity only picks the vertical position. For
            // example, Gravity.BOTTOM pins the dialog to the bottom edge.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after DialogFragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
