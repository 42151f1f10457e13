/*
 * Presents a three-choice dialog on top of DialogAlarm and reports the user's choice as a position
 * to an optional listener. getView inflates the content, and onViewCreated wires each of the three
 * views to its position. Every choice closes the dialog afterwards.
 */
package com.evdanix.recruit.ui.resume.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.recruit.R;

/**
 * Description :用户头像编辑弹出框
 */
public class UserPhotoEditDialog extends DialogAlarm {

    private View mCameroView;
    private View mPictureView;
    private View mCancelView;
    private OnPositionClickListener mPositionClick;

    public UserPhotoEditDialog(Context context, int theme) {
        super(context, R.style.UIKit_Dialog_Fixed);
    }

    @Override
    public View getView(ViewGroup rootView) {
        // With attachToRoot true, the layout is added to rootView and inflate returns rootView
        // itself, not the layout's own top view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recruit_duiaapp_view_edit_user_photo, rootView, true);
        return view;
    }

    @Override
    public void onViewCreated(View inflateView) {
        mCameroView = inflateView.findViewById(R.id.view_camero);
        mPictureView = inflateView.findViewById(R.id.view_picture);
        mCancelView = inflateView.findViewById(R.id.view_cancel);
        // Positions are 0 for mCameroView, 1 for mPictureView and 2 for mCancelView. The listener
        // is read at click time, so one set after the dialog is built still receives the choice,
        // and dismiss runs even when no listener is set.
        mCameroView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPositionClick != null) {
                    mPositionClick.onClick(0);
                }
                dismiss();
            }
        });
        mPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPositionClick != null) {
                    mPositionClick.onClick(1);
                }
                dismiss();
            }
        });
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPositionClick != null) {
                    mPositionClick.onClick(2);
                }
                dismiss();
            }
        });
    }

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.mPositionClick = listener;
    }

    public interface OnPositionClickListener {
        void onClick(int position);
    }

}
