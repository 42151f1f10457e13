/*
 * Abstract base for the class-module dialogs that share one layout. Subclasses inherit fluent
 * setters through the self-type T, store texts and callbacks in fields, and onViewCreated copies
 * those fields into the views. Fields are read only there, so setters called after the view exists
 * do not change what is shown. The show helper hides any view whose text is empty and gives each
 * button a handler that runs its callback, then dismisses the dialog unless dismissOnClick is
 * false or the button is close.
 */
package com.evdanix.ai_class.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evdanix.ai_class.R;
import com.evdanix.tool_core.base.ActivityClickHelper;
import com.evdanix.tool_core.helper.BaseDialogHelper;

/**
 * 班级模块弹框的底：关闭、标题、内容、附加信息和左右两个按钮，没有文字的部分不显示。
 * 按钮先回调再关闭弹框（dismissOnClick 为 false 时不关）。
 */
@SuppressWarnings("unchecked")
public abstract class ClassDialog<T extends ClassDialog<T>> extends BaseDialogHelper {

    protected String title;
    protected String content;
    /**
     * No setter exists here; subclasses assign it directly, as NoticeDialog does.
     */
    protected String info;
    protected String leftText;
    protected String rightText;
    /**
     * 0 keeps the layout's own text color; any other value is resolved as a color resource.
     */
    protected int contentColor;
    protected ActivityClickHelper.OnClickCallback leftListener;
    protected ActivityClickHelper.OnClickCallback rightListener;
    /**
     * The close button is shown only when this is set.
     */
    protected ActivityClickHelper.OnClickCallback closeListener;
    /**
     * When false, no button dismisses the dialog, and its callbacks must do that themselves.
     */
    protected boolean dismissOnClick = true;

    /**
     * Applies the back-key and outside-touch cancel flags and the gravity, then returns the same
     * instance typed as D so factories can return it in one line.
     */
    static <D extends ClassDialog<?>> D init(D dialog, boolean back, boolean outside, int gravity) {
        dialog.setCanceledBack(back);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.setGravity(gravity);
        return dialog;
    }

    /**
     * Returns this cast to T so chains keep the subclass type. The unchecked cast holds when a
     * subclass names itself as T, as NoticeDialog does.
     */
    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T setContent(String content) {
        this.content = content;
        return (T) this;
    }

    /** 内容文字的颜色资源 */
    public T setContentColor(int colorRes) {
        this.contentColor = colorRes;
        return (T) this;
    }

    public T setLeftText(String leftText) {
        this.leftText = leftText;
        return (T) this;
    }

    public T setRightText(String rightText) {
        this.rightText = rightText;
        return (T) this;
    }

    public T setLeftListener(ActivityClickHelper.OnClickCallback listener) {
        this.leftListener = listener;
        return (T) this;
    }

    public T setRightListener(ActivityClickHelper.OnClickCallback listener) {
        this.rightListener = listener;
        return (T) this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ai_dialog_class, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show(view, R.id.tv_dialog_title, title, null);
        TextView contentView = show(view, R.id.tv_dialog_content, content, null);
        // 0 means no color was chosen; ContextCompat resolves any other value against the dialog's
        // context.
        if (contentColor != 0) {
            contentView.setTextColor(ContextCompat.getColor(view.getContext(), contentColor));
        }
        show(view, R.id.tv_dialog_info, info, null);
        show(view, R.id.tv_dialog_left, leftText, leftListener);
        show(view, R.id.tv_dialog_right, rightText, rightListener);
        // The close text is null when no close listener is set, which hides the button.
        show(view, R.id.tv_dialog_close, closeListener == null ? null : "关闭", closeListener);
    }

    /**
     * Looks up the view, hides it on null or empty text, sets the text, and returns it so the
     * caller can style it further.
     */
    private TextView show(View root, int id, String text, final ActivityClickHelper.OnClickCallback listener) {
        TextView view = root.findViewById(id);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        // Title, content and info are plain text; only the three buttons get a click handler.
        if (id != R.id.tv_dialog_title && id != R.id.tv_dialog_content && id != R.id.tv_dialog_info) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler is attached even without a callback, so a button with text but
                    // no listener still dismisses the dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Close never dismisses by itself, so its callback must do so; with
                    // dismissOnClick false, the left and right buttons also leave the dialog open.
                    if (dismissOnClick && v.getId() != R.id.tv_dialog_close) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
        return view;
    }
}
