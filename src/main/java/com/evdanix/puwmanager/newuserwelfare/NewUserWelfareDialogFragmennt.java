/*
 * Builds the dialog from two addresses kept in its arguments. The picture is loaded by Glide into
 * a bare ImageView that is the whole content. The offer page is handed on through EventBus when
 * the picture is tapped.
 */
package com.evdanix.puwmanager.newuserwelfare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evdanix.puwmanager.newuserwelfare.bean.OnClickNewUserWelfareEvent;

import org.greenrobot.eventbus.EventBus;

/** The new-user offer pop-up: its picture; a tap posts OnClickNewUserWelfareEvent and closes it. */
public class NewUserWelfareDialogFragmennt extends DialogFragment {

    /**
     * Kept in arguments rather than fields, so both addresses survive the fragment being recreated
     * from saved state.
     */
    public static NewUserWelfareDialogFragmennt newInstance(String url, String showImgUrl) {
        NewUserWelfareDialogFragmennt f = new NewUserWelfareDialogFragmennt();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("showImgUrl", showImgUrl);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setAdjustViewBounds(true);
        String picture = getArguments() == null ? null : getArguments().getString("showImgUrl");
        // with(this) ties the load to the fragment's lifecycle, so it stops when the fragment
        // goes.
        Glide.with(this).load(picture).into(image);
        image.setOnClickListener(v -> {
            EventBus.getDefault().post(new OnClickNewUserWelfareEvent(getArguments().getString("url")));
            // Allowing state loss lets the tap close the dialog even after the activity has saved
            // its state.
            dismissAllowingStateLoss();
        });
        return image;
    }
}
