package com.evdanix.recruit.ui.resume.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A bottom sheet dialog whose content the subclass inflates into the given root in
 * {@link #getView(ViewGroup)} and wires in {@link #onViewCreated(View)}.
 */
public abstract class DialogAlarm extends Dialog {

    public DialogAlarm(Context context, int theme) {
        super(context, theme);
    }

    /** Inflates the content into rootView and returns the inflated view. */
    public abstract View getView(ViewGroup rootView);

    /** Called once with the view {@link #getView(ViewGroup)} returned. */
    public void onViewCreated(View inflateView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(getContext());
        View view = getView(root);
        setContentView(root);
        onViewCreated(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
