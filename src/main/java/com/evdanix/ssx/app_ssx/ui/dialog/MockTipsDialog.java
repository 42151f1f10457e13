package com.evdanix.ssx.app_ssx.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/** The mock-exam / estimate popup: the tip's picture; tapping it goes to the exam and closes. */
public class MockTipsDialog extends DialogFragment {

    private Bitmap bitmap;
    private View.OnClickListener onImageClickListener;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
        this.onImageClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picture and the listener live in this instance only: one the system recreates has
        // neither, so it closes.
        if (bitmap == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setAdjustViewBounds(true);
        image.setImageBitmap(bitmap);
        image.setOnClickListener(v -> {
            if (onImageClickListener != null) {
                onImageClickListener.onClick(v);
            }
            dismissAllowingStateLoss();
        });
        return image;
    }
}
